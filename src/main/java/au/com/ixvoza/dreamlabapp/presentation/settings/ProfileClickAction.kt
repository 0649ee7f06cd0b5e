/*
 * Sends a ProfileClick event to the settings view model on every invocation.
 */
package au.com.ixvoza.dreamlabapp.presentation.settings

internal class ProfileClickAction(
    private val viewModel: SettingsViewModel
) : () -> Unit {
    override operator fun invoke() {
        viewModel.processEvent(ViewEvent.ProfileClick)
    }
}
