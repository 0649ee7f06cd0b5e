/*
 * Renders a project's detail page in Compose as a scrolling column, with an optional full-width
 * action button pinned beneath it. The scrolling part holds a header (flag, country, name,
 * character image and progress bar), a partner row, and the mission and statistics text.
 * ProjectDetailsScreen reads everything from a ProjectDetailsViewState. It resolves the colour
 * resource ids in state.shared to Color values and passes them down; the child composables then
 * animate colour changes with animateColorAsState. Progress arrives as a 0–100 value and is
 * divided by PERCENT into the 0–1 fraction that LinearProgressIndicator takes. The preview
 * functions draw this screen and its parts from the private sample values completedItem,
 * countryView and detailsItem.
 */
package au.com.ixvoza.dreamlabapp.presentation.project

import android.view.View
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.ContentAlpha
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.ScaleFactor
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import au.com.ixvoza.dreamlabapp.R
import au.com.ixvoza.dreamlabapp.presentation.components.LinkText
import au.com.ixvoza.dreamlabapp.presentation.shared.ProjectAndCountryDetailsViewState
import au.com.ixvoza.dreamlabapp.presentation.shared.ProjectProgressViewState
import au.com.ixvoza.dreamlabapp.presentation.shared.ProjectSharedViewStateDelegate
import au.com.ixvoza.dreamlabapp.presentation.theme.DreamLabTheme
import au.com.ixvoza.dreamlabapp.presentation.util.animateColorResource
import au.com.ixvoza.dreamlabapp.util.viewstate.ButtonViewState
import coil.compose.AsyncImage

/**
 * Screen entry point. Its only inputs are the parent's nested-scroll connection and one view-state
 * snapshot; all click handling is delegated to callbacks held in that state.
 */
@Composable
@Suppress("FunctionNaming")
fun ProjectDetailsScreen(
    nestedScrollConnection: NestedScrollConnection,
    state: ProjectDetailsViewModel.ProjectDetailsViewState,
) {
    Column {
        // The weight(1f) column takes whatever height the button leaves, so the button stays on
        // screen while this part scrolls. The nestedScroll modifier sits outside verticalScroll,
        // so the supplied connection receives the scroll deltas this column dispatches.
        Column(
            Modifier
                .weight(1f)
                .fillMaxWidth()
                .background(colorResource(id = R.color.project_details_background))
                .nestedScroll(nestedScrollConnection)
                .verticalScroll(rememberScrollState()),
        ) {
            // run makes the shared fields readable unqualified. Progress must be written as
            // this.progress, because the local progress declared just below shadows the field from
            // that point on.
            state.shared.run {
                val animateHeaderBackgroundPrimaryColor = this.headerBackgroundPrimaryColor.animateColorResource()
                val animateHeaderTextColor = colorResource(this.headerTextColor)
                // The fraction is remembered per raw progress value, so it is only recomputed when
                // that value changes. For example, 50 becomes 50 / 100f = 0.5f.
                val progress by remember(this.progress.progress) {
                    derivedStateOf { this.progress.progress.div(PERCENT) }
                }
                val animateProgressIndicatorColor = colorResource(this.progress.progressIndicatorColor)
                val animateProgressBarBackgroundColor = colorResource(this.progress.progressBarColor)
                val animateProgressTextColor = colorResource(this.progress.textColor)
                // drawBehind comes before padding, so the primary colour also fills the 52dp top
                // padding strip above the header content.
                ProjectDetailsHeader(
                    modifier = Modifier
                        .drawBehind {
                            drawRect(animateHeaderBackgroundPrimaryColor)
                        }
                        .padding(top = 52.dp),
                    name = name,
                    flagUrl = flagImageUrl,
                    country = country,
                    characterImage = characterImageUrl,
                    progress = progress,
                    progressText = this.progress.progressPercent,
                    progressCompletedDrawable = this.progress.completedDrawable,
                    headerTextColor = animateHeaderTextColor,
                    progressIndicatorColor = animateProgressIndicatorColor,
                    progressBackgroundColor = animateProgressBarBackgroundColor,
                    progressTextColor = animateProgressTextColor,
                )
            }

            // The secondary header colour paints the partner strip, including its 16dp/8dp
            // padding, in the same way as the header above it.
            val animateHeaderBackgroundSecondaryColor = state.shared.headerBackgroundSecondaryColor.animateColorResource()

            PartnerDetails(
                modifier = Modifier
                    .drawBehind {
                        drawRect(animateHeaderBackgroundSecondaryColor)
                    }
                    .padding(horizontal = 16.dp, vertical = 8.dp),
                name = state.shared.partnerTitle,
                link = state.partnerUrl,
                image = state.shared.partnerImageUrl,
                textColor = colorResource(state.shared.headerTextColor),
                onLinkClick = state.onPartnerUrlClick,
            )

            TextContents(
                mission = state.mission,
                totalCalculations = state.totalCalculations,
                completedCalculations = state.completedCalculations,
                totalContributors = state.totalContributors,
                supportedResearch = state.supportedResearch,
            )
        }
        // The button is only composed for View.VISIBLE. GONE and INVISIBLE both leave it out
        // entirely, with no reserved space, so the scroll area then fills the whole height.
        if (state.shared.button.visibility == View.VISIBLE) {
            // The current Android View is captured because the state's onClickListener is a View
            // click listener that expects a View argument.
            val view = LocalView.current
            val buttonBackgroundColor = state.shared.button.backgroundColor.animateColorResource()
            val buttonTextColor = state.shared.button.textColor.animateColorResource()
            // The disabled colours equal the enabled ones, so a disabled button looks the same and
            // only stops responding to taps.
            val buttonColors = ButtonDefaults.buttonColors(
                backgroundColor = buttonBackgroundColor,
                contentColor = buttonTextColor,
                disabledBackgroundColor = buttonBackgroundColor,
                disabledContentColor = buttonTextColor,
            )
            Button(
                onClick = { state.shared.button.onClickListener.onClick(view) },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(8.dp),
                enabled = state.shared.button.isEnabled,
                colors = buttonColors,
            ) {
                // animateContentSize smooths the width change when the button label text changes
                // between states.
                Text(
                    text = state.shared.button.text.uppercase(),
                    modifier = Modifier.animateContentSize(),
                )
            }
        }
    }
}

/**
 * Lays out the mission section and the four statistics blocks in a single column under one
 * provided content colour.
 */
@Composable
private fun TextContents(
    mission: String,
    totalCalculations: String,
    completedCalculations: String,
    totalContributors: String,
    supportedResearch: String,
) {
    // Texts below that set no colour of their own, either directly or through their style, take
    // this colour from LocalContentColor.
    CompositionLocalProvider(
        LocalContentColor provides
            R.color.textColorPrimary.animateColorResource(),
    ) {
        Column {
            Text(
                stringResource(R.string.project_mission),
                modifier = Modifier
                    .padding(start = 16.dp, top = 32.dp, end = 16.dp),
                style = MaterialTheme.typography.h5,
            )
            val missionUrl = Regex("https?:[^\\s\"<>]+").find(mission)?.value

            // Display the parsed mission
            missionUrl?.let {
                // Because LinkText returns Unit, the let block never yields null, so the plain
                // Text after ?: runs only when no URL was found. Only that first match goes into
                // the map, as both key and value; any later URLs in the mission get no entry.
                LinkText(
                    Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp),
                    mission,
                    mapOf(it to it),
                    MaterialTheme.typography.body1.copy(
                        color = colorResource(R.color.textColorPrimary),
                    ),
                    colorResource(R.color.social_login_link),
                    FontWeight.Normal,
                    TextDecoration.Underline,
                )
            } ?: Text(
                mission,
                modifier = Modifier
                    .padding(start = 16.dp, top = 16.dp, end = 16.dp),
                style = MaterialTheme.typography.body1,
            )

            Text(
                stringResource(id = R.string.project_statistics),
                modifier = Modifier
                    .padding(start = 16.dp, top = 32.dp, end = 16.dp),
                style = MaterialTheme.typography.h5,
            )
            // Each block pads 16dp on every side, so adjacent blocks sit 32dp apart: 16dp from the
            // bottom of one plus 16dp from the top of the next.
            Calculations(
                modifier = Modifier
                    .padding(16.dp),
                title = stringResource(id = R.string.total_required_calculations),
                content = totalCalculations,
            )
            Calculations(
                modifier = Modifier
                    .padding(16.dp),
                title = stringResource(id = R.string.total_calculations_crunched),
                content = completedCalculations,
            )
            Calculations(
                modifier = Modifier
                    .padding(16.dp),
                title = stringResource(id = R.string.total_contributors),
                content = totalContributors,
            )
            Calculations(
                modifier = Modifier
                    .padding(16.dp),
                title = stringResource(id = R.string.Research_focus),
                content = supportedResearch,
            )
        }
    }
}

/**
 * Preview with the sample detailsItem. Its button visibility is View.GONE, so the preview shows no
 * bottom button.
 */
@Composable
@Preview
fun ProjectDetailsScreenPreview() {
    DreamLabTheme {
        ProjectDetailsScreen(
            nestedScrollConnection = object : NestedScrollConnection {},
            state = detailsItem,
        )
    }
}

/**
 * Shows one statistics block by itself with a long formatted number, to check how wide values
 * render.
 */
@Composable
@Preview
fun CalculationsPreview() {
    DreamLabTheme {
        Calculations(title = "Total required action", content = "67,859,871,907")
    }
}

/**
 * Divisor that turns a 0–100 progress value into the 0–1 fraction drawn by
 * LinearProgressIndicator.
 */
private const val PERCENT = 100f

/**
 * Sample shared state for the previews, passed entirely by position. If the constructor parameters
 * of these classes are reordered, same-typed values can shift without a compile error. Its
 * progress of 50 with the text "50%" draws a half-filled bar.
 */
private val completedItem = ProjectSharedViewStateDelegate(
    R.color.textColorPrimary,
    R.color.project_card_background_primary_unselected,
    R.color.project_card_background_secondary_selected,
    R.color.contributions_project_card_divider,
    false,
    "completed", "Update required name", "partnerLogoUrl",
    "partnerTitle", "characterImageUrl",
    ProjectProgressViewState(
        true,
        android.R.color.transparent,
        android.R.color.white,
        R.color.white_opacity_20,
        R.color.project_card_foreground_selected,
        50,
        "50%",
    ),
    ButtonViewState(
        "Select",
        R.color.vodafone_red,
        R.color.gray_level_1,
        View.GONE,
        false,
    ),
)

/**
 * Wraps the sample shared state with a flag URL and a country name for the preview header.
 */
private val countryView =
    ProjectAndCountryDetailsViewState(
        completedItem,
        "flag url",
        "Germany",
    )

/**
 * Sample screen state built by position from countryView and placeholder strings. The trailing {}
 * is a no-op callback, so tapping in the preview does nothing.
 */
private val detailsItem = ProjectDetailsViewModel.ProjectDetailsViewState(
    countryView,
    "partnerUrl",
    "partnerWebsiteUrl",
    "description",
    "100,000,000",
    "20,000,000",
    "323,234",
    "cancersSupported",
    {},
)

/**
 * A public statistics block: the title in body1, an 8dp gap, then the value in bold body1. The
 * caller's modifier is applied to the outer column only.
 */
@Composable
fun Calculations(
    modifier: Modifier = Modifier,
    title: String,
    content: String,
) {
    Column(modifier = modifier) {
        Text(
            text = title,
            style = MaterialTheme.typography.body1,
        )
        Spacer(Modifier.height(8.dp))
        Text(
            text = content,
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.body1,
        )
    }
}

/**
 * Shows the flag, country and name block by itself, without the header's ConstraintLayout around
 * it.
 */
@Composable
@Preview
fun HeaderContentPreview() {
    DreamLabTheme {
        HeaderContent(
            headerTextColor = colorResource(R.color.textColorPrimary),
            flagUrl = "flag url",
            country = "Germany",
            name = "Update required name",
        )
    }
}

/**
 * Shows the partner row with placeholder strings and a no-op link callback.
 */
@Composable
@Preview
fun PartnerDetailsPreview() {
    DreamLabTheme {
        PartnerDetails(
            modifier = Modifier
                .padding(horizontal = 16.dp, vertical = 8.dp),
            name = "partnerTitle",
            link = "partnerWebsiteUrl",
            image = "partnerImageUrl",
            textColor = colorResource(R.color.textColorPrimary),
            onLinkClick = {},
        )
    }
}

@Suppress("LongParameterList")
@Composable
private fun ProjectDetailsHeader(
    modifier: Modifier = Modifier,
    name: String,
    flagUrl: String,
    country: String,
    characterImage: String,
    progress: Float,
    progressText: String,
    progressCompletedDrawable: Int?,
    headerTextColor: Color,
    progressIndicatorColor: Color,
    progressBackgroundColor: Color,
    progressTextColor: Color,
) {
    ConstraintLayout(
        modifier
            .fillMaxWidth(),
    ) {
        val (hostImage, headerContent, progressBar, progressRow) = createRefs()
        HeaderContent(
            modifier = Modifier
                .constrainAs(headerContent) {
                    // The 12dp margin keeps the name text clear of the top of the progress bar.
                    bottom.linkTo(
                        progressBar.top,
                        margin = 12.dp,
                    )
                    centerHorizontallyTo(hostImage)
                    // The final horizontal links run from 16dp after the parent start to 16dp
                    // before the image. With fillToConstraints, long names wrap within that width
                    // rather than running under the image.
                    start.linkTo(parent.start, margin = 16.dp)
                    end.linkTo(hostImage.start, margin = 16.dp)
                    width = Dimension.fillToConstraints
                },
            headerTextColor = headerTextColor,
            flagUrl = flagUrl,
            country = country,
            name = name,
        )
        val density = LocalDensity.current
        // The character image has a fixed 160x320dp box. Because the box sets the image's height,
        // it largely determines how tall the header is.
        AsyncImage(
            model = characterImage,
            contentDescription = null,
            modifier =
                Modifier
                    .size(width = 160.dp, height = 320.dp)
                    .constrainAs(hostImage) {
                        bottom.linkTo(parent.bottom)
                        end.linkTo(parent.end)
                    },
            alignment = Alignment.TopCenter,
            contentScale = remember(density) {
                // Scales the character image to cover a 200 x 400 dp area
                object : ContentScale {
                    /**
                     * The scale ignores dstSize and picks the larger of the two ratios, so the
                     * image covers at least 200x400dp. For example, at density 2 a 100x400px
                     * source gives max(400/100, 800/400) = 4, which draws it at 400x1600px. With
                     * TopCenter alignment, that overflow extends past the bottom and equally past
                     * both sides.
                     */
                    override fun computeScaleFactor(srcSize: Size, dstSize: Size): ScaleFactor {
                        val scale = with(density) {
                            maxOf(200.dp.toPx() / srcSize.width, 400.dp.toPx() / srcSize.height)
                        }
                        return ScaleFactor(scale, scale)
                    }
                }
            },
        )
        // The bar spans the full header width and sits directly on top of the progress row. It is
        // 8dp tall and clipped to 1dp rounded corners.
        LinearProgressIndicator(
            progress = progress,
            modifier = Modifier
                .height(8.dp)
                .clip(RoundedCornerShape(1.dp))
                .constrainAs(progressBar) {
                    end.linkTo(parent.end)
                    start.linkTo(parent.start)
                    bottom.linkTo(progressRow.top)
                    width = Dimension.fillToConstraints
                },
            color = animateColorAsState(progressIndicatorColor).value,
            backgroundColor = animateColorAsState(progressBackgroundColor).value,
        )
        // The row's bottom is aligned to the image's bottom, so the progress text shares the
        // header's bottom edge. Its end keeps 16dp from the parent's end.
        Row(
            modifier =
                Modifier
                    .constrainAs(progressRow) {
                        start.linkTo(parent.start)
                        end.linkTo(parent.end, 16.dp)
                        bottom.linkTo(hostImage.bottom)
                    },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The Material Text below has no explicit colour, so it draws in the animated progress
            // text colour at ContentAlpha.high.
            CompositionLocalProvider(
                LocalContentColor provides animateColorAsState(progressTextColor).value,
                LocalContentAlpha provides ContentAlpha.high,
            ) {
                // A null drawable id shows the percentage text alone. A non-null id puts the icon
                // 5dp before the text.
                progressCompletedDrawable?.let {
                    Image(
                        painterResource(it),
                        contentDescription = null,
                        modifier = Modifier.padding(end = 5.dp),
                    )
                }
                Text(text = progressText)
            }
        }
    }
}

/**
 * A single column: a row with the flag and the upper-cased country, an 8dp gap, then the project
 * name in h4 with its font size overridden to 28sp.
 */
@Composable
private fun HeaderContent(
    modifier: Modifier = Modifier,
    headerTextColor: Color,
    flagUrl: String,
    country: String,
    name: String,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // One animated colour state is shared by the country and name texts, so both change colour
        // together.
        val textColor = animateColorAsState(headerTextColor)
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {
            // ContentScale.Fit keeps the flag's aspect ratio inside the 24x16dp box. The country
            // name serves as the image's accessibility description.
            AsyncImage(
                model = flagUrl,
                contentDescription = country,
                modifier = Modifier
                    .size(width = 24.dp, height = 16.dp),
                contentScale = ContentScale.Fit,
            )
            Spacer(Modifier.width(8.dp))
            Text(
                text = country.uppercase(),
                color = textColor.value,
                style = MaterialTheme.typography.subtitle1,
            )
        }
        Spacer(Modifier.height(8.dp))
        Text(
            text = name,
            color = textColor.value,
            style = MaterialTheme.typography.h4,
            fontSize = 28.sp,
        )
    }
}

/**
 * Partner row: a 60dp circular logo, a 16dp gap, then a weighted column with the upper-cased
 * partner name above the link text.
 */
@Composable
private fun PartnerDetails(
    modifier: Modifier = Modifier,
    name: String,
    link: String,
    image: String,
    textColor: Color,
    onLinkClick: () -> Unit,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        AsyncImage(
            model = image,
            contentDescription = name,
            modifier = Modifier
                .size(60.dp)
                .clip(CircleShape),
        )
        Spacer(Modifier.width(16.dp))
        // weight(1f) gives the text column all the width left after the logo and the gap, so long
        // names or links wrap instead of pushing past the row.
        Column(
            modifier = Modifier
                .weight(1f),
        ) {
            val animateTextColor = animateColorAsState(textColor)
            Text(
                text = name.uppercase(),
                color = animateTextColor.value,
                style = MaterialTheme.typography.subtitle1,
            )
            // The link string is shown as given, underlined. Tapping it only calls onLinkClick, so
            // any navigation depends entirely on that callback.
            Text(
                text = link,
                color = animateTextColor.value,
                textDecoration = TextDecoration.Underline,
                modifier = Modifier.clickable(onClick = onLinkClick),
                style = MaterialTheme.typography.body2,
            )
        }
    }
}
