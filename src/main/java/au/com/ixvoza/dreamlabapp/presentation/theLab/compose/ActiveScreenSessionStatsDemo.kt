/*
 * Fixed sample of SessionStats: the uptime is read from SystemClock.elapsedRealtime on each
 * recomposition and the count is a literal string.
 */
package au.com.ixvoza.dreamlabapp.presentation.theLab.compose

import android.os.SystemClock
import androidx.compose.runtime.Composable

@Composable
fun ActiveScreenSessionStatsDemo() {
    SessionStats(
        title = "Demystify",
        sessionUptimeSeconds = SystemClock.elapsedRealtime(),
        sessionCalculations = "23 Calculations"
    )
}
