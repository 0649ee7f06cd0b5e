/*
 * Data-binding adapters for images, clicks and numeric text. setImage loads a URL through the app
 * component's Picasso instance, optionally resizes, scales or circle-masks it, and retries once
 * with a fallback URL. It reports Loading, Success or Error through an optional LiveData. The
 * numeric adapters give EditText two-way binding to Int and Long.
 */
package au.com.ixvoza.dreamlabapp.util

import android.view.View
import android.widget.EditText
import android.widget.ImageView
import androidx.databinding.BindingAdapter
import androidx.databinding.InverseBindingAdapter
import androidx.lifecycle.MutableLiveData
import au.com.ixvoza.dreamlabapp.util.ui.Resource
import com.squareup.picasso.Callback
import timber.log.Timber

@BindingAdapter(
    value = [
        "imageUrl",
        "fallbackImageUrl",
        "stateCallback",
        "scaleType",
        "imageWidth",
        "imageHeight",
        "circleMask"
    ],
    requireAll = false
)
/**
 * requireAll is false, so any attribute left out of the layout arrives as null or as its default.
 */
fun ImageView.setImage(
    imageUrl: String?,
    fallbackImageUrl: String? = null,
    stateCallback: MutableLiveData<Resource<Unit>>? = null,
    scaleType: ScaleType?,
    imageWidthDp: Int?,
    imageHeightDp: Int?,
    circleMask: Boolean = false
) {
    Timber.d("Loading image from $imageUrl fallback: $fallbackImageUrl")
    // A null or blank URL does nothing: the previous image stays and stateCallback is left
    // unchanged.
    if (!imageUrl.isNullOrBlank()) {
        stateCallback?.value = Resource.Loading
        val creator = context.getApp().appComponent.picasso().load(imageUrl)
        // Converts dp to pixels, e.g. 48 dp at density 2.0 gives 96 px. Without an explicit size
        // the view's current width is used, which is 0 before layout.
        val width = if (imageWidthDp != null) (imageWidthDp * resources.displayMetrics.density).toInt() else this.width
        val height = if (imageHeightDp != null) (imageHeightDp * resources.displayMetrics.density).toInt() else this.height
        // Resizing needs both sizes to be positive; otherwise both crop branches are skipped and
        // the image loads unresized.
        if (scaleType == ScaleType.CENTER_INSIDE && width > 0 && height > 0) {
            creator
                .resize(width, height)
                .centerInside()
        } else if (scaleType == ScaleType.CENTER_CROP && width > 0 && height > 0) {
            creator
                .resize(width, height)
                .centerCrop()
        } else if (scaleType == ScaleType.FIT) {
            creator
                .fit()
        } else if (scaleType == ScaleType.NONE) {
            // no op
        }
        if (circleMask) {
            creator.transform(CircleMaskTransformation)
        }
        creator.into(this, object : Callback {
            override fun onSuccess() {
                stateCallback?.value = Resource.Success(Unit)
            }

            override fun onError(e: Exception) {
                if (fallbackImageUrl != null) {
                    // The fallback is passed with a null fallback of its own, so there is at most
                    // one retry. A blank fallback URL returns early and leaves the state at
                    // Loading.
                    setImage(fallbackImageUrl, null, stateCallback, scaleType, imageWidthDp, imageHeightDp, circleMask)
                } else {
                    stateCallback?.value = Resource.Error(Exception(e))
                }
            }
        })
    }
}

@BindingAdapter("android:src")
fun ImageView.setImageViewResource(resource: Int) {
    setImageResource(resource)
}

@BindingAdapter("onClick")
fun View.onClick(clickListener: View.OnClickListener) {
    setOnClickListener(clickListener)
}

@BindingAdapter("android:text")
fun EditText.setNumber(value: Number?) {
    setText(value?.toString())
}

@InverseBindingAdapter(attribute = "android:text")
fun EditText.getInt(): Int? {
    return text.toString().toIntOrNull()
}

@InverseBindingAdapter(attribute = "android:text")
fun EditText.getLong(): Long? {
    return text.toString().toLongOrNull()
}
