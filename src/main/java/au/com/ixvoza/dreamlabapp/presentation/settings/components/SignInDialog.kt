/*
 * Shows a modal sign-in dialog with Facebook and Google buttons above a legal notice, and hides
 * itself once dismissed. Whether it is visible lives in local remembered state, while each button
 * only forwards to the caller's callback, so the caller decides what follows a choice.
 */
package au.com.ixvoza.dreamlabapp.presentation.settings.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.AlertDialog
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import au.com.ixvoza.dreamlabapp.R
import au.com.ixvoza.dreamlabapp.presentation.theme.DreamLabTheme
import au.com.ixvoza.dreamlabapp.presentation.theme.SocialLoginColors

@Composable
fun SignInDialog(onFBSignIn: () -> Unit, onGoogleSignIn: () -> Unit) {
    // Starts true so the dialog shows on first composition; remember keeps the value across
    // recompositions, so once dismissed it stays hidden until this composable leaves composition
    // and is added again.
    var openDialog by remember { mutableStateOf(true) }
    if (openDialog) {
        // Neither button changes openDialog, and the title and dismiss button are empty, so the
        // dialog closes only through onDismissRequest, such as a back press or an outside tap, or
        // when the caller stops composing it.
        AlertDialog(
            onDismissRequest = {
                openDialog = false
            },
            confirmButton = {
                Column(
                    modifier = Modifier
                        .fillMaxWidth(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // Only the content (text) colour is overridden here, whereas the Google button
                    // below overrides the background colour.
                    Button(
                        onClick = onFBSignIn,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 24.dp),
                        colors = ButtonDefaults.buttonColors(contentColor = SocialLoginColors.facebookColor)
                    ) {
                        Text(text = "Continue with Facebook")
                    }
                    Button(
                        onClick = onGoogleSignIn,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 24.dp),
                        colors = ButtonDefaults.buttonColors(
                            backgroundColor = SocialLoginColors.googleColor
                        ),
                    ) {
                        Text(text = "Continue with Google")
                    }
                    Text(
                        text = stringResource(id = R.string.social_login_splash_legal),
                        modifier = Modifier.padding(16.dp),
                        style = MaterialTheme.typography.body2
                    )
                }
            },
            dismissButton = {},
            title = {}
        )
    }
}

@Composable
@Preview
private fun SignInDialogPreview() {
    // The app theme wraps the preview, and the no-op callbacks leave both buttons inert.
    DreamLabTheme {
        SignInDialog(onFBSignIn = { }, onGoogleSignIn = { })
    }

}
