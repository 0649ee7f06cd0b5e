/*
 * Draws the contributed-time card inside a ConstraintLayout: two statistic blocks, one per device
 * view state, stacked with a divider between them. Each block adapts its view state by turning the
 * Long counts into Ints and passes years only when the state marks them visible.
 */
package au.com.ixvoza.dreamlabapp.presentation.contributions.components

import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension
import au.com.ixvoza.dreamlabapp.presentation.contributions.ContributionsViewModel

/**
 * Lays out this device's time above a divider and all devices' time below it. The years are left
 * out where the view state hides them.
 */
@Composable
fun ConstraintLayoutScope.contributedTimeConstraints(
    item: ContributionsViewModel.ContributionsListItemViewState.ContributedTimeViewState,
) {
    // Three references chained top to bottom: single, then divider, then multiple.
    val (single, divider, multiple) = createRefs()

    DeviceContributedTime(
        modifier = Modifier.constrainAs(single) {
            top.linkTo(parent.top, margin = 16.dp)
            linkTo(start = parent.start, end = parent.end, startMargin = 16.dp, endMargin = 16.dp)
            // fillToConstraints stretches the block across the width between the 16 dp margins
            // instead of wrapping its content.
            width = Dimension.fillToConstraints
        },
        device = item.single,
    )

    HorizontalDivider(
        modifier = Modifier.constrainAs(divider) {
            top.linkTo(single.bottom, margin = 16.dp)
            // Linked to both parent edges with no margins, unlike the two blocks.
            linkTo(start = parent.start, end = parent.end)
        },
    )

    DeviceContributedTime(
        modifier = Modifier.constrainAs(multiple) {
            top.linkTo(divider.bottom, margin = 16.dp)
            linkTo(start = parent.start, end = parent.end, startMargin = 16.dp, endMargin = 16.dp)
            // Only this block links to the parent bottom, which keeps a 16 dp gap below the last
            // item.
            bottom.linkTo(parent.bottom, margin = 16.dp)
            width = Dimension.fillToConstraints
        },
        device = item.multiple,
    )
}

@Composable
private fun DeviceContributedTime(
    modifier: Modifier,
    device: ContributionsViewModel.ContributionsListItemViewState.DeviceContributedTimeViewState,
) {
    // Any visibility other than View.VISIBLE, such as GONE or INVISIBLE, drops the years; toInt()
    // keeps only the low 32 bits, which only matters past Int.MAX_VALUE.
    ContributedTimeStatistic(
        modifier = modifier,
        title = device.devicesLabel,
        years = if (device.yearsVisibility == View.VISIBLE) device.years.toInt() else null,
        days = device.days.toInt(),
        hours = device.hours.toInt(),
        minutes = device.minutes.toInt(),
    )
}
