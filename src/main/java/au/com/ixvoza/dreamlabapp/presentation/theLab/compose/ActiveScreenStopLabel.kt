/*
 * Upper-case Stop label for a Row-based session button; its font size comes from
 * scaledDimensionResource applied to the shared session button text size dimension, as with the
 * start label.
 */
package au.com.ixvoza.dreamlabapp.presentation.theLab.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import au.com.ixvoza.dreamlabapp.R
import au.com.ixvoza.dreamlabapp.presentation.util.scaledDimensionResource

@Composable
fun RowScope.ActiveScreenStopLabel() {
    Text(
        text = stringResource(R.string.dashboard_stop).uppercase(),
        fontSize = scaledDimensionResource(R.dimen.session_button_text_size),
    )
}
