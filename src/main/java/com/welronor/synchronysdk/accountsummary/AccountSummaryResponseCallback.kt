/*
 * Turns each Retrofit outcome for the account summary call into one SDK callback invocation. A
 * body is converted before success is reported. HTTP errors and transport failures both become
 * AccountSummaryErrorResponse through the status and error factories, which default to the shared
 * singletons but can be replaced.
 */
package com.welronor.synchronysdk.accountsummary

import com.welronor.synchronysdk.base.ResponseCallback
import com.welronor.synchronysdk.interfaces.IApigeeErrorResponseFactory
import com.welronor.synchronysdk.interfaces.IStatusFactory
import com.welronor.synchronysdk.utils.StatusFactory

import retrofit2.Call
import retrofit2.Response

/**
 * transID is read only on transport failure, where there is no response to derive a status from.
 */
class AccountSummaryResponseCallback(
    private val sdkCallback: AccountSummaryCallback,
    private val transID: String,
    private val errorResponseFactory: IApigeeErrorResponseFactory<AccountSummaryErrorResponse> =
        AccountSummaryErrorResponseFactory,
    private val statusFactory: IStatusFactory = StatusFactory
) : ResponseCallback<AccountSummaryRawResponse>() {

    override fun onResponseSuccess(call: Call<AccountSummaryRawResponse>, response: Response<AccountSummaryRawResponse>) {
        // A successful response with a null body is reported as a failure.
        val body = response.body()
        if (body != null) {
            sdkCallback.onAccountSummarySuccess(body.convert())
        } else {
            sdkCallback.onAccountSummaryFailure(errorResponseFactory.create(statusFactory.create(response)))
        }
    }

    override fun onResponseError(call: Call<AccountSummaryRawResponse>, response: Response<AccountSummaryRawResponse>) {
        sdkCallback.onAccountSummaryFailure(errorResponseFactory.create(statusFactory.create(response)))
    }

    /**
     * No HTTP response exists here, so the status is built from the exception message and the
     * stored transaction ID.
     */
    override fun onFailure(call: Call<AccountSummaryRawResponse>, t: Throwable) {
        sdkCallback.onAccountSummaryFailure(errorResponseFactory.create(statusFactory.createError(t.message, transID)))
    }
}
