/*
 * Declares how a Status is built: from a Retrofit response, optionally with a transaction ID, from
 * a code and message, or as an error.
 */
package com.welronor.synchronysdk.interfaces

import com.welronor.synchronysdk.models.common.Status

import retrofit2.Response

interface IStatusFactory {
    fun <T> create(response: Response<T>): Status
    fun <T> create(response: Response<T>, transID: String): Status
    fun create(code: String, message: String, transID: String): Status
    fun createError(message: String?, transID: String): Status
}
