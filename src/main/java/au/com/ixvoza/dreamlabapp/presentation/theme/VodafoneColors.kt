package au.com.ixvoza.dreamlabapp.presentation.theme

import androidx.compose.ui.graphics.Color

/**
 * Three fixed ARGB colors; purple is the primary color in both theme palettes.
 */
object VodafoneColors {
    val purple = Color(0xFF9C2AA0)
    val red = Color(0xFFF22504)
    val teal = Color(0xFF00CAB0)
}
