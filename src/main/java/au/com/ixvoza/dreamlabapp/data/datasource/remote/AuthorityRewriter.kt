/*
 * Rewrites each outgoing Volley URL to use the plain http scheme with a fixed authority. Path,
 * query and fragment are kept. The host, port and user info of the original are all replaced.
 */
package au.com.ixvoza.dreamlabapp.data.datasource.remote

import android.net.Uri

import com.android.volley.toolbox.HurlStack

import timber.log.Timber

class AuthorityRewriter(private val replacementAuthority: String) : HurlStack.UrlRewriter {

    override fun rewriteUrl(originalUrl: String?): String {
        return try {
            val uri = originalUrl?.let { Uri.parse(it) }

            val finalUri = uri?.buildUpon()
                ?.scheme("http")
                ?.encodedAuthority(replacementAuthority)
                ?.build()

            // If originalUrl is null, finalUri is null, and Kotlin's toString on null gives the
            // text "null".
            val mergedUrl = finalUri.toString()

            Timber.d("Original URL: $originalUrl;  Replacement authority: $replacementAuthority; Merged URL: $mergedUrl")

            mergedUrl
        } catch (e: UnsupportedOperationException) {
            // Only UnsupportedOperationException is caught. In that case the URL is left as it
            // was, or becomes "" when it was null.
            originalUrl ?: ""
        }
    }
}
