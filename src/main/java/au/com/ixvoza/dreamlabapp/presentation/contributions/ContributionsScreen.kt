/*
 * Renders the contributions list as one vertically scrolling column, turning each view state from
 * ContributionsViewModel into the card or header that matches its subtype. The caller owns the
 * list and its order. This function only maps each entry to UI and keeps no state of its own,
 * while the column adds 16dp padding around the content and 16dp gaps between rows.
 */
package au.com.ixvoza.dreamlabapp.presentation.contributions

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import au.com.ixvoza.dreamlabapp.presentation.contributions.components.ContributionCalculationCard
import au.com.ixvoza.dreamlabapp.presentation.contributions.components.ContributionsHeader
import au.com.ixvoza.dreamlabapp.presentation.contributions.components.LoadingCard
import au.com.ixvoza.dreamlabapp.presentation.contributions.components.ContributionsProjectCard
import au.com.ixvoza.dreamlabapp.presentation.contributions.components.ContributedTimeCard

@Composable
fun ContributionsScreen(
    modifier: Modifier = Modifier,
    items: List<ContributionsViewModel.ContributionsListItemViewState>,
) {
    LazyColumn(
        modifier = modifier,
        contentPadding = PaddingValues(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        // Each item's id is its key, so ids must be unique within the list because Compose rejects
        // duplicate keys at runtime. Keys let scroll position and item state follow an entry when
        // the list changes, and using the class name as content type lets rows of the same subtype
        // reuse each other's compositions.
        items(
            items = items,
            key = { item -> item.id },
            contentType = { item -> item::class.simpleName },
        ) { item ->
            when (item) {
                is ContributionsViewModel.ContributionsListItemViewState.ContributedCalculationsViewState -> {
                    ContributionCalculationCard(
                        calculation = item,
                    )
                }

                is ContributionsViewModel.ContributionsListItemViewState.ProjectContributionsViewState -> {
                    ContributionsProjectCard(
                        item = item,
                    )
                }

                is ContributionsViewModel.ContributionsListItemViewState.HeadingViewState -> {
                    // The 8dp top padding adds to the column's 16dp spacing, so a heading sits
                    // 24dp below the row before it.
                    ContributionsHeader(
                        modifier = Modifier.padding(
                            top = 8.dp,
                        ),
                        item,
                    )
                }

                is ContributionsViewModel.ContributionsListItemViewState.LoadingViewState -> {
                    LoadingCard()
                }

                is ContributionsViewModel.ContributionsListItemViewState.ContributedTimeViewState -> {
                    ContributedTimeCard(
                        item = item,
                    )
                }
            }
        }
    }
}
