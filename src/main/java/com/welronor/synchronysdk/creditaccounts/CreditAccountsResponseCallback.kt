/*
 * Adapts Retrofit's callback for the credit accounts call to the SDK's CreditAccountsCallback.
 * Thrown failures and error responses, as sorted by the base ResponseCallback, are each turned
 * into a status by the status factory and wrapped by the error factory before reaching
 * onCreditAccountsFailure. A successful body is converted and passed to onCreditAccountsSuccess.
 */
package com.welronor.synchronysdk.creditaccounts

import com.welronor.synchronysdk.base.ResponseCallback
import com.welronor.synchronysdk.interfaces.IApigeeErrorResponseFactory
import com.welronor.synchronysdk.interfaces.IStatusFactory
import com.welronor.synchronysdk.utils.StatusFactory
import retrofit2.Call
import retrofit2.Response

/**
 * The factory parameters default to shared objects; transID tags statuses that are built without a
 * server response.
 */
internal class CreditAccountsResponseCallback(
    private val sdkCallback: CreditAccountsCallback,
    private val transID: String,
    private val errorResponseFactory:
    IApigeeErrorResponseFactory<CreditAccountsErrorResponse> = CreditAccountsErrorResponseFactory,
    private val statusFactory: IStatusFactory = StatusFactory
) : ResponseCallback<CreditAccountsRawResponse>() {

    /**
     * A thrown error has no HTTP response, so the status is built from the throwable's message and
     * this callback's transID.
     */
    override fun onFailure(call: Call<CreditAccountsRawResponse>, t: Throwable) {
        sdkCallback.onCreditAccountsFailure(
            errorResponseFactory.create(
                statusFactory.createError(t.message, transID)
            )
        )
    }

    /**
     * Here the status is built from the Retrofit response itself, not from transID.
     */
    override fun onResponseError(
        call: Call<CreditAccountsRawResponse>,
        response: Response<CreditAccountsRawResponse>
    ) {
        sdkCallback.onCreditAccountsFailure(
            errorResponseFactory.create(statusFactory.create(response))
        )
    }

    override fun onResponseSuccess(
        call: Call<CreditAccountsRawResponse>,
        response: Response<CreditAccountsRawResponse>
    ) {
        // When the body is null, the SDK callback receives a failure tagged with this callback's transID.
        val converted = response.body()?.convert()
        if (converted != null) {
            sdkCallback.onCreditAccountsSuccess(converted)
        } else {
            sdkCallback.onCreditAccountsFailure(
                errorResponseFactory.create(
                    statusFactory.createError("Empty response body", transID)
                )
            )
        }
    }
}
