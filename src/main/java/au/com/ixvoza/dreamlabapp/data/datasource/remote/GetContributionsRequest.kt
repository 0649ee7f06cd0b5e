/*
 * Fetches a user's total contributions as JSON and turns them into TotalContributions. The URL is
 * built at construction from the device ID, user ID and identity provider. BaseJsonRequest
 * receives a null body and the values 25000 and 10, getHeaders adds the API key, and parseResponse
 * maps the JSON text with Gson.
 */
package au.com.ixvoza.dreamlabapp.data.datasource.remote

import android.content.Context
import au.com.ixvoza.dreamlabapp.R
import au.com.ixvoza.dreamlabapp.data.UserDetails
import au.com.ixvoza.dreamlabapp.data.model.TotalContributions
import com.android.volley.Response
import com.google.gson.Gson

/**
 * Get current contributions for the specified device ID, user ID, and identity provider.
 */
class GetContributionsRequest(
    requestHelper: RequestHelper,
    deviceId: String,
    userId: String,
    idp: String,
    listener: Response.Listener<TotalContributions>,
    errorListener: Response.ErrorListener
) : BaseJsonRequest<TotalContributions>(
    Method.GET,
    getEndpoint(requestHelper.context, deviceId, userId, idp),
    null,
    listener,
    errorListener,
    25000,
    10
) {

    /**
     * Fields absent from the JSON keep their default values, while malformed JSON makes Gson throw
     * JsonSyntaxException.
     */
    override fun parseResponse(jsonString: String): TotalContributions =
        Gson().fromJson(jsonString, TotalContributions::class.java)

    override fun getHeaders(): MutableMap<String, String> {
        val params = HashMap<String, String>()
        params["x-api-key"] = UserDetails.getApiKey()
        return params
    }

    companion object {
        /**
         * The resource receives device ID, identity provider and user ID in that order, which
         * differs from this method's parameter order.
         */
        fun getEndpoint(context: Context, deviceId: String, userId: String, idp: String): String =
            context.getString(
                R.string.endpoint_get_contributions,
                context.getString(R.string.base_url),
                deviceId,
                idp,
                userId
            )
    }
}
