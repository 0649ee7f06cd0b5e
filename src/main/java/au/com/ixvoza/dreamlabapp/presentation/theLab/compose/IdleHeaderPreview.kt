/*
 * Previews HeaderTopBar given only a logo URL that points at a remote PNG image.
 */
package au.com.ixvoza.dreamlabapp.presentation.theLab.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

@Preview
@Composable
fun IdleHeaderPreview() {
    HeaderTopBar(
        logoUrl = "https://upload.wikimedia.org/wikipedia/en/thumb/c/cc/Vodafone_2017_logo.svg/2560px-Vodafone_2017_logo.svg.png",
    )
}
