/*
 * Shows a modal alert dialog for a lab authentication error, with a title, a message and two
 * right-aligned buttons, plus a themed preview. The dialog keeps no state: it hands each button
 * press to a callback from the caller, and the caller closes it by no longer composing it.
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
import androidx.compose.ui.window.DialogProperties
import au.com.ixvoza.dreamlabapp.R
import au.com.ixvoza.dreamlabapp.presentation.theme.DreamLabTheme

/**
 * Back press and outside taps are turned off, so the user can only leave the dialog through one of
 * the two buttons.
 */
@Composable
fun AuthErrorDialog(
    modifier: Modifier = Modifier,
    onPositive: () -> Unit,
    onDismiss: () -> Unit
) = AlertDialog(
    modifier = modifier,
    onDismissRequest = onDismiss,
    properties = DialogProperties(dismissOnBackPress = false, dismissOnClickOutside = false),
    title = { Text(stringResource(R.string.the_lab_auth_error_title)) },
    text = { Text(stringResource(R.string.the_lab_auth_error_message)) },
    buttons = {
        Row(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .padding(bottom = 8.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.Top
        ) {
            // Declared first, so under Arrangement.End it sits to the left of the sign-in button;
            // its label is uppercased at runtime.
            TextButton(
                onClick = onDismiss,
                modifier = Modifier,
                content = {
                    Text(stringResource(R.string.the_lab_auth_error_dismiss).uppercase())
                },
            )
            TextButton(
                onClick = onPositive,
                modifier = Modifier,
                content = {
                    Text(stringResource(R.string.the_lab_auth_error_sign_in).uppercase())
                },
            )
        }
    }
)

@Preview
@Composable
private fun AuthErrorDialogPreview() {
    DreamLabTheme {
        // No-op callbacks, so neither button does anything in the preview.
        AuthErrorDialog(onPositive = {}, onDismiss = {})
    }
}
