/*
 * Turns one-shot view effects from the settings view model into UI actions such as dialogs, Google
 * or Facebook sign-in, a web view activity and an email chooser. Effects are collected only while
 * the lifecycle is at least STARTED. Callbacks that run later send their events through the
 * state-held view model, not the constructor one.
 */
package au.com.ixvoza.dreamlabapp.presentation.settings

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.runtime.State
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import au.com.ixvoza.dreamlabapp.domain.Result
import au.com.ixvoza.dreamlabapp.domain.entity.AuthProvider
import au.com.ixvoza.dreamlabapp.domain.getOrDefault
import au.com.ixvoza.dreamlabapp.presentation.auth.triggerFacebookSignIn
import au.com.ixvoza.dreamlabapp.presentation.auth.triggerGoogleSignIn
import au.com.ixvoza.dreamlabapp.util.showNoConnectionDialog
import au.com.ixvoza.dreamlabapp.util.ui.Event
import com.facebook.CallbackManager
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import kotlinx.coroutines.CoroutineScope
import org.jetbrains.anko.internals.AnkoInternals
import timber.log.Timber

/**
 * Collects view effects from the view model while the lifecycle is started
 * and acts on each one.
 */
internal class SettingsLifecycleAction(
    private val lifecycleOwner: LifecycleOwner,
    private val viewModel: SettingsViewModel,
    private val childFragmentManager: FragmentManager,
    private val context: Context,
    private val authGoogleResult: ManagedActivityResultLauncher<Intent, ActivityResult>,
    private val googleSignInClient: GoogleSignInClient,
    private val callbackManager: CallbackManager,
    private val updatedViewModelDelegate: State<SettingsViewModel>
) : suspend (CoroutineScope) -> Unit {

    /**
     * Suspends until the lifecycle owner is destroyed; the scope argument is not used here.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        // The block is cancelled when the lifecycle drops below STARTED and restarted on return,
        // so no effects are handled while stopped.
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            // A null content, like any effect not matched below, falls to the else branch and is
            // only logged.
            viewModel.viewEffect.collect { viewEffect: Event<ViewEffect?> ->
                when (val content = viewEffect.content) {
                    is ViewEffect.ShowSignInDialog -> SignInDialogFragment().show(childFragmentManager, "SignIn")
                    is ViewEffect.ShowSignOutDialog -> SignOutDialogFragment(content.authProvider)
                        .show(childFragmentManager, "SignOut")
                    is ViewEffect.ShowAccountDeleteDialog -> AccountDeletionDialogFragment()
                        .show(childFragmentManager, "AccountDelete")
                    is ViewEffect.ShowErrorDialog -> {
                        Timber.e(content.throwable, "Error shown on settings screen")
                        // Only the first of the three dialog callbacks does anything: it sends
                        // Retry.
                        context.showNoConnectionDialog(
                            {
                                // Reading the delegate at tap time reaches whichever view model
                                // the state holds then, not the one captured at construction.
                                updatedViewModelDelegate.value
                                    .processEvent(ViewEvent.Retry)
                            },
                            {},
                            {}
                        )
                    }
                    is ViewEffect.LaunchGoogleSignIn ->
                        authGoogleResult.triggerGoogleSignIn(googleSignInClient)
                    is ViewEffect.LaunchFacebookSignIn ->
                        context.findActivity().triggerFacebookSignIn(callbackManager) {
                            // The token from the sign-in result, or a default when it holds none,
                            // is always wrapped as a success tagged FACEBOOK.
                            updatedViewModelDelegate.value
                                .processEvent(ViewEvent.TokenLoaded(Result.success(it.getOrDefault("")), AuthProvider.FACEBOOK))
                        }
                    is ViewEffect.LaunchWebView -> {
                        try {
                            // Builds an explicit intent for the web view activity, with a title
                            // extra resolved from the effect's string resource id.
                            val intent = AnkoInternals.createIntent(
                                context,
                                SettingsWebviewActivity::class.java,
                                arrayOf("title" to context.getString(content.title))
                            )
                            // The page URL travels as the intent's data URI; Uri.parse does not
                            // validate it.
                            intent.data = Uri.parse(content.url)
                            context.startActivity(intent)
                        } catch (e: NullPointerException) { }
                    }
                    is ViewEffect.LaunchFeedbackEmail -> context.startActivity(Intent.createChooser(content.intent, "Send email"))
                    else -> Timber.d("Received unrecognised view effect: $content")
                }
            }
        }
    }
}

/**
 * Walks the wrapped base contexts until an [Activity] is found, or returns null.
 */
private fun Context.findActivity(): Activity? {
    var current = this
    // For example, a ContextThemeWrapper around an Activity fails the check once, then its base
    // context is the Activity and is returned.
    while (current is ContextWrapper) {
        if (current is Activity) return current
        current = current.baseContext
    }
    // Reached when the chain ends at a non-wrapper context before any Activity, as with an
    // application context.
    return null
}
