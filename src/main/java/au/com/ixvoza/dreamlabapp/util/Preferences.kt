/*
 * Gathers persisted settings and flags into one injected singleton, each backed by a
 * PreferenceDelegate built once over the same SharedPreferences. Every private delegate fixes a
 * key and a default, and the public property of matching name delegates to it. Reading or
 * assigning a property therefore hits that key directly, with no caching in this class. Changing a
 * key string stops earlier stored values from being read.
 */
package au.com.ixvoza.dreamlabapp.util

import android.content.SharedPreferences
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class Preferences @Inject constructor(prefs: SharedPreferences) {

    /**
     * Dark mode is the only boolean here that defaults to true, so it reads as enabled until it is
     * set false.
     */
    private val isDarkModeEnabledDelegate = PreferenceDelegate.boolean(prefs, "userdetails.PREF_USER_DARK_MODE", true)
    /**
     * Both logo entries are nullable with a null default, and assigning null removes the stored
     * key.
     */
    private val vodafoneLightLogoDelegate = PreferenceDelegate.nullableString(prefs, "au.com.ixvoza.dreamlabapp.data.model.Research.PREF_VODAFONE_LOGO_KEY")
    private val vodafoneDarkLogoDelegate = PreferenceDelegate.nullableString(prefs, "au.com.ixvoza.dreamlabapp.data.model.Research.PREF_VODAFONE_LOGO_DARK_KEY")
    private val isUserPoweringStartedDelegate = PreferenceDelegate.boolean(prefs, "userdetails.PREF_USER_STARTED", false)
    private val isUserPoweringStoppedDelegate = PreferenceDelegate.boolean(prefs, "userdetails.PREF_USER_STOPPED", false)

    private val isWalkthroughCompletedDelegate = PreferenceDelegate.boolean(prefs, "app_walkthrough_done", false)
    private val isProjectAwarenessDialogShownDelegate = PreferenceDelegate.boolean(prefs, "project_awareness_shown", false)
    private val isNotificationPermissionShownDelegate = PreferenceDelegate.boolean(prefs, "app_notifications_permission_shown", false)
    private val isSplashScreenShownDelegate = PreferenceDelegate.boolean(prefs, "app_login_splash_done", false)
    private val splashScreenSkipTimestampDelegate = PreferenceDelegate.long(prefs, "app_login_splash_timestamp", 0L)
    private val showSplashScreenSuccessDelegate = PreferenceDelegate.boolean(prefs, "app_login_splash_success", false)

    private val potentialCrashCountDelegate = PreferenceDelegate.int(prefs, "potentialCrashCount", 0)

    private val reportedWebViewVersionDelegate = PreferenceDelegate.boolean(prefs, "webviewVersionReported", false)

    /**
     * These strings are non-null, so their keys can be overwritten but never removed through these
     * properties. An unset key reads as the empty default.
     */
    private val queueReceiptHandleDelegate = PreferenceDelegate.string(prefs, "queueReceiptHandle", "")
    private val excludedProjectKeyDelegate = PreferenceDelegate.string(prefs, "excludedProjectKey", "")

    private val isNewsListUpdatedDelegate = PreferenceDelegate.boolean(prefs, "isNewsListUpdated", false)

    /**
     * Each property's type is inferred from its delegate's type argument, for example Boolean here
     * and String? for the logos.
     */
    var isDarkModeEnabled by isDarkModeEnabledDelegate
    var vodafoneLightLogo by vodafoneLightLogoDelegate
    var vodafoneDarkLogo by vodafoneDarkLogoDelegate
    var isUserPoweringStarted by isUserPoweringStartedDelegate
    var isUserPoweringStopped by isUserPoweringStoppedDelegate

    var isWalkthroughCompleted by isWalkthroughCompletedDelegate
    var isProjectAwarenessDialogShown by isProjectAwarenessDialogShownDelegate
    var isNotificationPermissionShown by isNotificationPermissionShownDelegate
    var isSplashScreenShown by isSplashScreenShownDelegate
    var splashScreenSkipTimestamp by splashScreenSkipTimestampDelegate
    var showSplashScreenSuccess by showSplashScreenSuccessDelegate

    var potentialCrashCount by potentialCrashCountDelegate

    var reportedWebViewVersion by reportedWebViewVersionDelegate

    var queueReceiptHandle by queueReceiptHandleDelegate
    var excludedProjectKey by excludedProjectKeyDelegate

    /**
     * The explicit Boolean matches the type the delegate already implies.
     */
    var isNewsListUpdated: Boolean by isNewsListUpdatedDelegate
}
