/*
 * Adds an Authorization header to each outgoing OkHttp request, built from a mutable access token
 * that callers assign before requests run. If building the header value throws, the exception is
 * logged through the analytics logger and the request is sent without that header.
 */
package com.welronor.synchronysdk.config.networkconfiguration

import com.newrelic.agent.android.instrumentation.Instrumented
import com.welronor.synchronysdk.analytics.AnalyticLogger
import com.welronor.synchronysdk.login.AccessToken
import okhttp3.Interceptor
import okhttp3.Response
import timber.log.Timber

@Instrumented
class AccessTokenInterceptor() :
    Interceptor {

    var accessToken: AccessToken? = null

    override fun intercept(chain: Interceptor.Chain): Response {
        val newRequest = chain.request().newBuilder().apply {
            accessToken?.let { accessToken ->
                try {
                    // header replaces any Authorization value already on the request instead of
                    // adding a second one.
                    header("Authorization", accessToken.toAuthorizationHeaderValue())
                } catch (e: Exception) {
                    AnalyticLogger.logHandledException(e)
                }
            }
        }.build()

        // The request still proceeds without an Authorization header when no token is set.
        accessToken ?: Timber.w("Access Token is null")

        return chain.proceed(newRequest)
    }
}
