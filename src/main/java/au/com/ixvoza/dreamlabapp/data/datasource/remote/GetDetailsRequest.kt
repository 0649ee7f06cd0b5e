/*
 * Fetches Details for a user in a given country and language as JSON, maps the text with Gson and
 * sends the API key header. It passes 5000 and 3 to BaseJsonRequest, which are lower than the
 * 25000 and 10 used by the download requests.
 */
package au.com.ixvoza.dreamlabapp.data.datasource.remote

import android.content.Context
import au.com.ixvoza.dreamlabapp.R
import au.com.ixvoza.dreamlabapp.data.UserDetails
import au.com.ixvoza.dreamlabapp.data.model.Details
import com.android.volley.Response
import com.google.gson.Gson

class GetDetailsRequest(
    requestHelper: RequestHelper,
    userId: String,
    countryCode: String,
    language: String,
    listener: Response.Listener<Details>,
    errorListener: Response.ErrorListener
) : BaseJsonRequest<Details>(
    Method.GET,
    getEndpoint(requestHelper.context, countryCode, language, userId),
    null,
    listener,
    errorListener,
    5000,
    3
) {

    /**
     * Malformed JSON makes Gson throw JsonSyntaxException, and missing fields keep their defaults.
     */
    override fun parseResponse(jsonString: String): Details =
        Gson().fromJson(jsonString, Details::class.java)

    override fun getHeaders(): MutableMap<String, String> {
        val params = HashMap<String, String>()
        params["x-api-key"] = UserDetails.getApiKey()
        return params
    }

    companion object {
        /**
         * The constructor's userId arrives here as deviceId. The resource gets base URL, country,
         * language, that ID and the redirect_rule string, in that order.
         */
        fun getEndpoint(
            context: Context,
            country: String,
            language: String,
            deviceId: String
        ): String =
            context.getString(
                R.string.endpoint_details,
                context.getString(R.string.base_url),
                country,
                language,
                deviceId,
                context.getString(R.string.redirect_rule)
            )
    }
}
