/*
 * Counts up from a start time on the elapsed-realtime clock. produceState runs a loop keyed on
 * startTimeMillis that recomputes the elapsed milliseconds, then sleeps until the next whole
 * second; the loop is cancelled when the composable leaves composition or the start time changes.
 */
package au.com.ixvoza.dreamlabapp.presentation.components

import android.os.SystemClock
import android.text.format.DateUtils
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit
import kotlinx.coroutines.delay

private const val SECOND_MILLIS = 1000L

/**
 * Shows the time passed since [startTimeMillis] (a SystemClock.elapsedRealtime() value) as
 * "MM:SS", or "H:MM:SS" from one hour on, and updates it on every whole second.
 */
@Composable
fun ElapsedTimer(
    modifier: Modifier = Modifier,
    startTimeMillis: Long,
    color: Color = Color.Unspecified,
    fontSize: TextUnit = TextUnit.Unspecified,
    textAlign: TextAlign? = null,
    style: TextStyle = LocalTextStyle.current,
) {
    // The initial value is computed at once, so the first frame shows the right time before the
    // loop's first pass.
    val elapsedMillis by produceState(SystemClock.elapsedRealtime() - startTimeMillis, startTimeMillis) {
        while (true) {
            value = SystemClock.elapsedRealtime() - startTimeMillis
            // Sleeps only to the next whole-second mark, so at 2,300 ms elapsed it waits 700 ms
            // and the display ticks on the second without drifting; mod stays non-negative, so a
            // start 300 ms ahead waits 700 ms.
            delay(SECOND_MILLIS - value.mod(SECOND_MILLIS))
        }
    }
    // Negative elapsed time, from a start in the future, is clamped to zero, and the division
    // drops partial seconds, so 59,999 ms shows as 00:59.
    Text(
        text = DateUtils.formatElapsedTime(elapsedMillis.coerceAtLeast(0L) / SECOND_MILLIS),
        modifier = modifier,
        color = color,
        fontSize = fontSize,
        textAlign = textAlign,
        style = style,
    )
}
