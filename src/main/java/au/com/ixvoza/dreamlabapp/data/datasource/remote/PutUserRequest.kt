/*
 * Updates a user record on the server with a JSON PUT through Volley, addressed by provider and
 * user id. create packs the display name, which may be null, and the device id into a UserPayload.
 * It then queues a PutUserRequest whose error listener is wrapped by
 * RequestHelper.InvalidApiKeyErrorListener.
 */
package au.com.ixvoza.dreamlabapp.data.datasource.remote

import android.content.Context
import au.com.ixvoza.dreamlabapp.R
import au.com.ixvoza.dreamlabapp.data.UserDetails
import au.com.ixvoza.dreamlabapp.data.model.UserPayload
import com.android.volley.DefaultRetryPolicy
import com.android.volley.Response
import com.android.volley.VolleyError
import com.android.volley.toolbox.StringRequest
import com.google.gson.Gson

class PutUserRequest(
    requestHelper: RequestHelper,
    provider: String,
    userId: String,
    private val userDetails: UserPayload,
    listener: Response.Listener<String>,
    errorListener: Response.ErrorListener
) : StringRequest(
    Method.PUT,
    getEndpoint(requestHelper.context, provider, userId),
    listener,
    errorListener
) {
    init {
        // Same policy as the contributions request: a 25 s timeout that doubles on each retry, for
        // up to 10 retries.
        retryPolicy = DefaultRetryPolicy(25000, 10, 1f)
    }

    override fun getBody(): ByteArray = Gson().toJson(userDetails).toByteArray(Charsets.UTF_8)

    /**
     * Only the API key header is set here, and the key is read each time Volley builds the
     * headers.
     */
    override fun getHeaders(): MutableMap<String, String> =
        hashMapOf("x-api-key" to UserDetails.getApiKey())

    companion object {

        // Lives in the companion because it is evaluated as a superclass constructor argument,
        // where no instance members exist yet; the arguments fill the endpoint resource's
        // placeholders in order, base URL first.
        fun getEndpoint(context: Context, provider: String, userId: String) : String =
            context.run {
                getString(
                    R.string.endpoint_put_users,
                    getString(R.string.base_url),
                    provider,
                    userId
                )
            }

        fun create(
            requestHelper: RequestHelper,
            provider: String,
            userId: String,
            displayName: String?,
            deviceId: String,
            listener: Response.Listener<String>,
            errorListener: Response.ErrorListener
        ) {
            val user = UserPayload(displayName, deviceId)
            requestHelper.addToRequestQueue(
                PutUserRequest(
                    requestHelper,
                    provider,
                    userId,
                    user,
                    listener,
                    object : RequestHelper.InvalidApiKeyErrorListener(requestHelper) {
                        override fun onError(error: VolleyError) {
                            errorListener.onErrorResponse(error)
                        }
                    }
                )
            )
        }
    }
}
