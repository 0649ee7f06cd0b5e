/*
 * Sends a device's per-project contribution totals to the server as a JSON POST through Volley.
 * The companion create turns each ProjectContributions into a Payload and wraps the list with the
 * device id and country code. It then queues the request on the RequestHelper. The body and
 * headers are built only when Volley asks for them, so the API key is read at send time.
 */
package au.com.ixvoza.dreamlabapp.data.datasource.remote

import android.content.Context
import au.com.ixvoza.dreamlabapp.R
import au.com.ixvoza.dreamlabapp.data.UserDetails
import au.com.ixvoza.dreamlabapp.data.model.ContributionsPayload
import au.com.ixvoza.dreamlabapp.data.model.Payload
import au.com.ixvoza.dreamlabapp.data.model.ProjectContributions
import com.android.volley.DefaultRetryPolicy
import com.android.volley.Response
import com.android.volley.VolleyError
import com.android.volley.toolbox.StringRequest
import com.google.gson.Gson

class PostContributionsRequest(
    context: Context,
    private val contributions: ContributionsPayload,
    listener: Response.Listener<String>,
    errorListener: Response.ErrorListener
) : StringRequest(
    Method.POST,
    context.run { getString(R.string.endpoint_post_contributions, getString(R.string.base_url)) },
    listener,
    errorListener
) {
    init {
        // Volley's backoff adds timeout times multiplier on each retry, so a multiplier of 1
        // doubles it: 25 s, then 50 s, then 100 s, across up to 10 retries.
        retryPolicy = DefaultRetryPolicy(25000, 10, 1f)
    }

    override fun getBody(): ByteArray = Gson().toJson(contributions).toByteArray(Charsets.UTF_8)

    override fun getHeaders(): MutableMap<String, String> = hashMapOf(
        "x-api-key" to UserDetails.getApiKey(),
        "Content-Type" to "application/json"
    )

    companion object {

        fun create(
            requestHelper: RequestHelper,
            deviceId: String,
            countryCode: String,
            contributions: List<ProjectContributions>,
            listener: Response.Listener<String>,
            errorListener: Response.ErrorListener
        ) {
            requestHelper.run {
                // Each project sends only its current instance's duration and
                // completed-calculation count; an empty list still posts an empty payload array.
                val payload = contributions.map {
                    Payload(
                        it.projectKey,
                        it.currentInstance.durationInMillis,
                        it.currentInstance.completedCalculations
                    )
                }
                val contributionsPayload =
                    ContributionsPayload(deviceId, countryCode, payload)

                addToRequestQueue(
                    PostContributionsRequest(context,
                        contributionsPayload,
                        listener,
                        object : RequestHelper.InvalidApiKeyErrorListener(requestHelper) {
                            // The caller's error listener is reached only through this override of
                            // the wrapper's onError.
                            override fun onError(error: VolleyError) {
                                errorListener.onErrorResponse(error)
                            }
                        })
                )
            }
        }
    }
}
