/*
 * Gives JSON requests a shared retry policy and shared response handling. Each subclass supplies
 * only parseResponse, which turns the body text into T. Volley calls parseNetworkResponse on the
 * response, and a JSONException from the subclass becomes a ParseError for the error listener.
 */
package au.com.ixvoza.dreamlabapp.data.datasource.remote

import com.android.volley.DefaultRetryPolicy
import com.android.volley.NetworkResponse
import com.android.volley.ParseError
import com.android.volley.Response
import com.android.volley.toolbox.HttpHeaderParser
import com.android.volley.toolbox.JsonRequest

import org.json.JSONException

abstract class BaseJsonRequest<T>(
    method: Int,
    url: String,
    requestBody: String?,
    listener: Response.Listener<T>,
    errorListener: Response.ErrorListener,
    initialTimeoutMillis: Int,
    maxRetries: Int
) : JsonRequest<T>(method, url, requestBody, listener, errorListener) {

    init {
        // The retry policy uses the default backoff multiplier. Each retry's timeout grows by the
        // current timeout times that multiplier, up to maxRetries extra attempts.
        setRetryPolicy(DefaultRetryPolicy(initialTimeoutMillis, maxRetries, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT))
    }

    /**
     * The cache entry comes from the response headers, so caching follows what the server sends.
     */
    override fun parseNetworkResponse(response: NetworkResponse): Response<T> {
        return try {
            val cacheEntry = HttpHeaderParser.parseCacheHeaders(response)
            // The body is always decoded as UTF-8, whatever charset the response headers name.
            val jsonString = String(response.data, Charsets.UTF_8)
            Response.success(parseResponse(jsonString), cacheEntry)
        } catch (e: JSONException) {
            // Only JSONException is turned into a ParseError. Any other exception thrown by
            // parseResponse is not caught here.
            Response.error(ParseError(e))
        }
    }

    @Throws(JSONException::class)
    protected abstract fun parseResponse(jsonString: String): T
}
