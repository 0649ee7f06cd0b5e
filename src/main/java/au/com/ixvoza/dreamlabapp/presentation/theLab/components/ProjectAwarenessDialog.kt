/*
 * A stateless dialog on Material AlertDialog: it shows a title, a message and an end-aligned row
 * of two text buttons whose labels come from string resources. It keeps no state of its own; each
 * tap only calls the matching callback, and showing or hiding the dialog is left to whoever
 * composes it. A themed preview renders it with no-op callbacks.
 */
package au.com.ixvoza.dreamlabapp.presentation.theLab.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import au.com.ixvoza.dreamlabapp.R
import au.com.ixvoza.dreamlabapp.presentation.theme.DreamLabTheme

/**
 * Tells the user that projects can be chosen; "yes" leads to the project list. Back press and
 * outside taps count as "no". Neither callback hides the dialog; the caller stops showing it.
 */
@Composable
fun ProjectAwarenessDialog(
    modifier: Modifier = Modifier,
    onYesClick: () -> Unit,
    onNoClick: () -> Unit
) = AlertDialog(
    modifier = modifier,
    onDismissRequest = onNoClick,
    title = { Text(stringResource(R.string.the_lab_project_awareness_title)) },
    text = { Text(stringResource(R.string.the_lab_project_awareness_message)) },
    buttons = {
        Row(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .padding(bottom = 8.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.Top
        ) {
            // Placed first so that, with the row packed to the end, yes is the rightmost button.
            TextButton(onClick = onNoClick) {
                // Kotlin's uppercase() with no argument uses the invariant locale, not the user's,
                // and capitalises the label whatever case the resource holds.
                Text(stringResource(R.string.the_lab_project_awareness_no).uppercase())
            }
            TextButton(onClick = onYesClick) {
                Text(stringResource(R.string.the_lab_project_awareness_yes).uppercase())
            }
        }
    }
)

@Preview
@Composable
private fun ProjectAwarenessDialogPreview() {
    // The theme gives the preview the app's colours and typography.
    DreamLabTheme {
        ProjectAwarenessDialog(onYesClick = {}, onNoClick = {})
    }
}
