/*
 * Sends a cancel-payment request and reports the outcome to a CancelPaymentCallback. cancelPayment
 * builds the request, opens an analytics userflow and enqueues the Retrofit call. Retrofit then
 * passes the reply to cancelPaymentOnSuccessHelper and a transport failure to
 * cancelPaymentOnFailureHelper. Both helpers receive the transaction ID taken from the request
 * header, so logs and error statuses carry it. A success result ends the userflow, and a network
 * failure fails it.
 */
package com.welronor.synchronysdk.cancelpayment

import com.welronor.synchronysdk.Syf
import com.welronor.synchronysdk.analytics.AnalyticLogger
import com.welronor.synchronysdk.utils.CommonUtils
import com.welronor.synchronysdk.utils.ServiceHelpers

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Converter
import retrofit2.Response

import timber.log.Timber

class CancelPaymentService {

    /**
     * sends an error response from the Service to the callback
     *
     */
    private fun sendErrorResponse(callback: CancelPaymentCallback,
                                  errorResponse: CancelPaymentErrorResponse) {
        // Logs under the CANCEL_PAYMENT tag before handing the error to the callback.
        ServiceHelpers.logSyfError(errorResponse, "CANCEL_PAYMENT")
        callback.onCancelPaymentFailure(errorResponse)
    }

    /**
     * Returns at once, and the callback methods run later when Retrofit delivers a result. Only
     * accountAlias is non-null. The other IDs may be null and are sent as given.
     */
    fun cancelPayment(
        callback: CancelPaymentCallback,
        username: String?,
        accountAlias: String,
        paymentId: String?,
        paymentConfirmationNumber: String?,
        syf: Syf
    ) {
        AnalyticLogger.setUsername(username)
        // This userflow name must match the endUserflow and failUserflow calls in the helpers.
        AnalyticLogger.beginUserflow("CANCEL_PAYMENT")

        val cancelPaymentRequest = CancelPaymentRequest()
        // A fresh header for each call. Its session, tracking and transaction IDs are read back
        // below.
        cancelPaymentRequest.header = CommonUtils.generateHeader(syf.deviceId)
        cancelPaymentRequest.userName = username
        cancelPaymentRequest.accountAlias = accountAlias
        cancelPaymentRequest.paymentId = paymentId
        cancelPaymentRequest.paymentConfirmationNumber = paymentConfirmationNumber

        val call = syf.coreClient.getCancelPaymentResponse(
            cancelPaymentRequest.header?.syfSessionId,
            cancelPaymentRequest.header?.syfRequestTrackingId,
            true,
            cancelPaymentRequest
        )
        // Captured once, so the success and failure paths tag their logs with the same transaction
        // ID. It is null if the header is missing.
        val transID = cancelPaymentRequest.header?.transId

        call.enqueue(object : Callback<CancelPaymentResponse?> {
            override fun onResponse(
                call: Call<CancelPaymentResponse?>,
                response: Response<CancelPaymentResponse?>
            ) {
                // Built on each response and handed to genericOnSuccessHelper so it can convert a
                // raw body into CancelPaymentResponse. The empty array means no annotations are
                // passed.
                val responseConverter =
                    syf.retrofit.responseBodyConverter<CancelPaymentResponse>(
                        CancelPaymentResponse::class.java, arrayOfNulls(
                            0
                        )
                    )
                cancelPaymentOnSuccessHelper(
                    callback,
                    response,
                    responseConverter,
                    transID
                )
            }

            override fun onFailure(call: Call<CancelPaymentResponse?>, t: Throwable) {
                cancelPaymentOnFailureHelper(callback, t, transID)
            }
        })
    }

    fun cancelPaymentOnFailureHelper(
        callback: CancelPaymentCallback,
        t: Throwable,
        transID: String?
    ) {
        // The status is built from the throwable's message, which may be null, and the transaction
        // ID.
        val errorResponse = CancelPaymentErrorResponse()
        errorResponse.status = ServiceHelpers.errorStatusGenerator(t.message, transID)
        // The exception is thrown and caught at once so it can be logged as a handled exception
        // before the userflow fails and the callback runs.
        try {
            throw ServiceHelpers.generateNetworkFailureException(t, transID, "CANCEL_PAYMENT")
        } catch (e: Exception) {
            AnalyticLogger.logHandledException(e)
            Timber.d(e)
            AnalyticLogger.failUserflow("CANCEL_PAYMENT")
            callback.onCancelPaymentFailure(errorResponse)
        }
    }

    fun cancelPaymentOnSuccessHelper(
        callback: CancelPaymentCallback,
        response: Response<CancelPaymentResponse?>,
        responseConverter: Converter<ResponseBody?, CancelPaymentResponse>,
        transID: String?
    ) {
        // Method and URL come from the raw OkHttp request and are used only in the failure log.
        val serviceMethod = response.raw().request.method
        val serviceURL = response.raw().request.url.toString()
        // This parsed result, not response.body(), decides which branch runs below.
        val cancelPaymentResponse: CancelPaymentResponse =
            ServiceHelpers.genericOnSuccessHelper<CancelPaymentResponse>(
                response,
                responseConverter,
                transID,
                CancelPaymentResponse::class.java
            )
        val responseCode = cancelPaymentResponse.status!!.responseCode

        // A missing status throws NullPointerException. "0" means success, while "12", a missing
        // or a non-numeric code goes to the failure branch.
        if (responseCode?.toIntOrNull() == 0) {
            AnalyticLogger.leaveBreadcrumb("CANCEL_PAYMENT" + ": Success, TransID: " + transID)
            // The callback gets the Retrofit body, which may be null, rather than the parsed
            // cancelPaymentResponse.
            callback.onCancelPaymentResponse(response.body())
            AnalyticLogger.endUserflow("CANCEL_PAYMENT")
        } else {
            ServiceHelpers.logSyfError(cancelPaymentResponse, "CANCEL_PAYMENT", serviceMethod, serviceURL)
            // Wraps only the status of the parsed response in a new CancelPaymentErrorResponse.
            callback.onCancelPaymentFailure(CancelPaymentErrorResponse(cancelPaymentResponse.status))
        }
    }
}
