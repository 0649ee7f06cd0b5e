/*
 * Decides whether to show the project awareness dialog from two Preferences flags, and sets the
 * shown flag whenever the walkthrough is incomplete or the dialog is due.
 */
package au.com.ixvoza.dreamlabapp.domain.usecase

import au.com.ixvoza.dreamlabapp.util.Preferences
import javax.inject.Inject

class ShowProjectAwarenessDialogUseCase @Inject constructor(
    private val preferences: Preferences
) {

    operator fun invoke(): Boolean {
        val walkthroughCompleted = preferences.isWalkthroughCompleted
        val showDialog = when {
            // The flag is set even though no dialog shows, so a later call takes the next branch
            // only if the flag then reads false.
            !walkthroughCompleted -> {
                preferences.isProjectAwarenessDialogShown = true
                false
            }

            walkthroughCompleted && !preferences.isProjectAwarenessDialogShown -> {
                preferences.isProjectAwarenessDialogShown = true
                true
            }

            else -> {
                false
            }
        }

        return showDialog
    }
}
