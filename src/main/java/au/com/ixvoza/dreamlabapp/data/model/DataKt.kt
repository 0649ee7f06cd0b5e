/*
 * Starts Volley requests that fetch or upload project data through a RequestHelper. Each function
 * builds a request and turns the caller's lambdas into a Volley success listener and a
 * RequestHelper.InvalidApiKeyErrorListener. It then tags the request with a fresh random UUID,
 * queues it with addToRequestQueue and returns that tag at once. The result arrives later through
 * the lambdas.
 */
@file:JvmName("DataKt")

package au.com.ixvoza.dreamlabapp.data.model

import au.com.ixvoza.dreamlabapp.data.datasource.remote.GetDataRequest
import au.com.ixvoza.dreamlabapp.data.datasource.remote.PostContentRequest
import au.com.ixvoza.dreamlabapp.data.datasource.remote.RequestHelper

import com.android.volley.Response
import com.android.volley.VolleyError

import java.util.UUID

fun getData(
    requestHelper: RequestHelper,
    projectName: String,
    dataType: DataType,
    fileName: String,
    onSuccess: (ByteArray) -> Unit,
    onError: (VolleyError) -> Unit
): String {
    val request = GetDataRequest(
        requestHelper.context,
        projectName,
        dataType,
        fileName,
        Response.Listener<ByteArray> { data ->
            onSuccess.invoke(data)
        },
        object : RequestHelper.InvalidApiKeyErrorListener(
            requestHelper
        ) {
            override fun onError(error: VolleyError) = onError.invoke(error)
        }
    )

    // The tag is set before queueing so the request already carries it once the queue holds it,
    // since Volley cancels queued requests by tag.
    val tag = UUID.randomUUID().toString()
    request.tag = tag
    requestHelper.addToRequestQueue(request)

    return tag
}

fun postData(
    requestHelper: RequestHelper,
    projectName: String,
    packageName: String,
    datasetName: String,
    fileName: String,
    receiptHandle: String?,
    data: ByteArray,
    onSuccess: (String) -> Unit,
    onError: (VolleyError) -> Unit
): String {
    // receiptHandle may be null and is passed through unchanged; here, unlike getData, success
    // delivers a String.
    val request = PostContentRequest(
        requestHelper,
        projectName, packageName, datasetName, fileName, receiptHandle, data,
        Response.Listener {
            onSuccess.invoke(it)
        },
        object : RequestHelper.InvalidApiKeyErrorListener(
            requestHelper
        ) {
            override fun onError(error: VolleyError) = onError.invoke(error)
        }
    )

    val tag = UUID.randomUUID().toString()
    request.tag = tag

    requestHelper.addToRequestQueue(request)

    return tag
}
