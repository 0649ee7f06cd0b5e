/*
 * Manages the signed-in user by combining a Firebase-side data source with the app's own user
 * backend, and turns any thrown exception into Result.failure through map. A cached userStatus is
 * set by successful authentication, logout and deletion, and by the first token check.
 * isUserLoggedIn and isTokenValid read that cache before relying on the remote. Each User returned
 * by getUser and authenticateUser goes through updatePhotoUrl first.
 */
package au.com.ixvoza.dreamlabapp.data.repository

import au.com.ixvoza.dreamlabapp.data.datasource.remote.RemoteFirebaseUserDataSource
import au.com.ixvoza.dreamlabapp.data.datasource.remote.RemoteUserDataSource
import au.com.ixvoza.dreamlabapp.data.map
import au.com.ixvoza.dreamlabapp.data.repository.mapper.toUser
import au.com.ixvoza.dreamlabapp.domain.Result
import au.com.ixvoza.dreamlabapp.domain.contract.UserRepository
import au.com.ixvoza.dreamlabapp.domain.entity.AuthProvider
import au.com.ixvoza.dreamlabapp.domain.entity.User
import au.com.ixvoza.dreamlabapp.domain.entity.UserStatus
import au.com.ixvoza.dreamlabapp.domain.getOrThrow
import au.com.ixvoza.dreamlabapp.util.Preferences
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class UserRepositoryImpl @Inject constructor(
    private val firebaseRemote: RemoteFirebaseUserDataSource,
    private val userRemote: RemoteUserDataSource,
    private val preferences: Preferences,
    private val facebookToken: String?
) : UserRepository {
    /**
     * Null means no status is known yet in this instance; isTokenValid fills it on its first call.
     */
    private var userStatus: UserStatus? = null
    override fun isUserLoggedIn(): Boolean = run {
        if (firebaseRemote.isLoggedIn().not()) return false
        // A Firebase login with no cached status counts as logged in, while a cached LOGGED_OUT
        // returns false.
        if (userStatus == null) return true
        if (userStatus == UserStatus.LOGGED_IN) return true
        return false
    }

    override suspend fun getUser(): Result<User?> = try {
        Result.success(firebaseRemote.getUser()?.toUser()?.updatePhotoUrl())
    } catch (e: Exception) {
        Result.failure(map(e))
    }

    override suspend fun authenticateUser(token: String, provider: AuthProvider): Result<User?> =
        try {
            val user =
                firebaseRemote.firebaseAuthWithProvider(token, provider).getOrThrow()?.toUser()
                    ?.updatePhotoUrl()
            // The side effects run only when authentication yields a user; a null user still
            // returns success(null).
            user?.let {
                userStatus = UserStatus.LOGGED_IN
                preferences.isSplashScreenShown = true
                // The provider is sent lowercased, e.g. FACEBOOK becomes "facebook".
                userRemote.putUser(it.authProvider.name.lowercase(), it.id, it.name)
            }
            Result.success(user)
        } catch (e: Exception) {
            Result.failure(map(e))
        }

    // Facebook photo URLs need the access token appended
    private fun User.updatePhotoUrl() = copy(
        photoUrl = when (this.authProvider) {
            AuthProvider.FACEBOOK -> "$photoUrl?access_token=$facebookToken"
            else -> photoUrl
        }
    )

    override suspend fun isTokenValid(): UserStatus {
        // The cached status skips the remote check, so after logout this keeps returning
        // LOGGED_OUT until authenticateUser sets LOGGED_IN.
        userStatus?.let {
            return it
        }
        return firebaseRemote.checkUserTokenValid().also {
            userStatus = it
        }
    }

    override suspend fun logOut(): Result<Unit> = try {
        // The status is set before the lookup, so it reads logged out even when no user exists or
        // a later call throws.
        userStatus = UserStatus.LOGGED_OUT
        // The user is read first because its provider name and id feed userRemote.logOutUser.
        val user = getUser().getOrNull() ?: return Result.success(Unit)
        val providerName = user.authProvider.name.lowercase()
        firebaseRemote.logOut()
        userRemote.logOutUser(providerName, user.id)
        Result.success(Unit)
    } catch (e: Exception) {
        Result.failure(map(e))
    }

    override suspend fun delete(): Result<Unit> = try {
        userStatus = UserStatus.LOGGED_OUT
        val user = getUser().getOrNull() ?: return Result.success(Unit)
        val providerName = user.authProvider.name.lowercase()
        // Same order as logOut, but the Firebase account is deleted and the backend is told
        // through logOutUser.
        firebaseRemote.deleteAccount()
        userRemote.logOutUser(providerName, user.id)
        Result.success(Unit)
    } catch (e: Exception) {
        Result.failure(map(e))
    }
}
