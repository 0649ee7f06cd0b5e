/*
 * Renders the header of a project details screen with Jetpack Compose. ProjectDetailsHeader stacks
 * ProjectDetails above ProjectProgress with a 16dp gap between them. It passes the whole
 * ProjectSharedViewState to ProjectDetails and only its progress field to ProjectProgress.
 * ProjectDetails places a column of partner logo, partner title and project name beside a
 * fixed-size character image. ProjectProgress draws an optional bar, then one row holding an
 * optional icon and either a status string or a percent-complete message. Colours, strings and
 * drawables arrive as resource IDs and are resolved during composition.
 */
package au.com.ixvoza.dreamlabapp.presentation.project.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import au.com.ixvoza.dreamlabapp.R
import au.com.ixvoza.dreamlabapp.presentation.shared.ProjectProgressViewState
import au.com.ixvoza.dreamlabapp.presentation.shared.ProjectSharedViewState
import au.com.ixvoza.dreamlabapp.presentation.shared.ProjectSharedViewStateDelegate
import au.com.ixvoza.dreamlabapp.presentation.theme.DreamLabTheme
import au.com.ixvoza.dreamlabapp.presentation.theme.dreamLabSubtitleAccent
import au.com.ixvoza.dreamlabapp.presentation.util.setImageUrl
import au.com.ixvoza.dreamlabapp.util.viewstate.ButtonViewState
import coil.compose.AsyncImage

/**
 * Divides the integer progress into the fraction that LinearProgressIndicator takes, so a progress
 * of 34 becomes 0.34f.
 */
@Suppress("MagicNumber")
private const val PERCENT = 100f

@Composable
fun ProjectDetailsHeader(
    modifier: Modifier = Modifier,
    shared: ProjectSharedViewState,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        ProjectDetails(
            item = shared,
        )

        Spacer(modifier = Modifier.height(16.dp))

        // Only the progress sub-state goes down, so ProjectProgress reads none of the header
        // colours or images.
        ProjectProgress(
            item = shared.progress,
        )
    }
}

@Composable
fun ProjectDetails(
    modifier: Modifier = Modifier,
    item: ProjectSharedViewState,
) {
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // In a Row, weighted children are measured after unweighted ones. The text column
        // therefore gets the width left over once the 100dp character image is placed.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The clip is applied ahead of the size modifiers, so the logo is cut to a 60dp
            // circle. contentDescription is null, and the same URL is passed to setImageUrl inside
            // the semantics block.
            AsyncImage(
                model = item.partnerImageUrl,
                contentDescription = null,
                modifier = Modifier
                    .clip(CircleShape)
                    .height(60.dp)
                    .width(60.dp)
                    .semantics {
                        setImageUrl(item.partnerImageUrl)
                    },
            )

            Spacer(modifier = Modifier.height(16.dp))

            // Kotlin's uppercase() ignores the device locale, so a title converts the same way in
            // every language setting.
            Text(
                text = item.partnerTitle.uppercase(),
                color = colorResource(item.headerTextColor),
                style = MaterialTheme.typography.subtitle2,
            )

            Spacer(modifier = Modifier.height(8.dp))

            // The explicit 28.sp takes precedence over the font size in the h4 style, while the
            // rest of h4 still applies.
            Text(
                text = item.name,
                fontSize = 28.sp,
                color = colorResource(item.headerTextColor),
                style = MaterialTheme.typography.h4,
            )
        }

        // The image has a fixed 100 by 215 dp size and, unlike the logo, is not clipped. Its
        // height may make the Row taller than the text column.
        AsyncImage(
            model = item.characterImageUrl,
            contentDescription = null,
            modifier = Modifier
                .size(width = 100.dp, height = 215.dp)
                .semantics {
                    setImageUrl(item.characterImageUrl)
                },
        )
    }
}

@Composable
fun ProjectProgress(
    modifier: Modifier = Modifier,
    item: ProjectProgressViewState,
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // When false, the bar is removed from the layout entirely, but the status row below is
        // still shown.
        if (item.progressBarVisibility) {
            LinearProgressIndicator(
                progress = item.progress / PERCENT,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(8.dp)
                    .clip(RoundedCornerShape(1.dp))
                    .testTag("ProjectProgress"),
                color = colorResource(item.progressIndicatorColor),
                backgroundColor = colorResource(item.progressBarColor),
            )
        }

        // The 8dp top padding stays even when the bar is hidden, so the row keeps a gap above it.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 8.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The icon appears only when a drawable ID is present. It is tinted with the same
            // textColor as the percent message.
            if (item.completedDrawable != null) {
                Icon(
                    painter = painterResource(item.completedDrawable),
                    contentDescription = null,
                    modifier = Modifier.testTag("ProgressIcon"),
                    tint = colorResource(item.textColor),
                )
            }
            // A non-null status string wins over the percent message. This branch passes no
            // colour, so its colour comes from the dreamLabSubtitleAccent style rather than from
            // textColor.
            if (item.statusText != null) {
                Text(
                    text = stringResource(item.statusText),
                    fontSize = 18.sp,
                    style = MaterialTheme.typography.dreamLabSubtitleAccent,
                )
            } else {
                // progressPercent is a preformatted string put into the resource's placeholder, so
                // it need not match the progress value. The previews pass progress 0 with "34".
                Text(
                    text = stringResource(R.string.project_is_percent_complete, item.progressPercent),
                    color = colorResource(item.textColor),
                    style = MaterialTheme.typography.body2,
                )
            }
        }
    }
}

/**
 * Renders only ProjectDetails, so the progress, divider, button and key values in the delegate are
 * not drawn here. Both images point at network URLs.
 */
@Preview
@Composable
private fun ProjectDetailsPreview() {
    DreamLabTheme {
        ProjectDetails(
            item = ProjectSharedViewStateDelegate(
                partnerImageUrl = "https://picsum.photos/200",
                partnerTitle = "Partner Name",
                name = "Sample Project",
                characterImageUrl = "https://picsum.photos/200",
                progress = ProjectProgressViewState(
                    progress = 0,
                    progressPercent = "34",
                    progressBackgroundColor = android.R.color.transparent,
                    progressIndicatorColor = R.color.light_blue,
                    progressBarColor = R.color.purple,
                    textColor = R.color.white,
                    statusText = null,
                    completedDrawable = null,
                    progressBarVisibility = true,
                ),
                headerTextColor = R.color.white,
                headerBackgroundPrimaryColor = R.color.purple,
                headerBackgroundSecondaryColor = R.color.purple,
                dividerColor = R.color.white,
                dividerVisibility = false,
                key = "key",
                button = ButtonViewState(text = "Select", textColor = R.color.white, backgroundColor = R.color.purple),
            ),
        )
    }
}

/**
 * Because statusText and completedDrawable are null, this preview shows the percent branch with no
 * icon. The bar is visible, but at progress 0 it shows no fill.
 */
@Preview
@Composable
private fun ProjectProgressPreview() {
    DreamLabTheme {
        ProjectProgress(
            item = ProjectProgressViewState(
                progress = 0,
                progressPercent = "34",
                progressBackgroundColor = android.R.color.transparent,
                progressIndicatorColor = R.color.light_blue,
                progressBarColor = R.color.purple,
                textColor = R.color.white,
                statusText = null,
                completedDrawable = null,
                progressBarVisibility = true,
            ),
        )
    }
}
