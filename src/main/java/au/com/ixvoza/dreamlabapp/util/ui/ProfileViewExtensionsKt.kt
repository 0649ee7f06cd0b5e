/*
 * Tints the icon_background layer of a layered profile drawable with the signed-in or signed-out
 * colour and returns any other drawable untouched.
 */
package au.com.ixvoza.dreamlabapp.util.ui

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import androidx.core.content.ContextCompat
import au.com.ixvoza.dreamlabapp.R

fun Drawable.setProfileDrawableColour(
    context: Context,
    signedIn: Boolean
): Drawable {
    val layerDrawable = this as? LayerDrawable ?: return this
    layerDrawable
        .findDrawableByLayerId(R.id.icon_background)
        .setTint(
            ContextCompat.getColor(
                context,
                if (signedIn) R.color.icon_signed_in else R.color.icon_signed_out
            )
        )
    // Returns the same tinted instance, so calls can be chained.
    return this
}
