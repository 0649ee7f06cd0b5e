/*
 * Previews BulletinScreen at 420 by 630 dp and 440 dpi with a Retry button that does nothing;
 * trimIndent drops the blank first and last lines and the shared indent, leaving three message
 * lines.
 */
package au.com.ixvoza.dreamlabapp.presentation.theLab.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import au.com.ixvoza.dreamlabapp.R

@Preview(device = "spec:id=reference_phone,shape=Normal,width=420,height=630,unit=dp,dpi=440")
@Composable
fun BulletinScreenPreview() {
    BulletinScreen(
        title = "Title",
        message = """
                Connect your phone to your
                mobile network or Wi-Fi to
                power DreamLab
            """.trimIndent(),
        image = painterResource(R.drawable.notification_in_app_no_internet),
        buttonLabel = "Retry",
        onActionClicked = {}
    )
}
