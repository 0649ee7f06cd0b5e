/*
 * Upper-case learn-more label for a Row-based button, styled with the theme's h6 typography; the
 * explicit fontSize overrides the h6 size, so only the other h6 attributes take effect.
 */
package au.com.ixvoza.dreamlabapp.presentation.theLab.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import au.com.ixvoza.dreamlabapp.R
import au.com.ixvoza.dreamlabapp.presentation.util.scaledDimensionResource

@Composable
fun RowScope.IdleLearnMoreLabel() {
    Text(
        text = stringResource(R.string.the_lab_learn_more).uppercase(),
        fontSize = scaledDimensionResource(R.dimen.session_button_text_size),
        style = MaterialTheme.typography.h6,
    )
}
