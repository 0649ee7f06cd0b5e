/*
 * Keeps one composable lambda in an object that renders a ContributedTimeCard from fixed data,
 * with one row for this device and one for the total over all devices.
 */
package au.com.ixvoza.dreamlabapp.presentation.contributions.components

import androidx.compose.runtime.Composable
import au.com.ixvoza.dreamlabapp.presentation.contributions.ContributionsViewModel

/**
 * Shared composable lambdas used by the contributed time card previews.
 */
object `ComposableSingletons$ContributionsTimeCardKt` {

    /**
     * Each row takes a label, an integer and eight short strings. The first row passes 8 and the
     * second passes 0. Their strings differ only in the third value, "12" against "13".
     */
    internal val lambda_1: @Composable () -> Unit = {
        ContributedTimeCard(
            item = ContributionsViewModel.ContributionsListItemViewState.ContributedTimeViewState(
                ContributionsViewModel.ContributionsListItemViewState.DeviceContributedTimeViewState(
                    "This device",
                    8,
                    "01", "01", "12", "12", "99", "99", "12", "12"
                ),
                ContributionsViewModel.ContributionsListItemViewState.DeviceContributedTimeViewState(
                    "Total over all devices (3)",
                    0,
                    "01", "01", "13", "12", "99", "99", "12", "12"
                )
            )
        )
    }
}
