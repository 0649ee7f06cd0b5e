/*
 * Wraps each switch value in a SetDarkMode action and passes it to the callback.
 */
package au.com.ixvoza.dreamlabapp.presentation.settings

class DarkModeToggleHandler(
    private val onSettingsAction: (SettingsAction) -> Unit
) : (Boolean) -> Unit {
    override fun invoke(enabled: Boolean) {
        onSettingsAction(SettingsAction.SetDarkMode(enabled))
    }
}
