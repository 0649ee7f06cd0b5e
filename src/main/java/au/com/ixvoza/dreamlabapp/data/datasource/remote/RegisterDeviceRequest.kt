/*
 * Registers a device with the server by a PUT with no body, whose URL carries the country,
 * language, OS, OS version, app version and device id, and reads back the device's per-project
 * contribution totals. create builds the request, tags it with a random UUID, queues it on the
 * RequestHelper and returns that tag. parseResponse turns the response text into a list of
 * ProjectContributions, the type the listener receives.
 */
package au.com.ixvoza.dreamlabapp.data.datasource.remote

import android.content.Context
import au.com.ixvoza.dreamlabapp.R
import au.com.ixvoza.dreamlabapp.data.UserDetails
import au.com.ixvoza.dreamlabapp.data.model.ProjectContributions
import com.android.volley.Response
import com.android.volley.VolleyError
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import java.util.UUID
import timber.log.Timber

class RegisterDeviceRequest(
    context: Context,
    countryCode: String,
    languageCode: String,
    operatingSystem: String,
    osVersion: String,
    appVersion: String,
    deviceId: String,
    listener: Response.Listener<List<ProjectContributions>>,
    errorListener: Response.ErrorListener
) : BaseJsonRequest<List<ProjectContributions>>(
    Method.PUT,
    context.run {
        /**
         * The seven values fill the endpoint resource's placeholders in this order, so reordering
         * them changes the URL.
         */
        getString(
            R.string.endpoint_device_registration,
            getString(R.string.base_url),
            countryCode,
            languageCode,
            operatingSystem,
            osVersion,
            appVersion,
            deviceId
        )
    },
    null,
    listener,
    errorListener,
    5000,
    3
) {

    // The response must be a JSON object with a contributionTotals array; if that field is
    // missing, get returns null and the call throws.
    override fun parseResponse(jsonString: String): List<ProjectContributions> {
        val gson = Gson()
        Timber.d(jsonString)
        @Suppress("RemoveExplicitTypeArguments")
        return gson.fromJson(jsonString, JsonObject::class.java)
            .get("contributionTotals").asJsonArray.run {
                // A TypeToken is needed because a plain List class loses its element type at
                // runtime, and Gson would then not produce ProjectContributions objects.
                Gson().fromJson<List<ProjectContributions>>(
                    this,
                    object : TypeToken<List<ProjectContributions>>() {}.type
                )
            }
    }

    override fun getHeaders(): MutableMap<String, String> {
        val headers = hashMapOf<String, String>()
        headers["x-api-key"] = UserDetails.getApiKey()
        headers["Content-Type"] = ""
        return headers
    }

    companion object {

        fun create(
            requestHelper: RequestHelper,
            countryCode: String,
            languageCode: String,
            operatingSystem: String,
            osVersion: String,
            appVersion: String,
            deviceId: String,
            listener: Response.Listener<List<ProjectContributions>>,
            errorListener: Response.ErrorListener
        ): String {
            val request = RegisterDeviceRequest(
                requestHelper.context,
                countryCode,
                languageCode,
                operatingSystem,
                osVersion,
                appVersion,
                deviceId,
                listener,
                object : RequestHelper.InvalidApiKeyErrorListener(requestHelper) {
                    override fun onError(error: VolleyError) {
                        errorListener.onErrorResponse(error)
                    }
                })
            // The random tag is returned so the caller can find this request in the queue later,
            // for example with Volley's cancelAll(tag).
            request.tag = UUID.randomUUID().toString()
            requestHelper.addToRequestQueue(request)
            return request.tag as String
        }
    }
}
