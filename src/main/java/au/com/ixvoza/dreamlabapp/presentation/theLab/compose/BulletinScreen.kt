/*
 * Renders a full-screen, vertically scrolling notice in which an image, a title, a message and an
 * optional action button are stacked and centred horizontally. Text picks up the primary text
 * colour from a content-colour provider, while the button sets its own colours.
 */
package au.com.ixvoza.dreamlabapp.presentation.theLab.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.foundation.layout.Spacer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import au.com.ixvoza.dreamlabapp.R
import au.com.ixvoza.dreamlabapp.presentation.theme.DreamLabTheme
import au.com.ixvoza.dreamlabapp.presentation.theme.VodafoneColors

@Composable
fun BulletinScreen(
    modifier: Modifier = Modifier,
    title: String,
    message: String,
    image: Painter,
    buttonLabel: String? = null,
    onActionClicked: (() -> Unit)? = null,
) {
    // Text composables default to LocalContentColor, so the title and message use textColorPrimary
    // without setting a colour on each one.
    CompositionLocalProvider(
        LocalContentColor provides colorResource(id = R.color.textColorPrimary)
    ) {
        // The caller's modifier comes first, so its settings are applied before the full-size fill
        // and the scroll. The scroll lets a long message be read on short screens.
        Column(
            modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The content description is built from the title, so a title of "Welcome" gives
            // "Welcome image". Crop fills the full width and trims any overflow around the centre.
            Image(painter = image,
                contentDescription = "$title image",
                Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
                contentScale = ContentScale.Crop, alignment = Alignment.Center)
            Spacer(modifier = Modifier.height(16.dp))
            // The title is limited to two lines, while the message below it has no line limit.
            Text(
                text = title,
                Modifier.padding(horizontal = 32.dp),
                textAlign = TextAlign.Center,
                maxLines = 2,
                style = MaterialTheme.typography.h5
            )
            Spacer(modifier = Modifier.height(8.dp))
            Text(
                text = message,
                Modifier.padding(horizontal = 32.dp),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.body1
            )
            Spacer(modifier = Modifier.height(16.dp))
            // The button appears only when both the label and the callback are non-null, and a
            // label without a callback shows nothing. The null check also lets the callback be
            // passed as a non-null onClick.
            if (buttonLabel != null && onActionClicked != null) {
                Button(
                    onClick = onActionClicked, colors = ButtonDefaults.buttonColors(
                        backgroundColor = VodafoneColors.purple, contentColor = Color.White
                    )
                ) {
                    // The label is upper-cased for display, so "Got it" shows as "GOT IT".
                    Text(buttonLabel.uppercase())
                }
            }
        }
    }
}

@Preview
@Composable
private fun BulletinScreenPreview() {
    DreamLabTheme {
    }
}
