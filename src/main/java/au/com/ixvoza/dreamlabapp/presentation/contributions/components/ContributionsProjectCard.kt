/*
 * Draws one project's contribution summary as a clickable rounded card, and clicking anywhere on
 * it calls the item's onClick. ContributionsProjectCard reads colors, visibility flags and the
 * time and calculation strings from its view state item. It passes the shared part to
 * ProjectDetailsHeader and builds two stat rows with ContributionsProjectCalculations. Each
 * visibility flag is an Int that the card compares with View.VISIBLE, so any other value, such as
 * GONE or INVISIBLE, drops that element entirely instead of reserving its space. The two preview
 * functions render the row and the card with fixed sample data.
 */
package au.com.ixvoza.dreamlabapp.presentation.contributions.components

import android.view.View
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import au.com.ixvoza.dreamlabapp.R
import au.com.ixvoza.dreamlabapp.presentation.contributions.ContributionsViewModel
import au.com.ixvoza.dreamlabapp.presentation.project.components.ProjectDetailsHeader
import au.com.ixvoza.dreamlabapp.presentation.shared.ProjectProgressViewState
import au.com.ixvoza.dreamlabapp.presentation.shared.ProjectSharedViewStateDelegate
import au.com.ixvoza.dreamlabapp.presentation.theme.DreamLabTheme
import au.com.ixvoza.dreamlabapp.presentation.theme.VodafoneColors
import au.com.ixvoza.dreamlabapp.util.viewstate.ButtonViewState

/**
 * The fields it reads from item.shared (headerBackgroundPrimaryColor, dividerColor,
 * headerTextColor) and item.iconColor are color resource ids resolved with colorResource. The text
 * values time and calculations are shown as given, with no formatting applied.
 */
@Composable
fun ContributionsProjectCard(
    modifier: Modifier = Modifier,
    item: ContributionsViewModel.ContributionsListItemViewState.ProjectContributionsViewState
) {
    // The modifier passed in comes first in the chain, so its padding sits outside the click area,
    // while fillMaxWidth and clickable are always appended.
    Card(
        modifier = modifier
            .fillMaxWidth()
            .clickable { item.onClick() },
        shape = RoundedCornerShape(8.dp),
        backgroundColor = colorResource(item.shared.headerBackgroundPrimaryColor)
    ) {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Spacer(modifier = Modifier.height(32.dp))

            ProjectDetailsHeader(
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 0.dp),
                shared = item.shared
            )

            Spacer(modifier = Modifier.height(16.dp))

            // The same dividerVisibility flag also controls the second, inset divider between the
            // two stat rows, so both dividers show or hide together.
            if (item.dividerVisibility == View.VISIBLE) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(1.dp)
                        .background(colorResource(item.shared.dividerColor))
                )
            }

            // This spacer sits outside the divider check, so with the divider hidden the header
            // still gets 16 + 16 = 32dp of gap below it.
            Spacer(modifier = Modifier.height(16.dp))


            // The heading and its trailing spacer are shown or hidden together, so a hidden
            // heading leaves no extra gap.
            if (item.headingVisibility == View.VISIBLE) {
                Text(
                    modifier = Modifier.padding(horizontal = 16.dp, vertical = 0.dp),
                    text = stringResource(R.string.my_contribution).uppercase(),
                    color = colorResource(R.color.textColorPrimary),
                    style = MaterialTheme.typography.subtitle2
                )

                Spacer(modifier = Modifier.height(16.dp))
            }

            // Only zero versus non-zero matters here; the value itself is never used as a color.
            // The rows use fixed teal and purple tiles instead, for example 10 in the preview
            // turns both tiles on.
            val iconWithBackground = item.contributionIconBackground != 0

            ContributionsProjectCalculations(
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 0.dp),
                icon = R.drawable.ic_time,
                iconBackground = if (iconWithBackground) VodafoneColors.teal else null,
                iconColor = colorResource(item.iconColor),
                headerText = stringResource(R.string.powering_this_project_for),
                headerTextColor = colorResource(item.shared.headerTextColor),
                amountText = item.time,
                labelVisible = item.labelsVisibility == View.VISIBLE
            )

            // The 8dp spacers on both sides are part of the conditional, so when the divider is
            // hidden the two rows sit directly against each other.
            if (item.dividerVisibility == View.VISIBLE) {
                Spacer(modifier = Modifier.height(8.dp))

                // The padding comes before background, so the 1dp line is drawn only after a 72dp
                // start inset: 16dp row padding + 40dp icon + 16dp spacer. This lines the divider
                // up with the text column of the rows.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(1.dp)
                        .padding(start = 72.dp)
                        .background(colorResource(item.shared.dividerColor))
                )

                Spacer(modifier = Modifier.height(8.dp))
            }

            ContributionsProjectCalculations(
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 0.dp),
                icon = R.drawable.ic_calculations,
                iconBackground = if (iconWithBackground) VodafoneColors.purple else null,
                iconColor = colorResource(item.iconColor),
                headerText = stringResource(R.string.i_have_crunched),
                headerTextColor = colorResource(item.shared.headerTextColor),
                amountText = item.calculations,
                labelVisible = item.labelsVisibility == View.VISIBLE
            )

            Spacer(modifier = Modifier.height(16.dp))
        }
    }
}

/**
 * Draws one stat row: a 40dp icon tile followed by an optional label and an amount. A null
 * iconBackground leaves the tile transparent, and headerTextColor colors both texts.
 */
@Composable
fun ContributionsProjectCalculations(
    modifier: Modifier = Modifier,
    icon: Int,
    iconBackground: Color?,
    iconColor: Color,
    headerText: String,
    headerTextColor: Color,
    amountText: String,
    labelVisible: Boolean
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // clip comes before any background in the chain, so the background added below is drawn
        // with the 4dp rounded corners.
        val iconModifier = Modifier
            .size(40.dp)
            .clip(RoundedCornerShape(4.dp))
        // The icon gets a background only when a background color is given
        val styledIconModifier = iconBackground
            ?.let { iconModifier.background(it) }
            ?: iconModifier

        Box(
            modifier = styledIconModifier,
            contentAlignment = Alignment.Center
        ) {
            // The icon is purely decorative, so it has no content description, and it fills the
            // whole 40dp tile tinted with iconColor.
            Icon(
                painterResource(icon),
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                tint = iconColor
            )
        }

        Spacer(modifier = Modifier.width(16.dp))

        // weight(1f) gives the text column all the row width left after the icon and spacer, so
        // long text wraps inside the card.
        Column(
            modifier = Modifier
                .weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // When labelVisible is false only the amount is drawn, and it stays vertically centred
            // against the icon.
            if (labelVisible) {
                Text(
                    text = headerText,
                    color = headerTextColor,
                    style = MaterialTheme.typography.subtitle1
                )
            }

            Text(
                text = amountText,
                color = headerTextColor,
                style = MaterialTheme.typography.subtitle2
            )
        }
    }
}

/**
 * Shows a row with the purple tile and the label hidden, so only the amount "45" appears next to
 * the icon.
 */
@Preview
@Composable
private fun ContributionsProjectCalculationsPreview() {
    DreamLabTheme {
        ContributionsProjectCalculations(
            icon = R.drawable.ic_calculations,
            iconBackground = VodafoneColors.purple,
            iconColor = colorResource(R.color.purple_1),
            headerText = "Powering this project for",
            headerTextColor = Color.Gray,
            amountText = "45",
            labelVisible = false
        )
    }
}

/**
 * The preview uses 0 for dividerVisibility and headingVisibility, which equals View.VISIBLE, so
 * the card shows both dividers, the heading and both labels. The shared delegate's own boolean
 * dividerVisibility is not read by the card itself.
 */
@Preview
@Composable
private fun ContributionsProjectCardPreview() {
    DreamLabTheme {
        ContributionsProjectCard(
            modifier = Modifier.padding(8.dp),
            item = ContributionsViewModel.ContributionsListItemViewState.ProjectContributionsViewState(
                onClick = {},
                dividerVisibility = 0,
                labelsVisibility = View.VISIBLE,
                headingVisibility = 0,
                contributionIconBackground = 10,
                iconColor = R.color.purple_1,
                time = "12",
                calculations = "150",
                shared = ProjectSharedViewStateDelegate(
                    headerTextColor = R.color.textColorPrimary,
                    headerBackgroundPrimaryColor = R.color.project_card_background_primary_unselected,
                    headerBackgroundSecondaryColor = R.color.project_card_background_primary_unselected,
                    dividerColor = R.color.contributions_project_card_divider,
                    dividerVisibility = false,
                    key = "key",
                    name = "Project Name",
                    partnerImageUrl = "https://example.com/image.jpg",
                    partnerTitle = "Project tagline",
                    characterImageUrl = "https://example.com/image.jpg",
                    progress = ProjectProgressViewState(
                        progressBackgroundColor = android.R.color.transparent,
                        progressIndicatorColor = R.color.purple_1,
                        progressBarColor = R.color.contributions_project_card_divider,
                        textColor = R.color.textColorPrimary,
                        progress = 100,
                        progressPercent = "100",
                    ),
                    button = ButtonViewState(text = "Select", textColor = R.color.textColorPrimary, backgroundColor = R.color.purple_1),
                )
            )
        )
    }
}
