/*
 * Sets the fixed Authorization value given at construction on every request through the OkHttp
 * chain, replacing any value the request already carried.
 */
package com.welronor.synchronysdk.config.networkconfiguration

import com.newrelic.agent.android.instrumentation.Instrumented
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

@Instrumented
internal class AuthenticationInterceptor(private val authToken: String) : Interceptor{

    override fun intercept(chain: Interceptor.Chain): Response {
        val original: Request = chain.request()
        val builder: Request.Builder? = original.newBuilder().header("Authorization", authToken)
        val request: Request? = builder?.build()
        return chain.proceed(request!!)
    }
}
