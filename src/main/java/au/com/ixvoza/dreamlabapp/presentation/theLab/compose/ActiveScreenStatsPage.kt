/*
 * Carousel page holding the sample session stats inside a PagerPage with 8 dp padding, the same
 * layout as the estimated-completion page.
 */
package au.com.ixvoza.dreamlabapp.presentation.theLab.compose

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun ActiveScreenStatsPage() {
    PagerPage(modifier = Modifier.padding(8.dp)) {
        ActiveScreenSessionStatsDemo()
    }
}
