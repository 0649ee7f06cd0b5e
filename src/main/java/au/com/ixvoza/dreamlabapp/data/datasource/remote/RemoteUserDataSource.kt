/*
 * Wraps Volley's user registration and logout requests as suspend functions. Both read the app
 * UUID from UserDetails, resume with the response string on success, and rethrow the VolleyError
 * through an InvalidApiKeyErrorListener subclass bound to the same RequestHelper. Each request's
 * create factory takes the RequestHelper, so no separate addToRequestQueue call appears here.
 */
package au.com.ixvoza.dreamlabapp.data.datasource.remote

import au.com.ixvoza.dreamlabapp.data.UserDetails
import com.android.volley.Response
import com.android.volley.VolleyError
import java.io.IOException
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

class RemoteUserDataSource @Inject constructor(
    private val requestHelper: RequestHelper
) {
    @Throws(IOException::class)
    suspend fun putUser(idp: String, userId: String, displayName: String?): String = suspendCoroutine { cont ->
        val appUUID = UserDetails.getAppUUID()
        val listener = Response.Listener<String> {
            cont.resume(it)
        }
        // The coroutine resumes with an exception only from onError, so a failure must reach
        // onError or the caller stays suspended.
        val errorListener = object : RequestHelper.InvalidApiKeyErrorListener(requestHelper) {
            override fun onError(error: VolleyError) {
                cont.resumeWithException(error)
            }
        }
        // displayName may be null and is passed on unchanged.
        PutUserRequest.create(requestHelper, idp, userId, displayName, appUUID, listener, errorListener)
    }

    @Throws(IOException::class)
    suspend fun logOutUser(idp: String, userId: String): String = suspendCoroutine { cont ->
        val appUUID = UserDetails.getAppUUID()
        val listener = Response.Listener<String> {
            cont.resume(it)
        }
        val errorListener = object : RequestHelper.InvalidApiKeyErrorListener(requestHelper) {
            override fun onError(error: VolleyError) {
                cont.resumeWithException(error)
            }
        }
        // Follows the same flow as putUser without a display name.
        DeleteUserRequest.create(requestHelper, idp, userId, appUUID, listener, errorListener)
    }
}
