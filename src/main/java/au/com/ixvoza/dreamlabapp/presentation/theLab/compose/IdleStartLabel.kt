/*
 * Upper-case power label for the Row-based start button, using the same scaled session button text
 * size as the stop label so both buttons match.
 */
package au.com.ixvoza.dreamlabapp.presentation.theLab.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import au.com.ixvoza.dreamlabapp.R
import au.com.ixvoza.dreamlabapp.presentation.util.scaledDimensionResource

@Composable
fun RowScope.IdleStartLabel() {

    Text(
        text = stringResource(R.string.dashboard_power).uppercase(),
        fontSize = scaledDimensionResource(R.dimen.session_button_text_size),
    )

}
