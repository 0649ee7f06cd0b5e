/*
 * Suspending Volley wrappers that read a user's total contributions and send per-project
 * contributions, both keyed by the app UUID from UserDetails. getContributions adds a
 * GetContributionsRequest to requestHelper's queue. It then resumes with the parsed
 * TotalContributions or throws the VolleyError. postContributions builds its request through
 * PostContributionsRequest.create with config.countryCode added, and stays suspended until one of
 * its listeners fires.
 */
package au.com.ixvoza.dreamlabapp.data.datasource.remote

import au.com.ixvoza.dreamlabapp.config.Config
import au.com.ixvoza.dreamlabapp.data.UserDetails
import au.com.ixvoza.dreamlabapp.data.model.ProjectContributions
import au.com.ixvoza.dreamlabapp.data.model.TotalContributions
import au.com.ixvoza.dreamlabapp.domain.entity.AuthProvider
import com.android.volley.Response
import com.android.volley.VolleyError
import java.io.IOException
import java.util.UUID
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

class RemoteContributionsDataSource @Inject constructor(
    private val requestHelper: RequestHelper,
    private val config: Config
) {
    /**
     * The provider enum name is sent lowercased, so an entry named EMAIL goes out as "email".
     * Request failures are thrown as the VolleyError passed to the error listener.
     */
    @Throws(IOException::class)
    suspend fun getContributions(userId: String, provider: AuthProvider) =
        suspendCoroutine<TotalContributions> { continuation ->
            GetContributionsRequest(
                requestHelper,
                UserDetails.getAppUUID(),
                userId,
                provider.name.lowercase(),
                Response.Listener { response -> continuation.resume(response) },
                object : RequestHelper.InvalidApiKeyErrorListener(requestHelper) {
                    override fun onError(error: VolleyError) {
                        continuation.resumeWithException(error)
                    }
                }).also {
                // A fresh random tag keeps this request separate from any other when cancelling by
                // tag.
                it.tag = UUID.randomUUID().toString()
            }.run {
                requestHelper.addToRequestQueue(this)
            }
        }

    suspend fun postContributions(contributions: List<ProjectContributions>) {
        // The coroutine resumes with the response string, which is then discarded, so callers
        // learn only of success or of the thrown error.
        suspendCoroutine<String> { continuation ->
            PostContributionsRequest.create(
                requestHelper,
                UserDetails.getAppUUID(),
                config.countryCode,
                contributions,
                Response.Listener { continuation.resume(it) },
                Response.ErrorListener { continuation.resumeWithException(it) }
            )
        }
    }
}
