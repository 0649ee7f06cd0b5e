/*
 * Suspending wrappers over Volley requests that fetch content-info descriptors, download gzip
 * package and dataset files, and post result bytes. Each call builds a request with requestHelper,
 * tags it, adds it to requestHelper's queue and suspends. The success listener resumes the
 * coroutine with the parsed response. The error listener resumes it with the VolleyError, which is
 * then thrown to the caller. Info lookups share fetchContentInfo, and file downloads share
 * fetchContent with the "packages" or "datasets" path.
 */
package au.com.ixvoza.dreamlabapp.data.datasource.remote

import au.com.ixvoza.dreamlabapp.data.model.ContentInfo
import com.android.volley.Response
import com.android.volley.VolleyError
import java.util.UUID
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import timber.log.Timber

/**
 * Wrap Volley into coroutines for Packages and Datasets content retrieval.
 */
class RemoteContentDataSource @Inject constructor(val requestHelper: RequestHelper) {
    /**
     * Package info is looked up on a queue named after the project key, so key "abc" gives
     * "abcPackages".
     */
    suspend fun fetchPackageInfo(projectKey: String): ContentInfo {
        val queue = "${projectKey}Packages"
        Timber.d("Fetching package from $queue")
        return fetchContentInfo(projectKey, queue)
    }

    /**
     * The dataset queue name joins the key, the literal "Dataset" and the package name with no
     * separator, so key "abc" and package "p1" give "abcDataset p1" without the space, that is
     * "abcDatasetp1".
     */
    suspend fun fetchDataSetInfo(projectKey: String, packageName: String): ContentInfo {
        val queue = "${projectKey}Dataset$packageName"
        Timber.d("Fetching DataSet from $queue")
        return fetchContentInfo(projectKey, queue)
    }

    /**
     * Downloads a package file, giving the name a ".gz" suffix first if it lacks one.
     */
    suspend fun fetchPackage(projectKey: String, fileName: String): ByteArray {
        return fetchContent(projectKey, fileName, "packages")
    }

    suspend fun fetchDataSet(
        projectKey: String,
        fileName: String
    ): ByteArray {
        return fetchContent(projectKey, fileName, "datasets")
    }

    /**
     * Uploads result bytes for one package and dataset pair and returns the server's response body
     * as a string.
     */
    suspend fun postResults(
        projectKey: String,
        packageName: String,
        datasetName: String,
        fileName: String,
        requestHandle: String,
        resultData: ByteArray
    ): String = suspendCoroutine { continuation ->
        val listener = Response.Listener<String> { response -> continuation.resume(response) }
        val errorListener = object : RequestHelper.InvalidApiKeyErrorListener(requestHelper) {
            override fun onError(error: VolleyError) {
                continuation.resumeWithException(error)
            }
        }
        val request = PostContentRequest(
            requestHelper,
            projectKey,
            packageName,
            datasetName,
            fileName,
            requestHandle,
            resultData,
            listener,
            errorListener
        ).also {
            // Each request gets its own random tag, so cancelling by tag in Volley reaches only
            // this request.
            it.tag = UUID.randomUUID().toString()
        }
        requestHelper.addToRequestQueue(request)
    }

    private suspend fun fetchContentInfo(
        projectKey: String,
        queue: String
    ): ContentInfo = suspendCoroutine { continuation ->
        val listener = Response.Listener<ContentInfo> { response -> continuation.resume(response) }
        val errorListener = object : RequestHelper.InvalidApiKeyErrorListener(requestHelper) {
            override fun onError(error: VolleyError) {
                continuation.resumeWithException(error)
            }
        }
        val request = GetContentInfoRequest(
            requestHelper,
            projectKey,
            queue,
            listener,
            errorListener
        ).also {
            it.tag = UUID.randomUUID().toString()
        }
        requestHelper.addToRequestQueue(request)
    }

    /**
     * The return type is inferred as ByteArray from the listener's type.
     */
    private suspend fun fetchContent(
        projectKey: String,
        fileName: String,
        typePath: String
    ) = suspendCoroutine { continuation ->
        val listener = Response.Listener<ByteArray> { response -> continuation.resume(response) }
        val errorListener = object : RequestHelper.InvalidApiKeyErrorListener(requestHelper) {
            override fun onError(error: VolleyError) {
                continuation.resumeWithException(error)
            }
        }
        val request = GetContentRequest(
            requestHelper,
            projectKey,
            typePath,
            appendGzip(fileName),
            listener,
            errorListener
        ).also {
            it.tag = UUID.randomUUID().toString()
        }
        requestHelper.addToRequestQueue(request)
    }

    /**
     * The suffix check is case-sensitive: "data" becomes "data.gz", "data.gz" is unchanged, and
     * "data.GZ" becomes "data.GZ.gz".
     */
    private fun appendGzip(fileName: String): String {
        return if (fileName.endsWith(".gz")) fileName else "$fileName.gz"
    }
}
