package com.welronor.synchronysdk.utils

import com.welronor.synchronysdk.interfaces.IApigeeErrorResponseFactory
import com.welronor.synchronysdk.models.common.BaseApigeeErrorResponse
import com.welronor.synchronysdk.models.common.Status

/**
 * Returns a new instance based on the `ClassToken` and `Status` of a given failed
 * network response. An implementation of `IApigeeErrorResponseFactory`.
 */
abstract class ApigeeErrorResponseFactory<T : BaseApigeeErrorResponse> : IApigeeErrorResponseFactory<T> {
    protected abstract val classToken: Class<T>

    override fun create(status: Status): T {
        // classToken.newInstance() requires T to have an accessible no-argument constructor;
        // otherwise it throws at runtime.
        val errorResponse = classToken.newInstance()
        errorResponse.status = status

        return errorResponse
    }
}
