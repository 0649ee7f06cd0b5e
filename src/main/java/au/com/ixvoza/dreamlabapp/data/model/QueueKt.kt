/*
 * Builds a GetQueueRequest for a project and queue and adds it to this RequestHelper's queue.
 * Success goes to onSuccess. Errors go through an InvalidApiKeyErrorListener tied to this helper
 * and then on to onError. The method returns a random UUID string that it also sets as the
 * request's tag.
 */
@file:JvmName("QueueKt")

package au.com.ixvoza.dreamlabapp.data.model

import android.content.Context
import au.com.ixvoza.dreamlabapp.data.datasource.remote.GetQueueRequest
import au.com.ixvoza.dreamlabapp.data.datasource.remote.RequestHelper
import com.android.volley.Response
import com.android.volley.VolleyError
import java.util.UUID

fun RequestHelper.getQueueMessage(
    projectName: String,
    queueName: String,
    onSuccess: (Queue) -> Unit,
    onError: (VolleyError) -> Unit
): String {
    val request = GetQueueRequest(
        context = context,
        projectName = projectName,
        queueName = queueName,
        listener = Response.Listener { onSuccess(it) },
        errorListener = object : RequestHelper.InvalidApiKeyErrorListener(this) {
            override fun onError(error: VolleyError) {
                // Refers to the captured callback, not to this override
                onError.invoke(error)
            }
        }
    )
    // The tag is set before the request is queued, so the request carries it from the start.
    val requestTag = UUID.randomUUID().toString()
    request.tag = requestTag

    addToRequestQueue(request)

    return requestTag
}
