/*
 * Base Retrofit callback that sorts each HTTP response by isSuccessful, sending 2xx codes to
 * onResponseSuccess and all others to onResponseError. Subclasses must still implement onFailure
 * from Callback.
 */
package com.welronor.synchronysdk.base

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

abstract class ResponseCallback<T>: Callback<T> {

    override fun onResponse(call: Call<T>, response: Response<T>) {
        if (response.isSuccessful) {
            onResponseSuccess(call, response)
        } else if (!response.isSuccessful) {
            onResponseError(call, response)
        }
    }

    abstract fun onResponseSuccess(call: Call<T>, response: Response<T>)

    abstract fun onResponseError(call: Call<T>, response: Response<T>)
}
