/*
 * Adds a 1.5 dp purple circular border to a signed-in avatar and scales it to 90%.
 */
package au.com.ixvoza.dreamlabapp.presentation.settings

import androidx.compose.foundation.border
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.unit.dp
import au.com.ixvoza.dreamlabapp.presentation.theme.VodafoneColors

object AvatarCircleBorder : (Modifier) -> Modifier {
    /**
     * The border wraps the scaled layer, so the ring keeps full size while the image shrinks
     * inside it.
     */
    override fun invoke(conditional: Modifier): Modifier =
        conditional
            .border(1.5.dp, VodafoneColors.purple, CircleShape)
            .scale(0.9f)
}
