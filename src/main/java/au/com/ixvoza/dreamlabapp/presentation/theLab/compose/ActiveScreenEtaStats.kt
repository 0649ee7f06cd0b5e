/*
 * Shows a fixed estimated-completion card through OtherStats: the title, description and drawable
 * are literals, and tapping the graphic does nothing because graphicOnClick is an empty lambda.
 */
package au.com.ixvoza.dreamlabapp.presentation.theLab.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import au.com.ixvoza.dreamlabapp.R

@Composable
fun ActiveScreenEtaStats() {
    OtherStats(
        title = "Estimated completion",
        description = "We have approx. 160 days until this project completes.",
        graphicPainter = painterResource(R.drawable.img_carousel_project_eta),
        graphicOnClick = {}
    )
}
