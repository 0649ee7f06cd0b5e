/*
 * Renders a scrollable list of project cards with Jetpack Compose. ProjectScreen lays out one
 * ProjectCard per item state. Each card stacks a ProjectDetailsHeader over the animated primary
 * colour, then ProjectPartnerDetails over the animated secondary colour. Most colours here come in
 * as resource ids in the view states and are resolved with colorResource before being animated, so
 * a state change fades the colours instead of snapping them. The sample values at the top feed
 * only the two previews.
 */
package au.com.ixvoza.dreamlabapp.presentation.project

import android.view.View
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import au.com.ixvoza.dreamlabapp.R
import au.com.ixvoza.dreamlabapp.presentation.project.components.ProjectDetailsHeader
import au.com.ixvoza.dreamlabapp.presentation.shared.ProjectAndCountryDetailsViewState
import au.com.ixvoza.dreamlabapp.presentation.shared.ProjectProgressViewState
import au.com.ixvoza.dreamlabapp.presentation.shared.ProjectSharedViewStateDelegate
import au.com.ixvoza.dreamlabapp.presentation.theme.DreamLabTheme
import au.com.ixvoza.dreamlabapp.util.viewstate.ButtonViewState
import coil.compose.AsyncImage

// Sample data used by the previews
private val item = ProjectSharedViewStateDelegate(
    headerTextColor = R.color.project_card_foreground_selected,
    headerBackgroundPrimaryColor = R.color.project_card_background_primary_selected,
    headerBackgroundSecondaryColor = R.color.project_card_background_secondary_selected,
    dividerColor = R.color.contributions_project_card_divider,
    dividerVisibility = true,
    key = "key",
    name = "name",
    partnerImageUrl = "partnerLogoUrl",
    partnerTitle = "partnerTitle",
    characterImageUrl = "characterImageUrl",
    progress = ProjectProgressViewState(
        progressBarVisibility = true,
        progressBackgroundColor = android.R.color.transparent,
        progressIndicatorColor = android.R.color.white,
        progressBarColor = R.color.white_opacity_20,
        textColor = R.color.project_card_foreground_selected,
        progress = 50,
        progressPercent = "50%",
    ),
    button = ButtonViewState(
        text = "Selected",
        textColor = android.R.color.white,
        backgroundColor = R.color.project_list_item_button_select_background_selected,
        isEnabled = false,
    )
)

/**
 * Wraps the sample shared state with flag and country data, so the nested path used below, such as
 * item.shared.shared.key, has values in previews.
 */
private val countryView = ProjectAndCountryDetailsViewState(
    shared = item,
    flagImageUrl = "flag url",
    country = "Germany",
)

/**
 * Top-level sample item. Its onClick does nothing, so tapping a preview card has no effect.
 */
private val listItem = ProjectListViewModel.ProjectListItemViewState(
    shared = countryView,
    summary = "this is a summary",
    onClick = {},
)

/**
 * Each row is keyed by the innermost key, item.shared.shared.key, so keys must be unique across
 * the list: LazyColumn throws on a duplicate key. Stable keys also let a card keep its running
 * colour animations when rows move.
 */
@Composable
fun ProjectScreen(items: List<ProjectListViewModel.ProjectListItemViewState>) {
    LazyColumn(
        contentPadding = PaddingValues(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        // Items of the same runtime class share one content type, so their rows can reuse each
        // other's compositions while scrolling.
        items(
            items = items,
            key = { item ->
                item.shared.shared.key
            },
            contentType = {
                it::class.simpleName
            }
        ) {
            ProjectCard(
                listItem = it,
            )
        }
    }
}

/**
 * The whole card is clickable, with the list item's onClick as the action. The body is a column
 * painted with the animated primary header colour.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ProjectCard(listItem: ProjectListViewModel.ProjectListItemViewState) {
    val shape = RoundedCornerShape(8.dp)
    Card(
        onClick = {
            if (listItem.shared.progress.statusText != R.string.coming_soon) {
                // Runs only when the progress status text is not the coming soon string, so a tap
                // on such a project is dropped.
                listItem.onClick.invoke()
            }
        },
        shape = shape,
    ) {
        // bgColor is read inside drawBehind, that is, only during drawing, so each animation frame
        // redraws the column without recomposing it.
        val bgColor: Color by animateColorAsState(
            targetValue = colorResource(listItem.shared.headerBackgroundPrimaryColor)
        )
        Column(
            modifier = Modifier.drawBehind { drawRect(color = bgColor) },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The larger top padding (32dp) gives the header extra room above its content.
            ProjectDetailsHeader(
                modifier = Modifier.padding(start = 16.dp, top = 32.dp, end = 16.dp, bottom = 16.dp),
                shared = listItem.shared,
            )
            // ProjectPartnerDetails fades the divider out rather than removing it.
            ProjectPartnerDetails(
                item = listItem,
                showDivider = listItem.shared.dividerVisibility
            )
        }
    }
}

/**
 * Lower part of a card: a divider, then the country with its flag, then the summary, then an
 * optional action button, all over the animated secondary header colour. The modifier parameter
 * applies only to the outer column.
 */
@Composable
fun ProjectPartnerDetails(
    modifier: Modifier = Modifier,
    item: ProjectListViewModel.ProjectListItemViewState,
    showDivider: Boolean,
) {
    val bgColor: Color by animateColorAsState(
        targetValue = colorResource(item.shared.shared.headerBackgroundSecondaryColor))
    Column(
        modifier = modifier
            .fillMaxWidth()
            .drawBehind { drawRect(color = bgColor) },
    ) {
        // Animates between 1 and 0 as showDivider changes.
        val dividerAlpha by animateFloatAsState(
            targetValue = if (showDivider) 1.0f else 0.0f,
        )
        // The divider always keeps its 1dp height. Only its alpha changes, so toggling it never
        // shifts the content below.
        Box(modifier = Modifier
            .graphicsLayer { this.alpha = dividerAlpha }
            .background(colorResource(item.shared.dividerColor))
            .height(1.dp)
            .fillMaxWidth()
        )
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The country label and the summary share one animated text colour, so they change
            // together.
            val headerTextColor by animateColorAsState(
                targetValue = colorResource(item.shared.headerTextColor)
            )
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Flag is fixed at 24 by 16 dp. The country name serves as its content
                // description.
                AsyncImage(
                    model = item.shared.flagImageUrl,
                    contentDescription = item.shared.country,
                    modifier = Modifier
                        .size(width = 24.dp, height = 16.dp),
                )
                // Shows the country in upper case next to the flag.
                Text(
                    modifier = Modifier.padding(start = 8.dp),
                    text = item.shared.country.uppercase(),
                    color = headerTextColor,
                    style = MaterialTheme.typography.subtitle2,
                )
            }
            Spacer(modifier = Modifier.height(8.dp))
            Text(
                text = item.summary,
                color = headerTextColor,
                style = MaterialTheme.typography.body2,
            )
            // The button shows only when its visibility equals View.VISIBLE. Both INVISIBLE and
            // GONE hide it, and the change fades and expands or collapses the row's height.
            AnimatedVisibility(visible = item.shared.button.visibility == View.VISIBLE) {
                // Captures the hosting Android View, because the button state's click listener
                // takes a View argument.
                val view = LocalView.current
                val backgroundColor by animateColorAsState(
                    targetValue = colorResource(item.shared.button.backgroundColor))
                val textColor by animateColorAsState(targetValue = colorResource(item.shared.button.textColor))
                // The disabled colours match the enabled ones. A disabled button, like the
                // sample's Selected state with isEnabled false, looks the same and just stops
                // taking clicks.
                Button(
                    onClick = { item.shared.button.onClickListener.onClick(view) },
                    modifier = Modifier.padding(top = 16.dp),
                    enabled = item.shared.button.isEnabled,
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = backgroundColor,
                        contentColor = textColor,
                        disabledBackgroundColor = backgroundColor,
                        disabledContentColor = textColor,
                    ),
                ) {
                    // animateContentSize makes the button grow or shrink smoothly when the label
                    // text changes length.
                    Text(
                        text = item.shared.button.text.uppercase(),
                        modifier = Modifier.animateContentSize(),
                    )
                }
            }
        }
    }
}

/**
 * Previews a full card inside the app theme, so its typography matches the app.
 */
@Preview
@Composable
private fun ProjectCardPreview() {
    DreamLabTheme {
        ProjectCard(listItem = listItem)
    }
}

/**
 * Previews only the partner section without DreamLabTheme, so MaterialTheme typography falls back
 * to the Material defaults.
 */
@Preview
@Composable
private fun ProjectPartnerDetailsPreview() {
    ProjectPartnerDetails(
        item = listItem,
        showDivider = listItem.shared.dividerVisibility,
    )
}
