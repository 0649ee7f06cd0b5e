/*
 * Fetches information about one queue of a project as JSON, maps it to Queue with Gson and then
 * replaces its size. getHeaders supplies the API key, and BaseJsonRequest receives a null body and
 * the values 25000 and 10.
 */
package au.com.ixvoza.dreamlabapp.data.datasource.remote

import android.content.Context
import au.com.ixvoza.dreamlabapp.R
import au.com.ixvoza.dreamlabapp.data.UserDetails
import au.com.ixvoza.dreamlabapp.data.model.Queue
import com.android.volley.Response
import com.google.gson.Gson

/**
 * Request queue information for the specified project and queue.
 */
@Deprecated(message = "Use GetContentInfoRequest instead")
class GetQueueRequest(
    context: Context,
    projectName: String,
    queueName: String,
    listener: Response.Listener<Queue>,
    errorListener: Response.ErrorListener
) : BaseJsonRequest<Queue>(
    Method.GET,
    getEndpoint(context, projectName, queueName),
    null,
    listener,
    errorListener,
    25000,
    10
) {

    /**
     * The size is set after Gson builds the object, so any size field in the JSON is overwritten.
     */
    override fun parseResponse(jsonString: String): Queue {
        val queue: Queue = Gson().fromJson(jsonString, Queue::class.java)
        // The queue size is taken as the length of the raw JSON response
        queue.size = jsonString.length.toLong()
        // length counts UTF-16 characters, not bytes: a 120-character response gives size 120 even
        // if multi-byte characters make it longer on the wire.
        return queue
    }

    override fun getHeaders(): MutableMap<String, String> {
        val params = HashMap<String, String>()
        params["x-api-key"] = UserDetails.getApiKey()
        return params
    }

    companion object {
        /**
         * Base URL, project name and queue name fill endpoint_queue in that order.
         */
        fun getEndpoint(context: Context, projectName: String, queueName: String): String =
            context.getString(
                R.string.endpoint_queue,
                context.getString(R.string.base_url),
                projectName,
                queueName
            )
    }
}
