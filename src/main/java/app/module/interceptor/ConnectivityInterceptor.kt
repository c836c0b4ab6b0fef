package app.module.interceptor

import app.api.NetworkChecker
import jp.co.brimeren.woman.topics.api.exception.NotConnectedException
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Fails a request with NotConnectedException before it is sent when the device is offline.
 */
class ConnectivityInterceptor(private val networkChecker: NetworkChecker) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        if (!networkChecker.isConnected()) throw NotConnectedException()
        return chain.proceed(chain.request())
    }
}
