/*
 * Supplies Config values from app resources and from the device's SIM and locale, as one injected
 * singleton. Each property is a getter with no caching, so every read goes back to resources or
 * the telephony service. A change of locale or SIM therefore shows up on the next read. The two
 * name-mapping methods return their input unchanged, and the completion and launch hooks do
 * nothing.
 */
package au.com.ixvoza.dreamlabapp.config

import android.content.Context
import android.content.res.Resources
import android.telephony.TelephonyManager
import au.com.ixvoza.dreamlabapp.R
import au.com.ixvoza.dreamlabapp.util.getLocale
import java.io.File
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ConfigImpl @Inject constructor(
    private val telephonyManager: TelephonyManager,
    private val context: Context,
    private val resources: Resources
) : Config {

    override fun getDatasetName(queuedDatasetName: String): String = queuedDatasetName

    override fun getPackageName(queuedPackageName: String): String = queuedPackageName

    override val countryCode: String
        get() {
            // SIM country first, falling back to the locale
            val countryCodeSim: String? = telephonyManager.simCountryIso?.takeIf { it.isNotEmpty() }

            return (countryCodeSim ?: getLocale(context).country).uppercase()
        }

    override val language: String
        get() = getLocale(context).language.lowercase()

    override val adobeAppId: String
        get() = resources.getString(R.string.adobe_app_id)

    override val apiKeyPassword: String
        get() = resources.getString(R.string.api_key_password)

    override val minSessionLengthToNotify: Int
        get() = resources.getInteger(R.integer.min_session_length_to_notify)

    override val maxEndSessionNotificationCount: Int
        get() = resources.getInteger(R.integer.max_end_session_notification_count)

    override val maxBatteryTemperature: Int
        get() = resources.getInteger(R.integer.max_battery_temperature)

    override val minBatteryLevelToPower: Int
        get() = resources.getInteger(R.integer.min_battery_level_to_power)

    override val isInLocalizedRegion: Boolean
        get() = Config.LocalizedRegions.values().find { it.toString().equals(countryCode, true) } != null

    override fun onCalculationComplete(projectName: String, resultFile: File, datasetFile: File, packageFile: File) {}

    override fun launchConfig() {}

    /**
     * The three grace periods are integer resources widened to Long.
     */
    override val internetDisconnectGracePeriod: Long
        get() = resources.getInteger(R.integer.grace_period_internet_disconnect).toLong()

    override val powerDisconnectGracePeriod: Long
        get() = resources.getInteger(R.integer.grace_period_power_disconnect).toLong()

    override val defaultGracePeriod: Long
        get() = resources.getInteger(R.integer.grace_period_default).toLong()

    override val splashScreenSkipPeriod: Long
        get() = resources.getString(R.string.social_login_splash_period).toLong()
}
