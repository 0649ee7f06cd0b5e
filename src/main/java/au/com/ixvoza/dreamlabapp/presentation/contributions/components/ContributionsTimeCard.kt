/*
 * Renders a contribution time summary in white on a rounded card. ContributedTimeCard supplies the
 * card surface and a constraint layout, and leaves the placement of its contents for the given
 * item to contributedTimeConstraints. ContributedTimeStatistic builds one titled block: an
 * optional years figure, then days, hours and minutes side by side. ContributionTime draws each of
 * these as a zero-padded number over an uppercased plural label, and HorizontalDivider gives a
 * thin white rule.
 */
package au.com.ixvoza.dreamlabapp.presentation.contributions.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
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
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout

import au.com.ixvoza.dreamlabapp.R
import au.com.ixvoza.dreamlabapp.presentation.contributions.ContributionsViewModel
import au.com.ixvoza.dreamlabapp.presentation.theme.DreamLabTheme

@Composable
fun ContributedTimeCard(
    modifier: Modifier = Modifier,
    item: ContributionsViewModel.ContributionsListItemViewState.ContributedTimeViewState,
) {
    Card(
        modifier = modifier.fillMaxWidth(),
        shape = RoundedCornerShape(8.dp),
        backgroundColor = colorResource(R.color.project_card_background_primary_selected),
        contentColor = Color.White,
    ) {
        ConstraintLayout(
            modifier = Modifier
                .fillMaxWidth(),
        ) {
            contributedTimeConstraints(item)
        }
    }
}

@Composable
internal fun HorizontalDivider(modifier: Modifier = Modifier) =
    Box(
        modifier = modifier
            .height(1.dp)
            .fillMaxWidth()
            .background(Color.White),
    )

@Composable
fun ContributedTimeStatistic(
    modifier: Modifier = Modifier,
    title: String,
    years: Int?,
    days: Int,
    hours: Int,
    minutes: Int,
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = title,
            color = Color.White,
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.body2,
        )

        // Years appear only when a value is given; null drops both the figure and its spacer, so
        // days follow the title directly. The figure is centred with align, overriding the
        // column's Start alignment, and uses 20 sp instead of the 40 sp default.
        if (years != null) {
            Spacer(modifier = Modifier.height(4.dp))
            ContributionTime(
                modifier = Modifier.align(Alignment.CenterHorizontally),
                fontSize = 20.sp,
                time = years.toString(),
                label = pluralStringResource(R.plurals.years, years),
            )
        }

        Spacer(modifier = Modifier.height(2.dp))

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 24.dp, vertical = 0.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Each figure has weight 1, so the three split the width left after the 24 dp side
            // padding into equal thirds. pluralStringResource picks the label form from the count,
            // so days = 1 selects the singular quantity string.
            ContributionTime(
                modifier = Modifier.weight(1f),
                time = days.toString(),
                label = pluralStringResource(R.plurals.days, days),
            )

            ContributionTime(
                modifier = Modifier.weight(1f),
                time = hours.toString(),
                label = pluralStringResource(R.plurals.hours, hours),
            )

            ContributionTime(
                modifier = Modifier.weight(1f),
                time = minutes.toString(),
                label = pluralStringResource(R.plurals.minutes, minutes),
            )
        }
    }
}

@Composable
fun ContributionTime(
    modifier: Modifier = Modifier,
    fontSize: TextUnit = 40.sp,
    time: String,
    label: String,
) {
    Column(
        modifier = modifier.padding(horizontal = 4.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // padStart only pads up to two characters: "7" becomes "07", while "12" and "365" stay as
        // they are. The test tag is the label as passed in, before uppercasing, so tests find each
        // number by its localized label.
        Text(
            text = time.padStart(2, '0'),
            modifier = Modifier.testTag(label),
            color = Color.White,
            fontSize = fontSize,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.h4,
        )
        // No colour is set, so the label takes the surrounding content colour, which is white
        // inside ContributedTimeCard because of the card's contentColor.
        Text(
            text = label.uppercase(),
            fontWeight = FontWeight.Light,
            style = MaterialTheme.typography.body2,
        )
    }
}

@Composable
private fun ContributedTimeCardPreview() {
    DreamLabTheme { }
}
