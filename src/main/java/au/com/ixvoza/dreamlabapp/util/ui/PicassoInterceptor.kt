/*
 * OkHttp interceptor that passes each request on unchanged and returns the chain's response.
 */
package au.com.ixvoza.dreamlabapp.util.ui

import okhttp3.Interceptor
import okhttp3.Response

class PicassoInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        return chain.proceed(request)
    }
}
