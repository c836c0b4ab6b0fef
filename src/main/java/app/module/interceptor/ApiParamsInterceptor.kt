package app.module.interceptor

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Adds the parameters every API request carries: the client's platform.
 */
class ApiParamsInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val url = request.url().newBuilder().addQueryParameter("os", "android").build()
        return chain.proceed(request.newBuilder().url(url).build())
    }
}
