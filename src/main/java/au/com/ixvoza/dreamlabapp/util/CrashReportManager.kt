/*
 * Singleton wrapper around Sentry. init sets the release, the environment from resources and a
 * device_id tag, then attaches region and language to the scope user. The other methods each build
 * a message-only SentryEvent with extras and capture it. They depend on init having configured the
 * SDK.
 */
package au.com.ixvoza.dreamlabapp.util

import android.content.Context
import android.content.pm.PackageInfo
import android.os.Build
import au.com.ixvoza.dreamlabapp.R
import au.com.ixvoza.dreamlabapp.config.Config
import au.com.ixvoza.dreamlabapp.data.UserDetails
import io.sentry.Sentry
import io.sentry.SentryEvent
import io.sentry.android.core.SentryAndroid
import io.sentry.protocol.Message
import io.sentry.protocol.User
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class CrashReportManager @Inject constructor(
    private val context: Context,
    private val config: Config,
    private val preferences: Preferences
) {
    fun init() {
        SentryAndroid.init(context) { options ->
            options.release = "3.8.2.4674"
            options.environment = context.getString(R.string.sentry_environment)
            // Add the device identifier as a tag
            options.setTag("device_id", UserDetails.getAppUUID())
        }
        // The user carries no id, only the region and language in its extra map.
        Sentry.configureScope { scope -> // Add the region and language to the user of every Sentry event
            val user = User().apply {
                others = mapOf("region_code" to config.countryCode, "language_code" to config.language)
            }
            scope.user = user
        }
    }

    /**
     * Each call captures a new event; repeated calls are not deduplicated.
     */
    fun reportPotentialCrash(projectKey: String, algorithm: String, packageName: String, packageSize: Long, dataSetName: String, dataSetSize: Long) {
        val event = SentryEvent()
        val sentryMessage = Message().apply { message = "potentially_crash_last_session" }
        event.message = sentryMessage
        event.extras = mapOf(
            "project_key" to projectKey,
            "project_algorithm" to algorithm,
            "current_package" to packageName,
            "package_size" to packageSize,
            "current_dataset" to dataSetName,
            "dataset_size" to dataSetSize
        )
        Sentry.captureEvent(event)
    }

    fun logWebViewVersion(webViewInfo: PackageInfo?) {
        // Reports at most once per stored preference and only when Build.BRAND equals that exact
        // uppercase string.
        if (!preferences.reportedWebViewVersion && Build.BRAND == "HONOR") { // Check if app needs to report webview, and device is a Honor
            val packageName = webViewInfo?.packageName ?: "No webview installed"
            val versionName = webViewInfo?.versionName
            // longVersionCode exists from API 28; earlier versions fall back to the deprecated int
            // versionCode.
            val versionCode: Number? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) { // Android Pie
                webViewInfo?.longVersionCode
            } else {
                @Suppress("DEPRECATION")
                webViewInfo?.versionCode
            }
            // Missing package info gives 0. The version extra then becomes the text "null null",
            // because both parts are interpolated even when null.
            val lastUpdateTime = webViewInfo?.lastUpdateTime ?: 0L
            val event = SentryEvent()
            val sentryMessage = Message().apply { message = "webview_launched_news" }
            event.message = sentryMessage
            event.extras = mapOf(
                "webview_package" to packageName,
                "webview_version" to "$versionName $versionCode",
                "webview_last_updated_millis" to lastUpdateTime
            )
            Sentry.captureEvent(event)
            // The flag is set right after captureEvent returns, whether or not the event is ever
            // delivered.
            preferences.reportedWebViewVersion = true // Report the WebView version only once
        }
    }
}
