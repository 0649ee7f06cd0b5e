/*
 * Loads the URL into the view with Picasso, or returns false for a null or blank URL.
 */
package au.com.ixvoza.dreamlabapp.util.ui

import android.widget.ImageView
import com.squareup.picasso.Picasso

fun Picasso.show(url: String?, target: ImageView): Boolean {
    if (url != null && url.isNotBlank()) {
        this.load(url)
            .into(target)
        return true
    }
    return false
}
