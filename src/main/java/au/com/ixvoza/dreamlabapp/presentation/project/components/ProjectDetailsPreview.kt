/*
 * Renders ProjectDetails in the Compose preview pane with fixed sample state: the selected card
 * colours, a visible progress bar at 50 percent and a button labelled Selected with its icon
 * hidden.
 */
package au.com.ixvoza.dreamlabapp.presentation.project.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import au.com.ixvoza.dreamlabapp.R
import au.com.ixvoza.dreamlabapp.presentation.shared.ProjectProgressViewState
import au.com.ixvoza.dreamlabapp.presentation.shared.ProjectSharedViewStateDelegate
import au.com.ixvoza.dreamlabapp.util.viewstate.ButtonViewState

/**
 * showBackground paints a plain background behind the composable, so the sample card is seen
 * against it rather than on a transparent canvas.
 */
@Preview(showBackground = true)
@Composable
private fun ProjectDetailsPreview() {
    // The delegate takes its arguments by position, so the four colour ids, the flag and the five
    // strings must keep the constructor's order; the strings are sample values, not real keys or
    // image URLs.
    ProjectDetails(
        viewState = ProjectSharedViewStateDelegate(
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
                isVisible = true,
                progressEnabledDrawable = android.R.color.transparent,
                progressDisabledDrawable = android.R.color.white,
                backgroundTintColor = R.color.white_opacity_20,
                tintColor = R.color.project_card_foreground_selected,
                progressValue = 50,
                progressString = "50%",
            ),
            ButtonViewState(
                text = "Selected",
                drawableLeftId = android.R.color.white,
                textColorId = R.color.project_list_item_button_select_background_selected,
                isIconVisible = false,
            ),
        ),
    )
}
