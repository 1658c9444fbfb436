package com.welronor.synchronysdk.utils

import com.google.gson.Gson
import com.newrelic.agent.android.instrumentation.GsonInstrumentation
import com.newrelic.agent.android.instrumentation.Instrumented
import com.welronor.synchronysdk.interfaces.ISyfErrorResponseFactory
import com.welronor.synchronysdk.models.common.BaseSyfResponse
import com.welronor.synchronysdk.models.common.Status

/**
 * Returns a new instance based on the `ClassToken` and `Status` of a given failed
 * network response. An implementation of `ISyfErrorResponseFactory`.
 */
@Instrumented
abstract class SyfErrorResponseFactory<T : BaseSyfResponse> : ISyfErrorResponseFactory<T> {
    protected abstract val classToken: Class<T>

    override fun create(body: String?): T {
        // Parses the error body JSON into T through the New Relic Gson wrapper, so the parse is
        // instrumented.
        return GsonInstrumentation.fromJson(Gson(), body, classToken)
    }

    override fun create(status: Status): T {
        // Same no-argument constructor requirement as the Apigee factory; the given status
        // replaces whatever the constructor set.
        val errorResponse = classToken.newInstance()
        errorResponse.status = status

        return errorResponse
    }
}
