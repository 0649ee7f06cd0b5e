/*
 * Two fixed ARGB colors grouped in one singleton object for reuse.
 */
package au.com.ixvoza.dreamlabapp.presentation.theme

import androidx.compose.ui.graphics.Color

object SocialLoginColors {
    val googleColor = Color(0xFFDC4B39)
    val facebookColor = Color(0xFF1877F2)
}
