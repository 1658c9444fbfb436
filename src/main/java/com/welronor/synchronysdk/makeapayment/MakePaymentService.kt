/*
 * Sends a make-payment request through the SDK's core client and reports the outcome to a
 * MakePaymentCallback. makePayment checks the amount locally and fills the request's header, user
 * name, alias and post date. It then enqueues the call, with Retrofit's onResponse handled by
 * makePaymentOnSuccessHelper and onFailure by makePaymentOnFailureHelper. Invalid input and a
 * missing client are reported through the callback without sending anything. The analytics user
 * flow begun in makePayment is ended on response code "0" and failed on a network failure.
 */
package com.welronor.synchronysdk.makeapayment

import com.welronor.synchronysdk.Syf
import com.welronor.synchronysdk.analytics.AnalyticLogger
import com.welronor.synchronysdk.models.common.BaseSyfResponse
import com.welronor.synchronysdk.models.common.Status
import com.welronor.synchronysdk.utils.CommonUtils
import com.welronor.synchronysdk.utils.ServiceHelpers

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Converter
import retrofit2.Response

import timber.log.Timber

class MakePaymentService {

    /**
     * Builds a locally generated failure with the given code and message; transId is left empty
     * because these errors arise before any request is sent.
     */
    private fun createErrorResponse(errorCode: String, errorMessage: String): MakePaymentErrorResponse {
        val errorResponse = MakePaymentErrorResponse()
        val status = Status()
        status.responseCode = errorCode
        status.responseDesc = errorMessage
        status.transId = ""
        errorResponse.status = status
        return errorResponse
    }

    /**
     * Handles a server reply whose code is not "0": logs it with the HTTP method and URL, then
     * hands the server's own Status, with its code and description, to the callback inside a fresh
     * error response.
     */
    private fun paymentServiceFailed(
        callback: MakePaymentCallback, makePaymentResponse: BaseSyfResponse,
        responseMethod: String, url: String
    ) {
        ServiceHelpers.logSyfError(makePaymentResponse, "MAKE_PAYMENT", responseMethod, url)

        // Web service returned error
        val status = makePaymentResponse.status
        val makePaymentErrorResponse = MakePaymentErrorResponse(status)
        callback.onMakePaymentFailure(makePaymentErrorResponse)
    }

    /**
     * Logs and delivers a locally built error; unlike paymentServiceFailed it has no HTTP method
     * or URL to log.
     */
    private fun sendMakePaymentErrorResponse(
        callback: MakePaymentCallback,
        errorResponse: MakePaymentErrorResponse
    ) {
        ServiceHelpers.logSyfError(errorResponse, "MAKE_PAYMENT")
        callback.onMakePaymentFailure(errorResponse)
    }

    fun makePayment(
        callback: MakePaymentCallback,
        accountAlias: String,
        makePaymentRequest: MakePaymentRequest, syf: Syf?
    ) {
        val userName = makePaymentRequest.userName
        val schedulePaymentPostedDate = makePaymentRequest.scheduledPaymentPostDate
        // The Double is turned into text so the sign check below can inspect it; for example 12.5
        // gives "12.5".
        val paymentAmount = makePaymentRequest.paymentAmount.toString()
        AnalyticLogger.setUsername(userName)
        AnalyticLogger.beginUserflow("MAKE_PAYMENT")
        try {
            // Writes the parsed value back into the request; a string that is not a number stops
            // here with code 10000 and no request is sent.
            makePaymentRequest.setPaymentAmount(paymentAmount)
        } catch (e: NumberFormatException) {
            Timber.e("Value provided is not a number: $paymentAmount")
            val errorResponse = MakePaymentErrorResponse()
            val status = Status()
            status.responseCode = "10000"
            status.responseDesc = "Invalid payment amount"
            status.transId = ""
            errorResponse.status = status
            ServiceHelpers.logSyfError(errorResponse, "MAKE_PAYMENT")
            callback.onMakePaymentFailure(errorResponse)
            return
        }
        // Zero and negative amounts are rejected with code -2 before any network work; -5.0 gives
        // "-5.0", which starts with a minus sign, and the message ends "invalid: $-5.0" because
        // the first dollar sign is literal text.
        if (makePaymentRequest.paymentAmount == 0.0 || paymentAmount.startsWith("-")) {
            sendMakePaymentErrorResponse(
                callback,
                createErrorResponse("-2", "Invalid Request: payment amount is invalid: $$paymentAmount")
            )
            return
        }
        // The header must be set before the three IDs below are read from it; a null syf passes a
        // null device ID to generateHeader.
        makePaymentRequest.header = CommonUtils.generateHeader(syf?.deviceId)
        makePaymentRequest.userName = userName
        makePaymentRequest.accountAlias = accountAlias
        makePaymentRequest.bankAccountId = makePaymentRequest.bankAccountId
        makePaymentRequest.scheduledPaymentPostDate = schedulePaymentPostedDate
        makePaymentRequest.paymentAmountType = makePaymentRequest.paymentAmountType
        val syfSessionId = makePaymentRequest.header?.syfSessionId
        val syfRequestTrackingId = makePaymentRequest.header?.syfRequestTrackingId
        // transId is captured here so both Retrofit callbacks can tag their logs and errors with
        // it.
        val transId = makePaymentRequest.header?.transId
        // With a null syf or coreClient no request is sent and a local error goes to the failure callback.
        syf?.coreClient?.getMakePaymentResponse(syfSessionId, syfRequestTrackingId, true, makePaymentRequest)
            ?.enqueue(object : Callback<MakePaymentResponse> {
                override fun onResponse(
                    call: Call<MakePaymentResponse>,
                    response: Response<MakePaymentResponse>
                ) {
                    // The converter comes from syf.retrofit and is null when that is null; it is
                    // passed to the success helper along with the response.
                    val makePaymentResponseConverter =
                        syf.retrofit?.responseBodyConverter<MakePaymentResponse>(
                            MakePaymentResponse::class.java,
                            arrayOfNulls(0)
                        )
                    makePaymentOnSuccessHelper(
                        callback,
                        response,
                        makePaymentResponseConverter,
                        schedulePaymentPostedDate,
                        transId
                    )
                }

                override fun onFailure(
                    call: Call<MakePaymentResponse>,
                    t: Throwable
                ) {
                    makePaymentOnFailureHelper(callback, t, transId)
                }
            })
            ?: sendMakePaymentErrorResponse(
                callback,
                createErrorResponse("-2", "Invalid Request: client is not available")
            )
    }

    fun makePaymentOnFailureHelper(
        callback: MakePaymentCallback,
        t: Throwable,
        transId: String?
    ) {
        val makePaymentError = MakePaymentErrorResponse()
        // The status code and description are built from the throwable's message and the transId
        // captured before sending.
        val status = ServiceHelpers.errorStatusGenerator(t.message, transId)
        makePaymentError.status = status
        try {
            // Throwing the generated exception and catching it at once records it as a handled
            // exception in analytics and logs it to Timber.
            throw ServiceHelpers.generateNetworkFailureException(t, transId, "MAKE_PAYMENT")
        } catch (e: Exception) {
            AnalyticLogger.logHandledException(e)
            Timber.d(e)
        }
        // The user flow begun in makePayment is marked failed before the callback runs.
        AnalyticLogger.failUserflow("MAKE_PAYMENT")
        callback.onMakePaymentFailure(makePaymentError)
    }

    fun makePaymentOnSuccessHelper(
        callback: MakePaymentCallback, response: Response<MakePaymentResponse>,
        makePaymentResponseConverter: Converter<ResponseBody, MakePaymentResponse>?,
        schedulePaymentPostedDate: String?, transId: String?
    ) {
        val responseMethod = response.raw().request.method
        val url = response.raw().request.url.toString()
        // genericOnSuccessHelper turns the response, with the converter and transId, into a
        // MakePaymentResponse whose status code picks the branch below.
        val makePaymentResponse = ServiceHelpers.genericOnSuccessHelper(
            response,
            makePaymentResponseConverter,
            transId,
            MakePaymentResponse::class.java
        ) as MakePaymentResponse
        val responseCode = makePaymentResponse.status.responseCode
        if (responseCode == "0") {
            AnalyticLogger.leaveBreadcrumb("MAKE_PAYMENT: Success, TransID: $transId")
            // Success delivers response.body() itself, which Retrofit may return as null, rather
            // than the parsed object; the user flow is ended after the callback returns.
            callback.onMakePaymentResponse(response.body())
            AnalyticLogger.endUserflow("MAKE_PAYMENT")
            return
        }
        // Code 10048 has the scheduled post date added to its description before taking the normal
        // failure path: a description "X" with date D becomes "X, Payment Date: D", and a null
        // description starts from empty text.
        if (responseCode == "10048") {
            val statusResponse = makePaymentResponse.status
            val stringBuilder =
                StringBuilder((makePaymentResponse.status?.responseDesc ?: ""))
            stringBuilder.append(", Payment Date: ")
                .append(schedulePaymentPostedDate)
            statusResponse.responseDesc = stringBuilder.toString()
            paymentServiceFailed(callback, makePaymentResponse, responseMethod, url)
            return
        }
        // Every other code is passed on unchanged through paymentServiceFailed.
        paymentServiceFailed(callback, makePaymentResponse, responseMethod, url)
    }
}
