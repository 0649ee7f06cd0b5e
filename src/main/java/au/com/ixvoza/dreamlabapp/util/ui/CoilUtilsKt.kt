/*
 * Builds a Coil image request bound to the composition's current context and lifecycle owner. It
 * is remembered, so it is rebuilt only when the builder lambda, context or lifecycle owner
 * changes.
 */
package au.com.ixvoza.dreamlabapp.util.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import coil.request.ImageRequest

@Composable
inline fun rememberImageRequest(noinline builder: ImageRequest.Builder.() -> Unit): ImageRequest {
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current

    return remember(builder, context, lifecycleOwner) {
        ImageRequest.Builder(context)
            .lifecycle(lifecycleOwner)
            .apply(builder)
            .build()
    }
}
