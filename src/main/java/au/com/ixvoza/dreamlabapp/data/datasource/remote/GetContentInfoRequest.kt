/*
 * Fetches queue content info for a project. The request sends the stored API key, parses the body
 * with Gson and records the body's length on the result.
 */
package au.com.ixvoza.dreamlabapp.data.datasource.remote

import android.content.Context

import au.com.ixvoza.dreamlabapp.R
import au.com.ixvoza.dreamlabapp.data.UserDetails
import au.com.ixvoza.dreamlabapp.data.model.ContentInfo

import com.android.volley.Response
import com.google.gson.Gson

class GetContentInfoRequest(requestHelper: RequestHelper, projectKey: String, queueName: String, listener: Response.Listener<ContentInfo>, errorListener: Response.ErrorListener) : BaseJsonRequest<ContentInfo>(
    Method.GET,
    getEndpoint(requestHelper.getContext(), projectKey, queueName),
    null, listener, errorListener,
    25000, 10) {

    override fun parseResponse(jsonString: String): ContentInfo {
        return Gson().fromJson(jsonString, ContentInfo::class.java).apply {
            // size counts UTF-16 chars of the decoded text, not bytes. For example, a body of 10
            // ASCII characters and one two-byte UTF-8 character gives 11.
            size = jsonString.length.toLong()
        }
    }

    override fun getHeaders(): Map<String, String> = hashMapOf("x-api-key" to UserDetails.getApiKey())

    companion object {

        // projectName receives the projectKey passed to the constructor.
        fun getEndpoint(context: Context, projectName: String, queueName: String): String {
            return context.getString(R.string.endpoint_queue, context.getString(R.string.base_url), projectName, queueName)
        }
    }
}
