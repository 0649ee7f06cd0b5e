/*
 * Downloads a file as raw bytes in the same way as GetContentRequest, but takes the data type as a
 * DataType rather than a string. The URL is built from endpoint_data at construction, and the
 * retry policy is set in init. getHeaders adds the API key, and the response body reaches
 * mListener without change.
 */
package au.com.ixvoza.dreamlabapp.data.datasource.remote

import android.content.Context
import au.com.ixvoza.dreamlabapp.R
import au.com.ixvoza.dreamlabapp.data.UserDetails
import au.com.ixvoza.dreamlabapp.data.model.DataType
import com.android.volley.DefaultRetryPolicy
import com.android.volley.NetworkResponse
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.HttpHeaderParser

/**
 * Request data, which is returned as a byte array.
 */
@Deprecated(message = "Use GetContentRequest instead")
class GetDataRequest(
    context: Context,
    projectName: String,
    dataType: DataType,
    fileName: String,
    private val mListener: Response.Listener<ByteArray>,
    errorListener: Response.ErrorListener
) : Request<ByteArray>(
    Method.GET,
    getEndpoint(context, projectName, dataType, fileName),
    errorListener
) {
    /**
     * With a 25000 ms initial timeout, a growing backoff and up to 10 retries, a failing download
     * can stay in flight for a long time before the error listener runs.
     */
    init {
        retryPolicy =
            DefaultRetryPolicy(
                25000,
                10,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
            )
    }

    override fun getHeaders(): MutableMap<String, String> {
        val params = HashMap<String, String>()
        params["x-api-key"] = UserDetails.getApiKey()
        return params
    }

    /**
     * parseCacheHeaders builds the cache entry from the response headers, and it returns null when
     * those headers forbid caching, so nothing is cached then.
     */
    override fun parseNetworkResponse(response: NetworkResponse): Response<ByteArray> =
        Response.success(response.data, HttpHeaderParser.parseCacheHeaders(response))


    override fun deliverResponse(response: ByteArray) =
        mListener.onResponse(response)

    companion object {
        // dataType is passed as an object, so its toString() text is what goes into the URL.
        fun getEndpoint(
            context: Context,
            projectName: String,
            dataType: DataType,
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
