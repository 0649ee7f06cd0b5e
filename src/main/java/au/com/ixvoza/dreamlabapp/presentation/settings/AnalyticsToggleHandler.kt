/*
 * Wraps each switch value in a SetAnalytics action and passes it to the callback.
 */
package au.com.ixvoza.dreamlabapp.presentation.settings

class AnalyticsToggleHandler(
    private val onSettingsAction: (SettingsAction) -> Unit
) : (Boolean) -> Unit {
    override fun invoke(enabled: Boolean) {
        onSettingsAction(SettingsAction.SetAnalytics(enabled))
    }
}
