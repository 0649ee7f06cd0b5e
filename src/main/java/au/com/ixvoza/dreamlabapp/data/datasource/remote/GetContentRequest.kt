/*
 * Downloads a file over HTTP GET and hands its raw bytes to the listener through Volley. The URL
 * is built once at construction from string resources, and the init block sets the retry policy.
 * For each attempt Volley asks getHeaders for the API key. parseNetworkResponse wraps the body
 * bytes with cache metadata, and deliverResponse passes those same bytes to the listener
 * unchanged.
 */
package au.com.ixvoza.dreamlabapp.data.datasource.remote

import android.content.Context
import au.com.ixvoza.dreamlabapp.R
import au.com.ixvoza.dreamlabapp.data.UserDetails
import com.android.volley.DefaultRetryPolicy
import com.android.volley.NetworkResponse
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.HttpHeaderParser

class GetContentRequest(
    requestHelper: RequestHelper,
    projectKey: String,
    contentType: String,
    fileName: String,
    private val listener: Response.Listener<ByteArray>,
    errorListener: Response.ErrorListener,
) : Request<ByteArray>(
    Method.GET,
    getEndpoint(requestHelper.context, projectKey, contentType, fileName),
    errorListener
) {
    init {
        // Each attempt starts with a 25000 ms timeout, and up to 10 retries follow; the default
        // backoff multiplier grows the timeout after each failed attempt.
        retryPolicy =
            DefaultRetryPolicy(
                25000,
                10,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
            )
    }

    override fun getHeaders(): MutableMap<String, String> {
        val params = HashMap<String, String>()
        // The key is read from UserDetails each time headers are requested, so a retry picks up
        // the current value.
        params["x-api-key"] = UserDetails.getApiKey()
        return params
    }

    override fun parseNetworkResponse(response: NetworkResponse): Response<ByteArray> =
        Response.success(response.data, HttpHeaderParser.parseCacheHeaders(response))

    override fun deliverResponse(response: ByteArray) =
        listener.onResponse(response)

    companion object {
        // endpoint_data receives base_url, project key, content type and file name as positional
        // arguments, so this order must match its placeholders.
        fun getEndpoint(
            context: Context,
            projectName: String,
            dataType: String,
            fileName: String
        ): String =
            context.getString(
                R.string.endpoint_data,
                context.getString(R.string.base_url),
                projectName,
                dataType,
                fileName
            )
    }
}
