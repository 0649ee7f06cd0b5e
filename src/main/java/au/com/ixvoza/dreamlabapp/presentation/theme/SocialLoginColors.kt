package au.com.ixvoza.dreamlabapp.presentation.theme

import androidx.compose.ui.graphics.Color

object SocialLoginColors {
    val googleColor = Color(0xDC4B39)
    val facebookColor = Color(0x1877F2)
}
