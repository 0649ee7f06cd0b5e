/*
 * Returns true only when no user is logged in, the splash screen has not been shown and the skip
 * period since the last skip has fully passed.
 */
package au.com.ixvoza.dreamlabapp.domain.usecase

import au.com.ixvoza.dreamlabapp.config.Config
import au.com.ixvoza.dreamlabapp.domain.contract.UserRepository
import au.com.ixvoza.dreamlabapp.util.Preferences
import java.time.Clock
import javax.inject.Inject

class ShowSplashScreenUseCase @Inject constructor(
    private val userRepository: UserRepository,
    private val preferences: Preferences,
    private val config: Config,
    private val clock: Clock
) {
    fun execute(): Boolean {
        // The sum is compared with clock.millis(), so both values are in milliseconds; a timestamp
        // of 1000 plus a period of 500 shows from 1501 on, not at 1500.
        return !userRepository.isUserLoggedIn()
                && !preferences.isSplashScreenShown
                && preferences.splashScreenSkipTimestamp + config.splashScreenSkipPeriod < clock.millis()
    }
}
