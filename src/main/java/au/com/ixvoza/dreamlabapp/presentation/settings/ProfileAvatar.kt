/*
 * Shows a 32 dp circular profile picture loaded from the avatar string, and shows a tinted
 * placeholder icon while loading, on error, or when avatar is null. The purple border is added
 * only when the user is signed in.
 */
package au.com.ixvoza.dreamlabapp.presentation.settings

import androidx.appcompat.content.res.AppCompatResources
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import au.com.ixvoza.dreamlabapp.R
import au.com.ixvoza.dreamlabapp.presentation.util.conditional
import au.com.ixvoza.dreamlabapp.util.ui.setProfileDrawableColour
import coil.compose.AsyncImage
import com.google.accompanist.drawablepainter.rememberDrawablePainter

@Composable
fun ProfileAvatar(isLoggedIn: Boolean, avatar: String?) {
    val localContext = LocalContext.current
    // Keyed on context and isLoggedIn, so the drawable is fetched and tinted again whenever either
    // changes.
    val placeholderDrawable = remember(localContext, isLoggedIn) {
        AppCompatResources.getDrawable(localContext, R.drawable.ic_profile_avatar)!!
            .setProfileDrawableColour(localContext, isLoggedIn)
    }
    // One painter serves as placeholder, error and fallback, so all three states look the same.
    val placeholderPainter = rememberDrawablePainter(placeholderDrawable)

    AsyncImage(
        model = avatar,
        contentDescription = null,
        modifier = Modifier
            .size(32.dp)
            .clip(CircleShape)
            .conditional(isLoggedIn, AvatarCircleBorder),
        placeholder = placeholderPainter,
        error = placeholderPainter,
        fallback = placeholderPainter
    )
}
