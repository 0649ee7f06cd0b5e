package au.com.ixvoza.dreamlabapp.domain.contract

import au.com.ixvoza.dreamlabapp.domain.Result
import au.com.ixvoza.dreamlabapp.domain.entity.AuthProvider
import au.com.ixvoza.dreamlabapp.domain.entity.User
import au.com.ixvoza.dreamlabapp.domain.entity.UserStatus

interface UserRepository {
    fun isUserLoggedIn(): Boolean

    /** Succeeds with null when nobody is signed in. */
    suspend fun getUser(): Result<User?>

    /** Succeeds with null when the provider gave no user. */
    suspend fun authenticateUser(token: String, provider: AuthProvider): Result<User?>

    /**
     * Gives the status directly, not in a Result, so a failure can only surface as a thrown
     * exception.
     */
    suspend fun isTokenValid(): UserStatus

    suspend fun logOut(): Result<Unit>

    suspend fun delete(): Result<Unit>
}
