/*
 * Fixed ARGB colors held in one singleton object for direct use in composables.
 */
package au.com.ixvoza.dreamlabapp.presentation.theme

import androidx.compose.ui.graphics.Color

object DreamlabColors {
    val purpleDark = Color(0xFF471368)
    val purpleLight = Color(0xFF6A388A)
    val linkColor = Color(0xFF007AFF)
}
