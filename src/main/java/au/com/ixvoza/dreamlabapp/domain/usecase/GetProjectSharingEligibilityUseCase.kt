/*
 * Decides sharing eligibility from two day estimates, each rounded up to whole days before
 * checking the companion bounds.
 */
package au.com.ixvoza.dreamlabapp.domain.usecase

import javax.inject.Inject
import kotlin.math.ceil

class GetProjectSharingEligibilityUseCase @Inject constructor() {

    /**
     * Eligible when the rounded estimate lies in 2..999 and the rounded shared estimate exceeds
     * zero; e.g. 1.2 and 0.3 round to 2 and 1, giving true.
     */
    fun execute(estimatedDaysLeft: Float, estimatedDaysLeftIfUsersShared: Float): Boolean =
        ceil(estimatedDaysLeft).toInt().let { etaProjectCompletionDays ->
            ceil(estimatedDaysLeftIfUsersShared).toInt().let { etaProjectCompletionDaysIfShared ->
                etaProjectCompletionDays in ETA_PROJECT_COMPLETION_DAYS_MIN + 1..ETA_PROJECT_COMPLETION_DAYS_MAX &&
                    etaProjectCompletionDaysIfShared > ETA_PROJECT_COMPLETION_IF_SHARED_MIN
            }
        }

    companion object {
        const val ETA_PROJECT_COMPLETION_DAYS_MIN = 1 // More than 1 day
        const val ETA_PROJECT_COMPLETION_DAYS_MAX =
            999 // Less than 1000 days
        const val ETA_PROJECT_COMPLETION_IF_SHARED_MIN = 0 // More than zero days
    }
}
