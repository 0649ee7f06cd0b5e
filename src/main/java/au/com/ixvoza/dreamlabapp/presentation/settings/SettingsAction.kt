/*
 * Lists the UI actions the settings screen can raise; actions with no data are singletons, and
 * only the analytics and dark mode actions carry a value.
 */
package au.com.ixvoza.dreamlabapp.presentation.settings

/**
 * Represents an action performed by the UI
 */
sealed interface SettingsAction {
    object Social : SettingsAction
    /**
     * enabled is the value the analytics setting is being switched to.
     */
    data class SetAnalytics(val enabled: Boolean) : SettingsAction
    data class SetDarkMode(val enabled: Boolean) : SettingsAction
    object PrivacyStatement : SettingsAction
    object TermsAndConditions : SettingsAction
    object ShareWithAFriend : SettingsAction
    object DataUsage : SettingsAction
    object About : SettingsAction
    object SendFeedback : SettingsAction
    object RateThisApp : SettingsAction
    object ReplaySplashScreen : SettingsAction
    object ReplayWalkthrough : SettingsAction
    object ThirdPartyLicenses : SettingsAction
    object FAQ : SettingsAction
    object DebugConfig : SettingsAction
    object DeleteLinkedSocial : SettingsAction
}
