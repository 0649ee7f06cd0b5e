/*
 * Wraps the callback-based Volley request for the Details endpoint in a suspend function, so a
 * caller gets a Details object or an exception. fetchDetails builds a GetDetailsRequest from the
 * app's user UUID and the configured country code and language, then enqueues it through the
 * injected RequestHelper. The coroutine stays suspended until the success listener resumes it with
 * the parsed response or the error listener resumes it with the VolleyError.
 */
package au.com.ixvoza.dreamlabapp.data.datasource.remote

import au.com.ixvoza.dreamlabapp.config.Config
import au.com.ixvoza.dreamlabapp.data.UserDetails
import au.com.ixvoza.dreamlabapp.data.model.Details
import com.android.volley.Response
import com.android.volley.VolleyError
import java.io.IOException
import java.util.UUID
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

/**
 * Gets details from the backend server by calling the Details endpoint.
 */
class RemoteDetailsDataSource @Inject constructor(
    private val requestHelper: RequestHelper,
    private val config: Config
) {
    @Throws(IOException::class)
    suspend fun fetchDetails(): Details {
        return suspendCoroutine { continuation ->
            val volleyTag = UUID.randomUUID().toString()
            val userUUID = UserDetails.getAppUUID()
            val getDetailsRequest = GetDetailsRequest(
                requestHelper,
                userUUID,
                config.countryCode,
                config.language,
                Response.Listener { response ->
                    continuation.resume(response)
                },
                object : RequestHelper.InvalidApiKeyErrorListener(requestHelper) {
                    override fun onError(volleyError: VolleyError) {
                        continuation.resumeWithException(volleyError)
                    }
                })
                .apply {
                    setTag(volleyTag)
                }

            requestHelper.addToRequestQueue(getDetailsRequest)
        }
    }
}
