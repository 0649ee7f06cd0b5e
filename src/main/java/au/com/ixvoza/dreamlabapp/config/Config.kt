/*
 * Declares the settings the rest of the app reads: app identifiers, notification and battery
 * limits, locale details and grace periods. It also declares hooks for mapping queued dataset and
 * package names and for reacting when a calculation completes; ConfigImpl supplies these from
 * resources and the device.
 */
package au.com.ixvoza.dreamlabapp.config

import java.io.File

interface Config {

    val adobeAppId: String
    val apiKeyPassword: String
    val minSessionLengthToNotify: Int
    val maxEndSessionNotificationCount: Int
    val maxBatteryTemperature: Int
    val minBatteryLevelToPower: Int
    val language: String
    val countryCode: String
    val isInLocalizedRegion: Boolean
    val internetDisconnectGracePeriod: Long
    val powerDisconnectGracePeriod: Long
    val defaultGracePeriod: Long
    val splashScreenSkipPeriod: Long
    fun getDatasetName(queuedDatasetName: String): String
    fun getPackageName(queuedPackageName: String): String

    fun onCalculationComplete(projectName: String, resultFile: File, datasetFile: File, packageFile: File)

    // Used to launch (or trigger) any custom config build logic
    fun launchConfig()

    /**
     * Two-letter region codes; ConfigImpl's isInLocalizedRegion matches countryCode against these
     * names, ignoring case.
     */
    enum class LocalizedRegions {
        AU,
        IT,
        RO,
        ES,
        DE,
        PT,
        GR,
        AL,
        NL,
        CD,
        CZ,
        IE,
        GB,
        NZ,
        GH,
        LS,
        ZA
    }
}
