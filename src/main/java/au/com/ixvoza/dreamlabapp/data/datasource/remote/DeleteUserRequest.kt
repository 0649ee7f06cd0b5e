/*
 * Sends an HTTP DELETE for a user and device, authenticated with the stored API key. Callers use
 * create, which builds the request, wraps the error listener and puts the request on the
 * RequestHelper's queue. The request sets its own retry policy when it is built.
 */
package au.com.ixvoza.dreamlabapp.data.datasource.remote

import android.content.Context

import au.com.ixvoza.dreamlabapp.R
import au.com.ixvoza.dreamlabapp.data.UserDetails

import com.android.volley.DefaultRetryPolicy
import com.android.volley.Response
import com.android.volley.VolleyError
import com.android.volley.toolbox.StringRequest

class DeleteUserRequest(requestHelper: RequestHelper, provider: String, userId: String, deviceId: String, listener: Response.Listener<String>, errorListener: Response.ErrorListener) : StringRequest(
    Method.DELETE,
    getEndpoint(requestHelper.getContext(), provider, userId, deviceId), listener, errorListener
    ) {

    /**
     * The key is read from UserDetails each time Volley asks for headers, so a key stored after
     * construction is still used.
     */
    override fun getHeaders(): Map<String, String> = hashMapOf("x-api-key" to UserDetails.getApiKey())

    companion object {

        // The endpoint resource is filled in this order: base_url, provider, userId, deviceId.
        fun getEndpoint(context: Context, provider: String, userId: String, deviceId: String): String =
            context.getString(R.string.endpoint_delete_users, context.getString(R.string.base_url), provider, userId, deviceId)

        // Nothing is returned. Results arrive only through listener and the wrapped errorListener
        // once the queue runs the request.
        fun create(requestHelper: RequestHelper, provider: String, userId: String, deviceId: String, listener: Response.Listener<String>, errorListener: Response.ErrorListener) {

            val request = DeleteUserRequest(
                requestHelper,
                provider,
                userId,
                deviceId,
                listener,
                errorListener = object : RequestHelper.InvalidApiKeyErrorListener(requestHelper) {
                    // Errors passed to onError are forwarded unchanged to the caller's
                    // errorListener.
                    override fun onError(error: VolleyError) = errorListener.onErrorResponse(error)
                }
            )

            requestHelper.addToRequestQueue(request)
        }
    }

    init {
        // The 25000 ms initial timeout and 10 retries replace any policy StringRequest set,
        // because this init runs after the superclass constructor.
        setRetryPolicy(DefaultRetryPolicy(25000, 10, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT))
    }
}
