package au.com.ixvoza.dreamlabapp.data.datasource.remote

import android.content.Context
import au.com.ixvoza.dreamlabapp.R
import au.com.ixvoza.dreamlabapp.data.UserDetails
import com.android.volley.DefaultRetryPolicy
import com.android.volley.Response
import com.android.volley.toolbox.StringRequest

/**
 * Uploads gzip-compressed result data to the back end.
 *
 * @param projectName name of the project
 * @param packageName name of the package
 * @param datasetName name of the dataset
 * @param fileName name of the uploaded results file
 * @param requestHandle receipt sent in the x-sqs-receipt header; an empty value is sent when null
 */
class PostContentRequest(
    requestHelper: RequestHelper,
    projectName: String,
    packageName: String,
    datasetName: String,
    fileName: String,
    private val requestHandle: String?,
    private val data: ByteArray,
    listener: Response.Listener<String>,
    errorListener: Response.ErrorListener
) : StringRequest(
    Method.POST,
    getEndpoint(requestHelper.context, projectName, packageName, datasetName, fileName),
    listener,
    errorListener
) {
    /**
     * Uploads use the long 25 second timeout with up to 10 retries, so the same body may be sent
     * more than once.
     */
    init {
        retryPolicy = DefaultRetryPolicy(
            25000,
            10,
            DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
        )
    }

    override fun getHeaders(): MutableMap<String, String> {
        val params = HashMap<String, String>()
        params["x-api-key"] = UserDetails.getApiKey()
        // Content-Type is set here as a header while getBody returns raw bytes, so the
        // StringRequest form encoding is never applied.
        params["Content-Type"] = "application/gzip"
        // The header is always present; an empty value stands in when no receipt was given.
        params["x-sqs-receipt"] = requestHandle ?: ""
        return params
    }

    /**
     * Returns the stored array itself, so changing it after construction changes what is sent on
     * any retry.
     */
    override fun getBody(): ByteArray = data

    companion object {
        fun getEndpoint(
            context: Context,
            projectName: String,
            packageName: String,
            datasetName: String,
            fileName: String
        ): String =
            context.getString(
                R.string.endpoint_results,
                context.getString(R.string.base_url),
                projectName,
                packageName,
                datasetName,
                fileName
            )
    }
}
