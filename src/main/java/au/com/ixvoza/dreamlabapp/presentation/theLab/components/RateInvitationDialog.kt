package au.com.ixvoza.dreamlabapp.presentation.theLab.components

import androidx.compose.foundation.layout.Column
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
 * Invites the user to rate the app, with three choices stacked at the end: rate it now, never ask
 * again, or not now. Back press and outside taps count as "not now". No callback hides the dialog;
 * the caller stops showing it.
 */
@Composable
fun RateInvitationDialog(
    modifier: Modifier = Modifier,
    onDontShowAgainClick: () -> Unit,
    onEnjoyingTheAppClick: () -> Unit,
    onNotNowClick: () -> Unit
) = AlertDialog(
    modifier = modifier,
    onDismissRequest = onNotNowClick,
    title = { Text(stringResource(R.string.the_lab_rate_title)) },
    text = { Text(stringResource(R.string.the_lab_rate_message)) },
    buttons = {
        Column(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .padding(bottom = 8.dp)
                .fillMaxWidth(),
            horizontalAlignment = Alignment.End
        ) {
            // Stacked top to bottom as rate now, not now, never again, each aligned to the end
            // edge.
            TextButton(onClick = onEnjoyingTheAppClick) {
                Text(stringResource(R.string.the_lab_rate_now).uppercase())
            }
            TextButton(onClick = onNotNowClick) {
                Text(stringResource(R.string.the_lab_rate_not_now).uppercase())
            }
            // This is the only permanent opt-out. Back press and outside taps map to "not now", so
            // dismissing never stops the invitation for good.
            TextButton(onClick = onDontShowAgainClick) {
                Text(stringResource(R.string.the_lab_rate_dont_show_again).uppercase())
            }
        }
    }
)

/**
 * Preview only, with no-op callbacks.
 */
@Preview
@Composable
private fun RateInvitationDialogPreview() {
    DreamLabTheme {
        RateInvitationDialog(onDontShowAgainClick = {}, onEnjoyingTheAppClick = {}, onNotNowClick = {})
    }
}
