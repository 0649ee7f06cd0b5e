package au.com.ixvoza.dreamlabapp.presentation.components

import androidx.compose.material.LocalTextStyle
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

/**
 * Font sizes AutoResizeText may use: it starts at [max] and goes down by [step], not below [min].
 */
data class FontSizeRange(
    val min: TextUnit,
    val max: TextUnit,
    val step: TextUnit = 1.sp,
)

/**
 * Text that shrinks its font from range.max until the text fits its bounds and [maxLines], or
 * range.min is reached; [overflow] applies to what still does not fit at range.min. Nothing is
 * drawn until the size is settled, so the larger sizes never flash on screen.
 */
@Composable
fun AutoResizeText(
    modifier: Modifier = Modifier,
    text: String,
    range: FontSizeRange,
    color: Color = Color.Unspecified,
    fontWeight: FontWeight? = null,
    textAlign: TextAlign? = null,
    overflow: TextOverflow = TextOverflow.Clip,
    maxLines: Int = Int.MAX_VALUE,
    style: TextStyle = LocalTextStyle.current,
) {
    /**
     * Keyed on text and range, so a new text or range starts again from range.max and hides the
     * text until it fits.
     */
    var fontSize by remember(text, range) { mutableStateOf(range.max) }
    var readyToDraw by remember(text, range) { mutableStateOf(false) }
    Text(
        text = text,
        modifier = modifier.drawWithContent { if (readyToDraw) drawContent() },
        color = color,
        fontSize = fontSize,
        fontWeight = fontWeight,
        textAlign = textAlign,
        overflow = overflow,
        maxLines = maxLines,
        style = style,
        onTextLayout = { result ->
            val smaller = fontSize.value - range.step.value
            if (result.hasVisualOverflow && smaller >= range.min.value) {
                // Setting the state recomposes with the smaller size, which lays the text out
                // again and calls onTextLayout again, one step per pass.
                fontSize = smaller.sp
            } else {
                // Reached when the text fits or the next step would go below min: with max 20.sp,
                // step 1.sp, min 12.sp, the last size tried is 12.sp.
                readyToDraw = true
            }
        },
    )
}
