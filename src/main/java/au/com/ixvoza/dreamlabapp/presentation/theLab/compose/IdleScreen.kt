/*
 * Lays out the idle screen of the lab tab as Jetpack Compose UI. IdleScreen stacks a header, a
 * background area and a start button. The background area holds the project card and an optional
 * battery card. All state arrives as parameters and every user action leaves through a callback,
 * so these composables hold no state of their own. The caller redraws the screen by passing new
 * values.
 */
package au.com.ixvoza.dreamlabapp.presentation.theLab.compose

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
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
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import au.com.ixvoza.dreamlabapp.R
import au.com.ixvoza.dreamlabapp.presentation.theme.DreamLabTheme
import au.com.ixvoza.dreamlabapp.presentation.theme.VodafoneColors
import au.com.ixvoza.dreamlabapp.presentation.theme.VodafoneFontFamily
import coil.compose.AsyncImage

/**
 * Stateless screen: the caller owns the project title, the prompt flag and the button flag, and
 * decides what each click does. The modifier goes only on the outer Column; every child builds its
 * own.
 */
@Composable
fun IdleScreen(
    modifier: Modifier = Modifier,
    logoUrl: String?,
    backgroundImage: Painter?,
    currentProjectTitle: String,
    showBatteryOptimisationPrompt: Boolean,
    enableStartSessionButton: Boolean,
    onStartSession: () -> Unit,
    onBatteryOptimisationClick: () -> Unit,
    onProjectClick: () -> Unit,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {

        // Extra top padding (32dp against 8dp below) pushes the title and logo down from the top
        // edge before the background area starts.
        HeaderTopBar(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, end = 16.dp, top = 32.dp, bottom = 8.dp),
            logoUrl = logoUrl,
        )

        // weight(1f) makes this area take all the height left over once the header, button and
        // bottom spacer are measured. The start button therefore stays pinned near the bottom on
        // any screen size or font scale.
        Background(
            modifier = Modifier.fillMaxWidth()
                .weight(1f),
            painter = backgroundImage,
        ) {
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Spacer(Modifier.height(16.dp))

                // The whole card is the tap target for onProjectClick; it shows
                // currentProjectTitle even when that is empty, as in the page preview.
                SupportingCard(
                    modifier = Modifier.padding(horizontal = 16.dp),
                    projectTitle = currentProjectTitle,
                    onClick = onProjectClick,
                )

                // Inside a Column this animates the card in and out when the flag changes, instead
                // of making it jump. The card keeps its 16dp top gap only while it is shown.
                AnimatedVisibility(showBatteryOptimisationPrompt) {
                    BatteryOptimisationCard(
                        modifier = Modifier
                            .padding(horizontal = 16.dp)
                            .padding(top = 16.dp),
                        onLearnMore = onBatteryOptimisationClick,
                    )
                }
            }
        }

        // Disabled colours are set equal to the enabled ones, so a false enableStartSessionButton
        // blocks clicks without changing the look. Kotlin's uppercase() is locale-independent, so
        // the label is capitalised the same way on every device locale.
        Button(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
            onClick = onStartSession,
            colors = ButtonDefaults.buttonColors(
                backgroundColor = VodafoneColors.purple,
                contentColor = Color.White,
                disabledBackgroundColor = VodafoneColors.purple,
                disabledContentColor = Color.White
            ),
            enabled = enableStartSessionButton,
            content = {
                Text(
                    text = stringResource(R.string.the_lab_start_button_text).uppercase(),
                    style = MaterialTheme.typography.button.copy(fontSize = 16.sp),
                )
            },
        )

        // Leaves an 8dp gap between the start button and the bottom of the screen.
        Spacer(Modifier.height(8.dp))
    }
}

@Composable
internal fun HeaderTopBar(
    modifier: Modifier = Modifier,
    logoUrl: String?,
) {
    // The header puts the styled app name and the logo side by side. With Alignment.Bottom, the
    // title and the logo line up along their bottom edges.
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Bottom,
    ) {
        // weight(1f) gives the title whatever width the 16dp spacer and the fixed-size logo leave.
        // A long name then wraps rather than pushing the logo off screen.
        Text(
            text = buildAnnotatedString {
                append(stringResource(R.string.app_name))
                // First five characters of the app name are shown in bold
                addStyle(
                    style = SpanStyle(fontWeight = FontWeight.Bold),
                    start = 0,
                    end = 5,
                )
            },
            modifier = Modifier.weight(1f),
            style = MaterialTheme.typography.h4,
            fontFamily = VodafoneFontFamily
        )

        Spacer(Modifier.width(16.dp))

        // Coil loads logoUrl in the background. The size comes from dimension resources, so the
        // row does not shift while the image loads. ContentScale.Inside only shrinks a larger
        // image to fit and never enlarges a smaller one.
        AsyncImage(
            model = logoUrl,
            contentDescription = stringResource(R.string.app_name),
            modifier = Modifier.size(
                width = dimensionResource(R.dimen.vodafone_logo_width),
                height = dimensionResource(R.dimen.vodafone_logo_height),
            ),
            alignment = Alignment.Center,
            contentScale = ContentScale.Inside,
        )
    }
}

/**
 * Draws an optional full-size image behind content. With a null painter, only the content is
 * shown.
 */
@Composable
private fun Background(
    modifier: Modifier = Modifier,
    painter: Painter?,
    content: @Composable () -> Unit,
) {
    Box(modifier, contentAlignment = Alignment.TopStart) {
        // In a Box, children are drawn in order, so the image is drawn first and sits beneath
        // content. Crop fills the whole box, cutting off edges rather than leaving bars.
        if (painter != null) {
            Image(
                modifier = Modifier.fillMaxSize(),
                painter = painter,
                contentDescription = null,
                contentScale = ContentScale.Crop,
                alignment = Alignment.Center,
            )
        }
        content()
    }
}

/**
 * Card with an onClick parameter is an experimental Material API, so the opt-in is required for it
 * to compile.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun SupportingCard(
    modifier: Modifier = Modifier,
    projectTitle: String,
    onClick: () -> Unit,
) {
    Card(
        onClick = onClick,
        modifier = modifier.fillMaxWidth(),
        shape = RoundedCornerShape(8.dp),
    ) {
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The first line is a fixed resource label. The project title below it uses the larger
            // h6 style.
            Text(
                text = stringResource(R.string.dashboard_supporting),
                color = colorResource(R.color.textColorPrimary),
                style = MaterialTheme.typography.body1,
            )

            Spacer(Modifier.height(8.dp))

            Text(
                text = projectTitle,
                color = colorResource(R.color.textColorPrimary),
                style = MaterialTheme.typography.h6,
            )
        }
    }
}

/**
 * Unlike SupportingCard, the card itself is not clickable; only its button calls onLearnMore.
 */
@Composable
internal fun BatteryOptimisationCard(
    modifier: Modifier = Modifier,
    onLearnMore: () -> Unit
) {
    // The test tag gives UI tests a stable handle for checking whether the animated prompt is
    // present.
    Card(
        modifier = modifier
            .fillMaxWidth()
            .testTag("batteryOptimCard"),
        shape = RoundedCornerShape(8.dp),
    ) {
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = stringResource(R.string.the_lab_settings_text),
                color = colorResource(R.color.textColorPrimary),
                style = MaterialTheme.typography.body2,
            )

            Spacer(Modifier.height(dimensionResource(R.dimen.new_margin_sm)))

            // Uses the same colour scheme as the start button. It has no enabled flag, so it is
            // always clickable.
            Button(
                modifier = Modifier.fillMaxWidth(),
                onClick = onLearnMore,
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = VodafoneColors.purple,
                    contentColor = Color.White,
                    disabledBackgroundColor = VodafoneColors.purple,
                    disabledContentColor = Color.White
                ),
                content = {
                    Text(
                        text = stringResource(R.string.the_lab_settings_button_text),
                        style = MaterialTheme.typography.button.copy(fontSize = 16.sp),
                    )
                },
            )
        }
    }
}

/**
 * Passes a null logo so the header can be previewed without a network image.
 */
@Preview(name = "idle-header", showBackground = true, widthDp = 360)
@Composable
private fun HeaderTopBarPreview() {
    DreamLabTheme {
        HeaderTopBar(
            modifier = Modifier
                .padding(16.dp)
                .fillMaxWidth(),
            logoUrl = null,
        )
    }
}

/**
 * Shows the whole page at double font scale, with the battery prompt visible and an empty title.
 * This checks that the weighted background area still leaves room for the button.
 */
@Preview(name = "idle-page", showBackground = true, device = Devices.PHONE, fontScale = 2f)
@Composable
private fun IdlePagePreview() {
    DreamLabTheme {
        IdleScreen(
            modifier = Modifier.fillMaxSize(),
            logoUrl = null,
            backgroundImage = null,
            currentProjectTitle = "",
            showBatteryOptimisationPrompt = true,
            enableStartSessionButton = true,
            onStartSession = {},
            onBatteryOptimisationClick = {},
            onProjectClick = {},
        )
    }
}
