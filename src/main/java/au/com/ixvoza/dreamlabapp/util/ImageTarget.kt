/*
 * Adapts Picasso's Target so that callers supply just one lambda, which receives each successfully
 * loaded bitmap.
 */
package au.com.ixvoza.dreamlabapp.util

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target
import timber.log.Timber

class ImageTarget(val onBitmapLoaded: (Bitmap) -> Unit) : Target {
    override fun onPrepareLoad(placeHolderDrawable: Drawable?) {
    }

    override fun onBitmapFailed(e: Exception?, errorDrawable: Drawable?) {
        // A failure is only logged, and the callback never runs.
        e?.let { Timber.e(it, "Failed to load image") }
    }

    override fun onBitmapLoaded(bitmap: Bitmap?, from: Picasso.LoadedFrom?) {
        // A null bitmap is dropped silently.
        bitmap?.let { onBitmapLoaded(it) }
    }
}
