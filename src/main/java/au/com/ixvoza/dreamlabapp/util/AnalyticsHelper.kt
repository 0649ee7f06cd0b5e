package au.com.ixvoza.dreamlabapp.util

import android.content.Context
import au.com.ixvoza.dreamlabapp.config.Config
import au.com.ixvoza.dreamlabapp.data.UserDetails
import timber.log.Timber
import javax.inject.Inject

/**
 * Usage analytics: keeps the user's choice and records events only while it is on. No analytics
 * service is reachable here, so events go to the app's event log.
 */
class AnalyticsHelper @Inject constructor(
    private val config: Config,
    private val context: Context
) {
    /**
     * Off until init runs, so events logged earlier are dropped.
     */
    private var enabled = false

    fun init(enabled: Boolean) {
        this.enabled = enabled
        Timber.i("Analytics for ${context.packageName} (app id ${config.adobeAppId}): ${if (enabled) "on" else "off"}")
    }

    /** Applies and stores the user's choice, so the next start reads it back. */
    fun toggleAnalytics(enabled: Boolean) {
        // The choice is stored before it is applied. init then logs the new state.
        UserDetails.setReportingAnalyticsEnabled(enabled)
        init(enabled)
    }

    fun logEvent(event: String, attributes: Map<String, String>) {
        // Attributes are dropped along with the event while analytics is off.
        if (enabled) Timber.i("Analytics event $event $attributes")
    }
}
