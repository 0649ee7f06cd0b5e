/*
 * A Volley HurlStack that adds a "host" header to every request before handing it to the base
 * stack. It passes any URL rewriter and SSL socket factory straight through.
 */
package au.com.ixvoza.dreamlabapp.data.datasource.remote

import com.android.volley.Request
import com.android.volley.toolbox.HttpResponse
import com.android.volley.toolbox.HurlStack

import javax.net.ssl.SSLSocketFactory

// Sends every request with an explicit "host" header; additional headers override it.
class CommonHurlStack(urlRewriter: HurlStack.UrlRewriter?, sslSocketFactory: SSLSocketFactory?, private val host: String?) : HurlStack(
    urlRewriter,
    sslSocketFactory
) {
    override fun executeRequest(
        request: Request<*>?,
        additionalHeaders: Map<String, String>?
    ): HttpResponse {
        // Map addition lets the right-hand map win on equal keys. The match is case-sensitive, so
        // "Host" in additionalHeaders is a separate entry and does not replace "host".
        return super.executeRequest(request, mapOf("host" to host) + (additionalHeaders ?: emptyMap()))
    }
}
