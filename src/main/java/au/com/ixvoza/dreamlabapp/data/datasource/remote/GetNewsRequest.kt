/*
 * Fetches the news list for a country and language and maps the JSON array to a List of News with
 * Gson. It passes 5000 and 3 to BaseJsonRequest and does not override getHeaders.
 */
package au.com.ixvoza.dreamlabapp.data.datasource.remote

import android.content.Context
import au.com.ixvoza.dreamlabapp.R
import au.com.ixvoza.dreamlabapp.data.model.News
import com.android.volley.Response
import com.google.gson.Gson

/**
 * Retrieve the news list for the specified countryCode and language.
 */
class GetNewsRequest(
    requestHelper: RequestHelper,
    countryCode: String,
    language: String,
    listener: Response.Listener<List<News>>,
    errorListener: Response.ErrorListener
) : BaseJsonRequest<List<News>>(
    Method.GET,
    getNewsEndpoint(requestHelper.context, countryCode, language),
    null,
    listener,
    errorListener,
    5000,
    3
) {

    override fun parseResponse(jsonString: String): List<News> {
        // Parsing into Array<News> avoids needing a type token for the generic List. An empty JSON
        // array gives an empty list, and asList wraps the array rather than copying it.
        val news = Gson().fromJson(jsonString, Array<News>::class.java)
        return news.asList()
    }

    companion object {
        /**
         * Base URL, country code and language fill endpoint_news in that order.
         */
        fun getNewsEndpoint(context: Context, countryCode: String, language: String): String =
            context.getString(
                R.string.endpoint_news,
                context.getString(R.string.base_url),
                countryCode,
                language
            )
    }
}
