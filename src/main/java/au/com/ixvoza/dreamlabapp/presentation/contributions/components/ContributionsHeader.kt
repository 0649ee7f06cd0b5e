/*
 * Renders a bold, full-width section heading for the contributions list, using the text carried by
 * a heading view state. It takes the theme's onBackground colour so the heading contrasts with
 * whatever background the theme sets.
 */
package au.com.ixvoza.dreamlabapp.presentation.contributions.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview

import au.com.ixvoza.dreamlabapp.presentation.contributions.ContributionsViewModel
import au.com.ixvoza.dreamlabapp.presentation.theme.DreamLabTheme

@Composable
fun ContributionsHeader(
    modifier: Modifier = Modifier,
    header: ContributionsViewModel.ContributionsListItemViewState.HeadingViewState
) {
    Text(
        text = header.text,
        modifier = modifier.fillMaxWidth(),
        color = MaterialTheme.colors.onBackground,
        fontWeight = FontWeight.Bold,
        style = MaterialTheme.typography.h5
    )
}


/**
 * The preview wraps the header in DreamLabTheme because the composable reads MaterialTheme colours
 * and typography.
 */
@Composable
@Preview
private fun ContributionsHeaderPreview() {
    DreamLabTheme {
        ContributionsHeader(
            header = ContributionsViewModel.ContributionsListItemViewState.HeadingViewState(
                text = "Today"
            )
        )
    }
}
