/*
 * Emits the header progress content as a reusable composable lambda that holds its drawable
 * resource id and text from construction. The text is formatted into a string resource during
 * composition, so the instance must be invoked from a composable scope. The icon has no content
 * description, which leaves the text as the spoken label.
 */
package au.com.ixvoza.dreamlabapp.presentation.project

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import au.com.ixvoza.dreamlabapp.R

/**
 * Progress line of the project details header: an optional completion icon followed by the
 * percent-complete text.
 */
private class ProjectDetailsHeaderProgressContent(
    private val progressCompletedDrawable: Int?,
    private val progressText: String
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // A null id skips both the icon and its spacer, so the text begins flush.
        progressCompletedDrawable?.let {
            Icon(
                painter = painterResource(id = it),
                contentDescription = null
            )
            Spacer(modifier = Modifier.width(8.dp))
        }
        Text(
            text = stringResource(id = R.string.project_is_percent_complete, progressText),
            style = MaterialTheme.typography.body2
        )
    }
}
