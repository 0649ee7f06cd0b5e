/*
 * Renders the contributions list item that shows the user's crunched-calculation count as a
 * rounded card: a fixed white label sits above the count string taken from the view state. The
 * count arrives already as a string and is shown exactly as given, so any number formatting must
 * happen before it reaches this composable. A preview at the end renders the card inside the app
 * theme with a sample count.
 */
package au.com.ixvoza.dreamlabapp.presentation.contributions.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import au.com.ixvoza.dreamlabapp.R
import au.com.ixvoza.dreamlabapp.presentation.contributions.ContributionsViewModel
import au.com.ixvoza.dreamlabapp.presentation.theme.DreamLabTheme

/**
 * The caller's modifier is applied to the card and widened to full width, while the inner column
 * starts from a fresh Modifier, so caller padding or sizing never reaches the text content.
 */
@Composable
fun ContributionCalculationCard(
    modifier: Modifier = Modifier,
    calculation: ContributionsViewModel.ContributionsListItemViewState.ContributedCalculationsViewState
) {
    Card(
        modifier = modifier.fillMaxWidth(),
        shape = RoundedCornerShape(8.dp),
        backgroundColor = colorResource(id = R.color.project_card_background_secondary_selected)
    ) {
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = stringResource(R.string.calculations_ive_crunched),
                color = Color.White,
                style = MaterialTheme.typography.body1
            )
            // Tagged "calculations" so UI tests can locate the count node; any finder that looks
            // it up must use this exact tag string.
            Text(
                text = calculation.calculations,
                modifier = Modifier.testTag("calculations"),
                color = Color.White,
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.h5
            )
        }
    }
}

/**
 * Preview only; it wraps the card in DreamLabTheme so the MaterialTheme typography used by both
 * texts resolves to the app's styles.
 */
@Composable
@Preview
private fun ContributionsCalculationCardPreview() {
    DreamLabTheme {
        ContributionCalculationCard(
            calculation = ContributionsViewModel.ContributionsListItemViewState.ContributedCalculationsViewState(
                calculations = "123223"
            )
        )
    }
}
