/*
 * Turns Volley's callback-based news requests into suspend functions. Each method builds a
 * listener pair that resumes the coroutine with the response or throws the VolleyError, then
 * queues a request through the injected RequestHelper using the configured country code and
 * language. fetchNewsList moves to the IO dispatcher before suspending, while fetchNewsDetails
 * suspends on the caller's dispatcher.
 */
package au.com.ixvoza.dreamlabapp.data.datasource.remote

import au.com.ixvoza.dreamlabapp.config.Config
import au.com.ixvoza.dreamlabapp.data.model.News
import com.android.volley.Response
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RemoteNewsDataSource @Inject constructor(
    private val requestHelper: RequestHelper,
    private val config: Config
) {
    suspend fun fetchNewsList(): List<News> = withContext(Dispatchers.IO) {
        // suspendCoroutine is not cancellable, so the caller stays suspended until Volley invokes
        // one of the two listeners.
        suspendCoroutine { cont ->
            val listener = Response.Listener<List<News>> {
                cont.resume(it)
            }
            val errorListener = Response.ErrorListener {
                cont.resumeWithException(it)
            }
            requestHelper.addToRequestQueue(
                GetNewsRequest(
                    requestHelper,
                    config.countryCode,
                    config.language,
                    listener,
                    errorListener
                )
            )
        }
    }

    /**
     * The argument order here differs from GetNewsRequest, with id first and requestHelper fourth.
     */
    suspend fun fetchNewsDetails(id: Int): String = suspendCoroutine { cont ->
        val listener = Response.Listener<String> {
            cont.resume(it)
        }
        val errorListener = Response.ErrorListener {
            cont.resumeWithException(it)
        }
        requestHelper.addToRequestQueue(
            GetNewsDetailsRequest(
                id,
                config.countryCode,
                config.language,
                requestHelper,
                listener,
                errorListener,
            )
        )
    }
}
