/*
 * Lists every one-off action the settings screen can be told to perform: showing dialogs,
 * launching provider sign-in, opening a web view or sending a feedback email intent.
 */
package au.com.ixvoza.dreamlabapp.presentation.settings

import android.content.Intent
import androidx.annotation.StringRes
import au.com.ixvoza.dreamlabapp.domain.entity.AuthProvider

sealed class ViewEffect {

    data class ShowSignOutDialog(val authProvider: AuthProvider) : ViewEffect()

    data object ShowAccountDeleteDialog : ViewEffect()
    data object ShowSignInDialog : ViewEffect()

    data object LaunchFacebookSignIn : ViewEffect()
    data object LaunchGoogleSignIn : ViewEffect()
    /**
     * The throwable is nullable, so an error dialog may have no cause to show.
     */
    data class ShowErrorDialog(val throwable: Throwable?) : ViewEffect()
    data class LaunchWebView(@StringRes val title: Int, val url: String) : ViewEffect()
    data class LaunchFeedbackEmail(val intent: Intent) : ViewEffect()
}
