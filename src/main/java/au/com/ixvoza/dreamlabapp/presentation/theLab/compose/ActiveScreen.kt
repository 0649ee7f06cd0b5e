/*
 * Draws the screen shown while a session is active: a background area with an optional image under
 * a looping Lottie animation, a swipeable carousel of cards, and an End Session button. The caller
 * supplies all data and callbacks; nothing is loaded here except the animation, which is read from
 * the given raw resource. The private Pager picks a card layout by the CarouselPage subtype:
 * SessionStats for stats pages, whose LiveData values it observes, and OtherStats for info pages.
 * One PagerState is shared by the pager and its dot indicator so the dots track the visible card.
 * The share callback reaches a card only when that page enables sharing, and a null callback hides
 * the card's Share button.
 */
package au.com.ixvoza.dreamlabapp.presentation.theLab.compose

import android.os.SystemClock
import androidx.annotation.RawRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import au.com.ixvoza.dreamlabapp.R
import au.com.ixvoza.dreamlabapp.presentation.components.AutoResizeText
import au.com.ixvoza.dreamlabapp.presentation.components.ElapsedTimer
import au.com.ixvoza.dreamlabapp.presentation.components.FontSizeRange
import au.com.ixvoza.dreamlabapp.presentation.theLab.CarouselPage
import au.com.ixvoza.dreamlabapp.presentation.theme.DreamLabTheme
import au.com.ixvoza.dreamlabapp.presentation.theme.VodafoneColors
import au.com.ixvoza.dreamlabapp.presentation.util.scaledDimensionResource
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.HorizontalPagerIndicator
import com.google.accompanist.pager.rememberPagerState

/**
 * Active screen content, which appears when a session is active.
 */
@Composable
fun ActiveScreen(
    modifier: Modifier = Modifier,
    backgroundImage: Painter?,
    @RawRes backgroundAnimation: Int,
    carouselPages: List<CarouselPage>,
    enableEndSessionButton: Boolean,
    onShareClick: () -> Unit,
    onEndSession: () -> Unit,
) {
    // The fixed-height children are measured first and the weighted pager gets what is left. For
    // example, on a 1000dp-tall column the background takes 440dp (44%), and the pager gets 1000 −
    // 440 − 8 − 8 − the button's height.
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(color = colorResource(R.color.lab_carousel_background)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Background
        Background(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight(fraction = 44f / 100f),
            backgroundImage = backgroundImage,
            backgroundAnimation = backgroundAnimation,
        )

        // Gap between the background area and the carousel.
        Spacer(modifier = Modifier.height(height = 8.dp))

        // Carousel pager.
        Pager(
            modifier = Modifier
                .fillMaxWidth()
                .weight(weight = 1f),
            carouselPages = carouselPages,
            onShare = onShareClick,
        )

        // End session button
        Button(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            onClick = onEndSession,
            enabled = enableEndSessionButton,
            colors = ButtonDefaults.buttonColors(
                backgroundColor = VodafoneColors.purple,
                contentColor = Color.White,
                disabledBackgroundColor = VodafoneColors.purple,
                disabledContentColor = Color.White,
            ),
        ) {
            // The disabled colours equal the enabled ones, so when enableEndSessionButton is false
            // the button looks the same and only stops reacting to taps.
            Text(
                text = stringResource(id = R.string.button_end_session),
                textAlign = TextAlign.Center,
            )
        }

        // Keeps 8dp below the button so it does not touch the bottom edge.
        Spacer(modifier = Modifier.height(height = 8.dp))
    }
}

/**
 * Stacks the optional still image and the Lottie animation in one box. The image is drawn first,
 * so the animation is painted on top of it.
 */
@Composable
private fun Background(
    modifier: Modifier = Modifier,
    backgroundImage: Painter?,
    @RawRes backgroundAnimation: Int,
) {
    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {

        // With no painter only the animation is shown. ContentScale.Crop fills the whole box and
        // trims whatever overflows.
        backgroundImage?.let { painter ->
            Image(
                modifier = Modifier.fillMaxSize(),
                painter = painter,
                contentDescription = null,
                alignment = Alignment.Center,
                contentScale = ContentScale.Crop,
            )
        }

        // The spec is built from the raw resource id, and the delegated state stays null until
        // that resource has been parsed.
        val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(backgroundAnimation))
        // Plays without stopping in an endless loop. Fit keeps the whole animation visible inside
        // the box, unlike the cropped image beneath it.
        LottieAnimation(
            modifier = Modifier.fillMaxSize(),
            composition = composition,
            isPlaying = true,
            iterations = LottieConstants.IterateForever,
            enableMergePaths = true,
            alignment = Alignment.Center,
            contentScale = ContentScale.Fit,
        )
    }
}

/**
 * Shows one card per CarouselPage with a dot indicator below. The card content is chosen by the
 * page's subtype, and the share callback is passed on only to info pages that allow sharing.
 */
@Composable
private fun Pager(
    modifier: Modifier = Modifier,
    carouselPages: List<CarouselPage>,
    onShare: () -> Unit,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // This one remembered state drives both the pager and the indicator below. Because it is
        // remembered, the current page is kept across recompositions.
        val pagerState = rememberPagerState()

        // The number of pages equals the list size, so an empty list shows no cards. The 40dp side
        // padding lets the edges of the neighbouring cards show, with 16dp between cards.
        HorizontalPager(
            modifier = Modifier
                .fillMaxWidth()
                .weight(weight = 1f)
                .testTag("pager"),
            count = carouselPages.size,
            state = pagerState,
            reverseLayout = false,
            itemSpacing = 16.dp,
            contentPadding = PaddingValues(
                horizontal = 40.dp,
                vertical = 8.dp,
            ),
        ) { pageIndex ->
            PagerPage {
                // Any page that is neither subtype still gets an empty card, because PagerPage
                // wraps the whole when block.
                when (val carouselPage = carouselPages[pageIndex]) {
                    is CarouselPage.StatsPage -> {
                        // Until the LiveData emits, the start time is "now" on the elapsedRealtime
                        // clock, so the timer starts near zero. The previews use the same clock.
                        val sessionStartedTimeMillis =
                            carouselPage.sessionStartedTimeMillis.observeAsState(
                                initial = SystemClock.elapsedRealtime(),
                            )
                        // Shows an empty string until the first calculations value arrives.
                        val calculations = carouselPage.calculations.observeAsState(
                            initial = "",
                        )
                        SessionStats(
                            projectTitle = carouselPage.projectTitle,
                            sessionStartedTimeMillis = sessionStartedTimeMillis.value,
                            calculations = calculations.value,
                        )
                    }
                    is CarouselPage.CarouselInfoPage -> {
                        // The format args list is turned into an array and spread into the vararg,
                        // so each element fills one placeholder in the message resource.
                        OtherStats(
                            title = stringResource(id = carouselPage.title),
                            message = stringResource(
                                id = carouselPage.message,
                                *carouselPage.messageFormatArgs.toTypedArray(),
                            ),
                            image = painterResource(id = carouselPage.image),
                            onShareClicked = if (carouselPage.isSharingEnabled) {
                                // Only pages with sharing enabled get the callback, which makes
                                // OtherStats show its Share button.
                                onShare
                            } else {
                                // Null tells OtherStats to leave out the Share button and the
                                // spacer after it.
                                null
                            },
                        )
                    }
                    else -> {
                        // Ignore other pages
                    }
                }
            }
        }

        // Reads the same pagerState as the pager above, so the highlighted dot follows swipes. It
        // is centred under the cards.
        HorizontalPagerIndicator(
            modifier = Modifier.align(alignment = Alignment.CenterHorizontally),
            activeColor = colorResource(R.color.gray_level_2),
            inactiveColor = colorResource(R.color.gray_level_4),
            pagerState = pagerState,
            indicatorWidth = 6.dp,
        )
    }
}

/**
 * Wraps each carousel page in a card with rounded corners and a background colour taken from
 * resources.
 */
@Composable
private fun PagerPage(
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit,
) {
    Card(
        modifier = modifier,
        shape = RoundedCornerShape(
            size = dimensionResource(
                id = R.dimen.lab_carousel_page_corner_radius,
            ),
        ),
        backgroundColor = colorResource(R.color.lab_carousel_page_background),
        content = content,
    )
}

/**
 * Shows a stats card: a supporting line, the project title, a running timer from
 * sessionStartedTimeMillis, and the calculations text, all centred vertically.
 */
@Composable
private fun SessionStats(
    modifier: Modifier = Modifier,
    projectTitle: String,
    sessionStartedTimeMillis: Long,
    calculations: String,
) {
    Column(
        modifier = modifier
            .fillMaxSize()
            .padding(horizontal = 24.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = stringResource(id = R.string.dashboard_supporting),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.body1,
            fontSize = scaledDimensionResource(id = R.dimen.carousel_title_text_size),
        )

        Spacer(modifier = Modifier.height(height = 12.dp))

        Text(
            text = projectTitle,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.h6,
            fontSize = scaledDimensionResource(id = R.dimen.carousel_project_text_size),
        )

        Spacer(modifier = Modifier.height(height = 16.dp))

        // The start time is handed to ElapsedTimer as received, and the elapsed value is computed
        // inside that component.
        ElapsedTimer(
            startTimeMillis = sessionStartedTimeMillis,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.h4,
            fontSize = scaledDimensionResource(id = R.dimen.carousel_timer_text_size),
            color = colorResource(R.color.lab_session_timer),
        )

        Spacer(modifier = Modifier.height(height = 12.dp))

        // Uses the same text size as the supporting line at the top, in the secondary text colour.
        Text(
            text = calculations,
            color = colorResource(R.color.textColorSecondary),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.body1,
            fontSize = scaledDimensionResource(id = R.dimen.carousel_title_text_size),
        )
    }
}

/**
 * Preview of the stats card on its own, with no card wrapper.
 */
@Composable
@Preview
private fun SessionStatsPreview() {
    DreamLabTheme {
        // 7_359_000 ms is 7,359 s, so the timer should show about 2 h 2 min 39 s.
        SessionStats(
            projectTitle = "Project Title",
            sessionStartedTimeMillis = SystemClock.elapsedRealtime() - 7_359_000L,
            calculations = "Calculations..",
        )
    }
}

/**
 * Shows an info card: a bold title, a fixed-size image, a message, and a Share button only when
 * onShareClicked is non-null.
 */
@Composable
private fun OtherStats(
    modifier: Modifier = Modifier,
    title: String,
    message: String,
    image: Painter,
    onShareClicked: (() -> Unit)?,
) {
    Column(
        modifier = modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Spacer(
            modifier = Modifier.height(height = 16.dp),
        )

        // The title text size is picked between the min and max dimension resources in 1sp steps,
        // within two lines. Text that still does not fit ends with an ellipsis.
        AutoResizeText(
            modifier = Modifier.padding(
                horizontal = dimensionResource(id = R.dimen.lab_carousel_page_inner_margin),
            ),
            text = title,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            range = FontSizeRange(
                min = scaledDimensionResource(
                    id = R.dimen.carousel_title_auto_size_min_text_size,
                ),
                max = scaledDimensionResource(
                    id = R.dimen.carousel_title_auto_size_max_text_size,
                ),
                step = 1.sp,
            ),
            style = MaterialTheme.typography.body1,
        )

        Spacer(modifier = Modifier.height(height = 8.dp))

        // The image is drawn at a fixed 100×72dp box whatever the painter's own size.
        Image(
            modifier = Modifier.size(
                width = 100.dp,
                height = 72.dp,
            ),
            painter = image,
            contentDescription = null,
        )

        Spacer(
            modifier = Modifier.height(height = 16.dp),
        )

        // weight(1f) gives the message all the column height left after the other children, so
        // longer messages shrink toward the min size instead of pushing the button off the card.
        AutoResizeText(
            modifier = Modifier
                .padding(horizontal = 24.dp)
                .weight(1f),
            text = message,
            textAlign = TextAlign.Center,
            range = FontSizeRange(
                min = scaledDimensionResource(
                    id = R.dimen.carousel_description_auto_size_min_text_size,
                ),
                max = scaledDimensionResource(
                    id = R.dimen.carousel_description_auto_size_max_text_size,
                ),
                step = 1.sp,
            ),
            style = MaterialTheme.typography.body2,
        )

        // Showing the button depends only on the callback being present, so OtherStats has no
        // separate flag for sharing.
        if (onShareClicked != null) {
            // Share button
            Button(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        horizontal = dimensionResource(
                            id = R.dimen.lab_carousel_page_inner_margin,
                        ),
                    ),
                onClick = onShareClicked,
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = colorResource(
                        id = R.color.lab_carousel_share_button_background,
                    ),
                    contentColor = VodafoneColors.purple,
                ),
            ) {
                Text(
                    text = stringResource(id = R.string.button_share),
                )
            }

            // This bottom gap is added only together with the button, so cards without sharing end
            // right after the message.
            Spacer(modifier = Modifier.height(height = 8.dp))
        }
    }
}

/**
 * Preview of an info card with no Share button, since the callback is null.
 */
@Composable
@Preview
private fun OtherStatsPreview() {
    DreamLabTheme {
        OtherStats(
            title = "Page Title",
            message = "Page Description",
            image = painterResource(id = R.drawable.lab_page_image),
            onShareClicked = null,
        )
    }
}

/**
 * Preview of the stats card inside the carousel card wrapper, using the same 7,359,000 ms offset
 * as the stats preview.
 */
@Composable
@Preview
private fun ActivePagePreview() {
    DreamLabTheme {
        PagerPage {
            SessionStats(
                projectTitle = "Truth",
                sessionStartedTimeMillis = SystemClock.elapsedRealtime() - 7_359_000L,
                calculations = "Awaiting Calculations...",
            )
        }
    }
}
