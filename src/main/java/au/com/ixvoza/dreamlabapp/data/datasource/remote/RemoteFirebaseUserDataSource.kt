/*
 * Connects Firebase Authentication with the Google and Facebook sign-in SDKs to sign users in,
 * check and refresh sessions, sign out and delete accounts. Callback-based Tasks and SDK listeners
 * are turned into suspend functions with suspendCoroutine, and each one resumes once with a value
 * or an exception. Sign-in turns a provider token into a Firebase credential and wraps the outcome
 * in a Result. Session checks test the provider session first and refresh the Firebase ID token
 * only if that check passes. Logout and deletion read the user's provider before the Firebase user
 * is signed out or deleted.
 */
package au.com.ixvoza.dreamlabapp.data.datasource.remote

import au.com.ixvoza.dreamlabapp.data.map
import au.com.ixvoza.dreamlabapp.domain.Result
import au.com.ixvoza.dreamlabapp.domain.contract.UserAuthException
import au.com.ixvoza.dreamlabapp.domain.contract.UserExistsWithSameEmail
import au.com.ixvoza.dreamlabapp.domain.entity.AuthProvider
import au.com.ixvoza.dreamlabapp.domain.entity.UserStatus
import au.com.ixvoza.dreamlabapp.presentation.auth.getAuthProvider

import com.facebook.AccessToken
import com.facebook.FacebookException
import com.facebook.GraphRequest
import com.facebook.HttpMethod
import com.facebook.login.LoginManager
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.firebase.auth.AuthCredential
import com.google.firebase.auth.FacebookAuthProvider
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseAuthUserCollisionException
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.auth.GoogleAuthProvider

import timber.log.Timber

import java.util.concurrent.CancellationException

import javax.inject.Inject
import javax.inject.Singleton

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

@Singleton
class RemoteFirebaseUserDataSource @Inject constructor(
    private val googleSignInClient: GoogleSignInClient
) {

    /**
     * One FirebaseAuth instance is shared by every method, and its currentUser is the state that
     * each check reads.
     */
    private val auth = FirebaseAuth.getInstance()

    fun isLoggedIn(): Boolean = auth.currentUser != null

    /**
     * Resumes at once with the current user, so the call never really waits; it yields null when
     * nobody is signed in.
     */
    suspend fun getUser(): FirebaseUser? = suspendCoroutine { cont ->
        cont.resume(auth.currentUser)
    }

    suspend fun firebaseAuthWithProvider(token: String, authProvider: AuthProvider): Result<FirebaseUser?> {

        // The when is exhaustive over AuthProvider, so adding a provider requires a branch here.
        // The Google credential is built from an ID token with no access token.
        val credentials = when (authProvider) {
            AuthProvider.FACEBOOK -> {
                FacebookAuthProvider.getCredential(token)
            }
            AuthProvider.GOOGLE -> {
                GoogleAuthProvider.getCredential(token, null)
            }
        }

        // Exceptions passed to resumeWithException in signInWithCredential are rethrown here and
        // converted by map into a failure. A success can still carry a null user.
        return try {
            Result.success(signInWithCredential(credentials, authProvider))
        } catch (e: Exception) {
            Result.failure(map(e))
        }
    }

    private suspend fun signInWithCredential(
        credentials: AuthCredential,
        authProvider: AuthProvider
    ) = suspendCoroutine<FirebaseUser?> { cont ->
        auth.signInWithCredential(credentials)
            .addOnCanceledListener {
                cont.resumeWithException(CancellationException("Connection was cancelled"))
            }
            .addOnCompleteListener { task ->

                when {
                    // When a task is cancelled, the cancel listener has already resumed the
                    // continuation, so this branch does nothing; resuming twice would throw
                    // IllegalStateException.
                    task.isCanceled -> {}
                    task.isSuccessful -> {
                        val user = task.result.user
                        cont.resume(user)
                    }
                    // An account collision becomes UserExistsWithSameEmail, tagged with the
                    // provider that was attempted.
                    task.exception is FirebaseAuthUserCollisionException -> {
                        cont.resumeWithException(UserExistsWithSameEmail(authProvider))
                    }
                    else -> {
                        cont.resumeWithException(UserAuthException(authProvider))
                    }
                }
            }
    }

    // Checks the provider session first, then forces a refresh of the Firebase ID token.
    suspend fun checkUserTokenValid(): UserStatus {
        // With no Firebase user, LOGGED_OUT is returned without contacting any provider.
        val user = auth.currentUser ?: return UserStatus.LOGGED_OUT
        val userToken = when (user.getAuthProvider()) {
            AuthProvider.GOOGLE -> checkGoogleToken()
            AuthProvider.FACEBOOK -> checkFacebookToken()
        }
        // For example, a failed Google silent sign-in returns REQUIRE_LOGIN straight away, while
        // LOGGED_IN leaves the result to the token refresh.
        if (userToken == UserStatus.REQUIRE_LOGIN) {
            return userToken
        }
        return updateToken(user)
    }

    private suspend fun checkFacebookToken() = suspendCoroutine<UserStatus> { cont ->
        AccessToken.refreshCurrentAccessTokenAsync(
            object : AccessToken.AccessTokenRefreshCallback {
                override fun OnTokenRefreshed(accessToken: AccessToken?) {
                    // Any successful refresh counts as logged in, even if the token passed in is
                    // null.
                    cont.resume(UserStatus.LOGGED_IN)
                }

                override fun OnTokenRefreshFailed(exception: FacebookException?) {
                    Timber.i("FB login status error with $exception")
                    cont.resume(UserStatus.REQUIRE_LOGIN)
                }
            })
    }

    private suspend fun checkGoogleToken(): UserStatus = suspendCoroutine { cont ->
        googleSignInClient.silentSignIn().addOnCompleteListener {
            if (it.isSuccessful) {
                cont.resume(UserStatus.LOGGED_IN)
            } else {
                cont.resume(UserStatus.REQUIRE_LOGIN)
            }
        }
    }

    private suspend fun updateToken(user: FirebaseUser): UserStatus =
        suspendCoroutine { cont ->
            user.getIdToken(true).addOnCompleteListener {
                if (it.isSuccessful) {
                    cont.resume(UserStatus.LOGGED_IN)
                } else {
                    cont.resume(UserStatus.REQUIRE_LOGIN)
                }
            }
        }

    fun logOut() {
        // The provider is read before signOut clears currentUser; with no user, null falls through
        // to the empty branch.
        val authProvider = auth.currentUser?.getAuthProvider()
        auth.signOut()
        when (authProvider) {
            AuthProvider.GOOGLE -> googleSignInClient.signOut()
            AuthProvider.FACEBOOK -> LoginManager.getInstance().logOut()
            else -> {}
        }
    }

    /**
     * Only the locally held provider session is revoked, so this must run after the Firebase user
     * is looked up. A failed delete is thrown before the provider access is revoked.
     */
    suspend fun deleteAccount() {
        val authProvider = auth.currentUser?.getAuthProvider()
        auth.currentUser?.let { user ->
            suspendCoroutine<Unit> { cont ->
                user.delete().addOnCompleteListener {
                    // If the task failed without an exception, a CancellationException stands in
                    // so the caller still gets an error.
                    if (it.isSuccessful) cont.resume(Unit) else cont.resumeWithException(it.exception ?: CancellationException("Account deletion was cancelled"))
                }
            }
        }
        // The revocation calls are not awaited, and their outcome is ignored.
        when (authProvider) {
            AuthProvider.GOOGLE -> googleSignInClient.revokeAccess()
            AuthProvider.FACEBOOK -> revokeFacebookPermissions()
            else -> {}
        }
    }

    private fun revokeFacebookPermissions() {
        // A DELETE on /me/permissions with the current access token removes the app's granted
        // permissions; it runs asynchronously with no callback.
        val request = GraphRequest.newGraphPathRequest(AccessToken.getCurrentAccessToken(), "/me/permissions", null)
        request.httpMethod = HttpMethod.DELETE
        request.executeAsync()
    }
}
