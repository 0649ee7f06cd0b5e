/*
 * Sign-in helpers that turn the Google and Facebook login flows into a single Result<String> token
 * callback, and map a FirebaseUser back to an AuthProvider. For Google, the caller first registers
 * a launcher on a Fragment, keeps it, and later passes the client to triggerGoogleSignIn. That
 * launcher reports either the account's ID token or the ApiException. For Facebook, each trigger
 * registers a callback on the shared LoginManager and then starts login with the same
 * CallbackManager. Success yields the access token, an error yields a failure, and a cancel yields
 * nothing.
 */
package au.com.ixvoza.dreamlabapp.presentation.auth

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistryOwner
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import au.com.ixvoza.dreamlabapp.domain.Result
import au.com.ixvoza.dreamlabapp.domain.entity.AuthProvider
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.common.api.ApiException
import com.google.firebase.auth.FirebaseUser
import timber.log.Timber

fun Fragment.registerGoogleSignInListener(
  onResult: (Result<String>) -> Unit
): ActivityResultLauncher<Intent> {

  // registerForActivityResult must run before the fragment reaches STARTED, so call this during
  // creation and keep the returned launcher.
  return registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
    val task = GoogleSignIn.getSignedInAccountFromIntent(result.data)
    onResult(
      try {
        // getResult rethrows a failed sign-in as ApiException, which is turned into a failed
        // Result rather than propagating.
        Result.success(task.getResult(ApiException::class.java).idToken!!)
      } catch (e: ApiException) {
        Timber.w("Google sign in failed", e)
        Result.failure(e)
      }
    )
  }
}

fun ActivityResultLauncher<Intent>.triggerGoogleSignIn(googleSignInClient: GoogleSignInClient) {

  this.launch(googleSignInClient.signInIntent)
}

private fun registerFacebookSignInListener(
  callbackManager: CallbackManager,
  onResult: (Result<String>) -> Unit
) {

  // The callback goes on the LoginManager singleton, and the same callbackManager is later handed
  // to logIn so results reach it.
  LoginManager.getInstance().registerCallback(callbackManager,
    object : FacebookCallback<LoginResult> {
      override fun onSuccess(result: LoginResult) {
        onResult(Result.success(result.accessToken.token))
      }

      // On cancel, onResult is never called, so the caller receives no Result at all.
      override fun onCancel() {
      }

      override fun onError(error: FacebookException) {
        onResult(Result.failure(error))
      }
    })
}

fun Fragment.triggerFacebookSignIn(
  callbackManager: CallbackManager,
  onResult: (Result<String>) -> Unit
) {

  // Passes the hosting activity, which is null when the fragment is not attached.
  activity.triggerFacebookSignIn(callbackManager, onResult)
}

fun Activity?.triggerFacebookSignIn(
  callbackManager: CallbackManager,
  onResult: (Result<String>) -> Unit
) {

  // The listener is registered before logIn so the login outcome has a callback to reach.
  registerFacebookSignInListener(callbackManager, onResult)
  // The cast needs the activity to be an ActivityResultRegistryOwner. The email and public_profile
  // permissions are requested.
  LoginManager.getInstance()
    .logIn(this as ActivityResultRegistryOwner, callbackManager, listOf("email", "public_profile"))
}

fun FirebaseUser.getAuthProvider(): AuthProvider {

  // The "firebase" entry is always present; the first other entry is the actual sign-in provider.
  val providerId = providerData.firstOrNull { it.providerId != "firebase" }?.providerId
    ?: throw IllegalArgumentException("No supported provider found")

  // For example, providerData of "firebase" and "google.com" gives GOOGLE. Any other provider ID
  // throws IllegalArgumentException.
  return when (providerId) {
    "google.com" -> AuthProvider.GOOGLE
    "facebook.com" -> AuthProvider.FACEBOOK
    else -> throw IllegalArgumentException("No supported provider found")
  }
}
