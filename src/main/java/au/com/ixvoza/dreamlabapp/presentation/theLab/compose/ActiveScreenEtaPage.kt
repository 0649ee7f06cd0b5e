/*
 * Wraps the estimated-completion stats in a PagerPage with 8 dp padding, giving one carousel page
 * of the active screen.
 */
package au.com.ixvoza.dreamlabapp.presentation.theLab.compose

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun ActiveScreenEtaPage() {
    PagerPage(modifier = Modifier.padding(8.dp)) {
        ActiveScreenEtaStats()
    }
}
