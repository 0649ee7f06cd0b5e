/*
 * Builds light and dark Material palettes and picks one each time the theme composable runs, based
 * on the system dark-mode setting. The chosen palette is installed through MaterialTheme, and
 * content is wrapped in a Surface so it gets that palette's surface and content colors.
 */
package au.com.ixvoza.dreamlabapp.presentation.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material.Colors
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * Background and surface share one value, so content drawn on the Surface matches the window
 * background.
 */
val LightThemeColors: Colors = lightColors(
    primary = VodafoneColors.purple,
    secondary = Color(0xFF9C2AA0),
    background = Color(0xFFEEEEEE),
    surface = Color(0xFFEEEEEE),
    onPrimary = Color.White
)

val DarkThemeColors: Colors = darkColors(
    primary = VodafoneColors.purple,
    secondary = Color(0xFFD069CC),
    background = Color(0xFF303030),
    surface = Color(0xFF303030),
    onPrimary = Color.White
)

@Composable
fun dreamlabDarkThemeEnabled() = isSystemInDarkTheme()

@Composable
fun DreamLabTheme(
    content: @Composable () -> Unit
) = MaterialTheme(
    colors = if (dreamlabDarkThemeEnabled()) DarkThemeColors else LightThemeColors
) {
    // Without this Surface, content would draw with no themed background or default content color.
    Surface {
        content()
    }
}
