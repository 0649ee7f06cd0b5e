/*
 * Asks the repository for the token status and, on REQUIRE_LOGIN, logs the user out and returns
 * true to request the login dialog; every other status returns false.
 */
package au.com.ixvoza.dreamlabapp.domain.usecase

import au.com.ixvoza.dreamlabapp.domain.contract.UserRepository
import au.com.ixvoza.dreamlabapp.domain.entity.UserStatus
import javax.inject.Inject
import timber.log.Timber

class ShowUserLoginDialogUseCase @Inject constructor(private val userRepository: UserRepository) {

    suspend fun execute(): Boolean {
        return when(userRepository.isTokenValid()) {
            UserStatus.REQUIRE_LOGIN -> {
                Timber.d("User token expired/invalid - require login")
                // logOut returns before true is returned, so the caller acts only after it has
                // finished.
                userRepository.logOut()
                true
            }
            else -> false
        }
    }
}
