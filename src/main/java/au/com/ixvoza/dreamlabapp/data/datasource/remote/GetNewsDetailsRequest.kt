/*
 * Fetches a single news item and gives the listener only its body text. The numeric ID becomes
 * text for the URL, the JSON is parsed into a generic JsonObject and its body field is read as a
 * string. This class does not override getHeaders.
 */
package au.com.ixvoza.dreamlabapp.data.datasource.remote

import android.content.Context
import au.com.ixvoza.dreamlabapp.R
import com.android.volley.Response
import com.google.gson.Gson
import com.google.gson.JsonObject

/**
 * Retrieve details about the specified news item.
 */
class GetNewsDetailsRequest(
    newsId: Int,
    countryCode: String,
    language: String,
    requestHelper: RequestHelper,
    listener: Response.Listener<String>,
    errorListener: Response.ErrorListener
) : BaseJsonRequest<String>(
    Method.GET,
    getNewsEndpoint(requestHelper.context, newsId, countryCode, language),
    null,
    listener,
    errorListener,
    5000,
    3
) {

    override fun parseResponse(jsonString: String): String {
        // A generic JsonObject is used because only one field is read. If the body field is
        // absent, the lookup gives null and the next line throws.
        val newsDetails = Gson().fromJson(jsonString, JsonObject::class.java)
        return newsDetails["body"].asString
    }

    companion object {
        /**
         * newsId is turned into text before formatting; for example, 42 becomes "42", followed by
         * the country code and language.
         */
        fun getNewsEndpoint(
            context: Context,
            newsId: Int,
            countryCode: String,
            language: String
        ): String =
            context.getString(
                R.string.endpoint_news_details,
                context.getString(R.string.base_url),
                newsId.toString(),
                countryCode,
                language
            )
    }
}
