/*
 * Shows ProjectProgress alone in the preview pane at 50 percent, with the same sample colours as
 * the details preview plus a user progress label.
 */
package au.com.ixvoza.dreamlabapp.presentation.project.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import au.com.ixvoza.dreamlabapp.R
import au.com.ixvoza.dreamlabapp.presentation.shared.ProjectProgressViewState

@Preview(showBackground = true)
@Composable
private fun ProjectProgressPreview() {
    // progressValue and progressString are set separately, so the text matches the bar only
    // because both say 50.
    ProjectProgress(
        viewState = ProjectProgressViewState(
            isVisible = true,
            progressEnabledDrawable = android.R.color.transparent,
            progressDisabledDrawable = android.R.color.white,
            backgroundTintColor = R.color.white_opacity_20,
            tintColor = R.color.project_card_foreground_selected,
            progressValue = 50,
            progressString = "50%",
            userProgressLabelString = R.string.coming_soon,
        ),
    )
}
