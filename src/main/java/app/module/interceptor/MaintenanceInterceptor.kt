/*
 * Sends the request first and checks the status only afterwards; any code other than 503 comes
 * back as the response, unchanged.
 */
package app.module.interceptor

import jp.co.brimeren.woman.topics.api.exception.MaintenanceException
import okhttp3.Interceptor
import okhttp3.Response
import java.net.HttpURLConnection

/**
 * Turns the API's maintenance answer (503 Service Unavailable) into MaintenanceException.
 */
class MaintenanceInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        if (response.code() == HttpURLConnection.HTTP_UNAVAILABLE) {
            // The response is closed before throwing, because the caller never receives it and so
            // cannot close it.
            response.close()
            throw MaintenanceException()
        }
        return response
    }
}
