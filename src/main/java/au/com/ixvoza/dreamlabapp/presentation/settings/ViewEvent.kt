/*
 * Lists the inputs the settings screen reports for handling: taps, a toggle, screen load, retry,
 * and a token result. Because the class is sealed, a `when` over it can cover every case.
 */
package au.com.ixvoza.dreamlabapp.presentation.settings

import au.com.ixvoza.dreamlabapp.domain.Result
import au.com.ixvoza.dreamlabapp.domain.entity.AuthProvider
import au.com.ixvoza.dreamlabapp.domain.entity.HtmlFileType

sealed class ViewEvent {

    /**
     * Pairs the token result, which may be a failure, with the provider it was loaded for.
     */
    data class TokenLoaded(
        val token: Result<String>,
        val provider: AuthProvider,
    ) : ViewEvent()

    data class DarkModeToggled(val enabled: Boolean) : ViewEvent()
    data class WebViewOpened(val type: HtmlFileType) : ViewEvent()
    data class LaunchProviderFlow(val authProvider: AuthProvider) : ViewEvent()
    data object Retry : ViewEvent()
    data object ProfileClick : ViewEvent()
    data object LogOutClick : ViewEvent()
    data object ShowAccountDeleteDialog : ViewEvent()
    data object AccountDeleteClick : ViewEvent()
    data object FeedackInfo : ViewEvent()
    data object ScreenLoad : ViewEvent()
}
