package au.com.ixvoza.dreamlabapp.presentation.theLab.compose

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper

/**
 * The activity of type [T] this context is or wraps (as LocalContext in Compose usually does), or
 * null when the chain of base contexts holds none.
 */
inline fun <reified T : Activity> Context.findKnownActivity(): T? {
    var context: Context? = this
    // An Activity is itself a ContextWrapper, so it is matched before stepping to its base. A base
    // that is no wrapper ends the search with null.
    while (context is ContextWrapper) {
        if (context is T) return context
        context = context.baseContext
    }
    return null
}
