/*
 * Holds three composable lambdas as fields of one object, so each is created once and reused
 * wherever it is referenced. lambda_1 draws nothing. lambda_2 fills a Surface with the
 * selected-card primary background and uses lambda_1 as its content. lambda_3 renders a
 * ContributionsProjectCard for a fixed project in its selected look. The lambdas keep no mutable
 * state and can be invoked in any order. lambda_2 reads lambda_1 only when it runs.
 */
package au.com.ixvoza.dreamlabapp.presentation.contributions.components

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import au.com.ixvoza.dreamlabapp.R
import au.com.ixvoza.dreamlabapp.presentation.contributions.ContributionsViewModel
import au.com.ixvoza.dreamlabapp.presentation.shared.ProjectProgressViewState
import au.com.ixvoza.dreamlabapp.presentation.shared.ProjectSharedViewStateDelegate
import au.com.ixvoza.dreamlabapp.util.viewstate.ButtonViewState

/**
 * Shared composable lambdas used by the contributions project card previews.
 */
object `ComposableSingletons$ContributionsProjectCardKt` {

    /**
     * Empty content, so lambda_2's Surface shows only its background colour.
     */
    internal val lambda_1: @Composable () -> Unit = {}

    /**
     * The fill colour is resolved from a resource each time this composes, so it follows the
     * current theme's resource values.
     */
    internal val lambda_2: @Composable () -> Unit = {
        Surface(
            color = colorResource(R.color.project_card_background_primary_selected),
            content = lambda_1
        )
    }

    /**
     * The delegate, the progress state and the button all use the "selected" colour resources with
     * the flag set to true. The progress value 50 is paired with its label "50%". The button reads
     * "Selected" and has enabled = false. The trailing empty lambda means the card's callback does
     * nothing when triggered.
     */
    internal val lambda_3: @Composable () -> Unit = {
        ContributionsProjectCard(
            item = ContributionsViewModel.ContributionsListItemViewState.ProjectContributionsViewState(
                ProjectSharedViewStateDelegate(
                    R.color.project_card_foreground_selected,
                    R.color.project_card_background_primary_selected,
                    R.color.project_card_background_secondary_selected,
                    R.color.contributions_project_card_divider,
                    true,
                    "key",
                    "name",
                    "partnerLogoUrl",
                    "partnerTitle",
                    "characterImageUrl",
                    ProjectProgressViewState(
                        true,
                        android.R.color.transparent,
                        android.R.color.white,
                        R.color.white_opacity_20,
                        R.color.project_card_foreground_selected,
                        50,
                        "50%"
                    ),
                    ButtonViewState(
                        "Selected",
                        android.R.color.white,
                        R.color.project_list_item_button_select_background_selected,
                        enabled = false
                    )
                ),
                "132 minutes",
                "233",
                0, 0, 0,
                android.R.color.white,
                0,
                {}
            )
        )
    }
}
