/*
 * Builds Status objects either from a Retrofit response or from an explicit code and message,
 * optionally stamping a transaction id on the result. createError always uses the fixed code "-1".
 */
package com.welronor.synchronysdk.utils

import com.welronor.synchronysdk.interfaces.IStatusFactory
import com.welronor.synchronysdk.models.common.Status
import retrofit2.Response

/**
 * Returns a new status object in the context of a network response or error. An implementation
 * of `IStatusFactory`.
 */
internal object StatusFactory : IStatusFactory {

    override fun <T> create(response: Response<T>, transID: String): Status {
        val status = create(response)
        status.transId = transID

        return status
    }

    /**
     * Uses the raw HTTP status code as a string, so a 404 response yields code "404" together with
     * the response's message.
     */
    override fun <T> create(response: Response<T>): Status  =
        Status(response.raw().code.toString(), response.message())

    override fun create(code: String, message: String, transID: String): Status {
        val status = Status(code, message)
        status.transId = transID

        return status
    }

    override fun createError(message: String?, transID: String): Status {
        val status = Status("-1", message)
        status.transId = transID

        return status
    }

}
