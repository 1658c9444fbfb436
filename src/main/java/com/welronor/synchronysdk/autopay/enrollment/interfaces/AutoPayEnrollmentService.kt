/*
 * Sends an autopay enrollment request and reports the result through AutoPayEnrollmentCallback.
 * autoPayEnrollment builds the request body from the caller's account and bank data, sends it with
 * Retrofit on the client held by Syf, and passes the reply to one of two helpers. The failure
 * helper handles transport errors. The success helper handles every HTTP reply and separates 2xx
 * codes from error codes. Each helper closes the AUTOPAY_ENROLLMENT analytics user flow that
 * autoPayEnrollment opens, either by failing it or by ending it.
 */
package com.welronor.synchronysdk.autopay.enrollment.interfaces

import com.google.gson.GsonBuilder
import com.google.gson.JsonParseException
import com.newrelic.agent.android.instrumentation.Instrumented
import com.welronor.synchronysdk.Syf
import com.welronor.synchronysdk.analytics.AnalyticLogger
import com.welronor.synchronysdk.autopay.enrollment.request.AutoPayEnrollmentRequest
import com.welronor.synchronysdk.autopay.enrollment.request.PaymentMethodRequest
import com.welronor.synchronysdk.autopay.enrollment.response.AutoPayEnrollmentErrorResponse
import com.welronor.synchronysdk.autopay.enrollment.response.AutoPayEnrollmentResponse
import com.welronor.synchronysdk.models.common.BaseApigeeErrorResponse
import com.welronor.synchronysdk.models.common.FetchBankAccountDetail
import com.welronor.synchronysdk.models.common.Status
import com.welronor.synchronysdk.utils.CommonUtils
import com.welronor.synchronysdk.utils.ServiceHelpers
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import timber.log.Timber

@Instrumented
class AutoPayEnrollmentService {

    fun autoPayEnrollment(
        callback: AutoPayEnrollmentCallback, accountAlias: String, accountAliasIdType: String,
        paymentOption: String, paymentAmount: String, bank: FetchBankAccountDetail, syf: Syf
    ) {
        AnalyticLogger.beginUserflow("AUTOPAY_ENROLLMENT")
        // One transaction id is made per call and reused in the request headers, the success
        // breadcrumb and the error status, which ties them together.
        val transID = CommonUtils.generateTransID()
        val request = AutoPayEnrollmentRequest()
        request.accountId = accountAlias
        request.accountIdType = accountAliasIdType
        // Always true here, so this path can only turn autopay on.
        request.enrollment = true
        request.paymentOption = paymentOption
        request.paymentAmount = paymentAmount
        // Only the bank account id goes into the payment method; its other fields stay null in the
        // request.
        val paymentMethodRequest = PaymentMethodRequest()
        paymentMethodRequest.id = bank.bankAccountId
        request.paymentMethod = paymentMethodRequest
        val enrollmentCall: Call<AutoPayEnrollmentResponse> = syf.apigeeClient.autoPayEnrollment(
            transID,
            syf.sdkSettings.apigeeClientId,
            AnalyticLogger.getSessionId(),
            syf.deviceId,
            request
        )
        // enqueue runs the call asynchronously, so this method returns before either callback
        // method runs.
        enrollmentCall.enqueue(object : Callback<AutoPayEnrollmentResponse> {
            override fun onFailure(call: Call<AutoPayEnrollmentResponse>, t: Throwable) {
                autoPayEnrollmentOnFailureHelper(
                    callback, t, transID
                )
            }

            override fun onResponse(
                call: Call<AutoPayEnrollmentResponse>,
                response: Response<AutoPayEnrollmentResponse>
            ) {
                autoPayEnrollmentOnSuccessHelper(
                    callback, response, transID
                )
            }
        })
    }//endfun

    fun autoPayEnrollmentOnFailureHelper(
        callback: AutoPayEnrollmentCallback,
        t: Throwable,
        transID: String
    ) {
        try {
            // The exception is thrown only to be caught at once, so it goes through the
            // handled-exception logging below.
            throw ServiceHelpers.generateNetworkFailureException(
                t,
                transID,
                "AUTOPAY_ENROLLMENT"
            )
        } catch (e: Exception) {
            AnalyticLogger.logHandledException(e)
            Timber.d(e)
            // Signal failed user flow.
            AnalyticLogger.failUserflow("AUTOPAY_ENROLLMENT")
            // The caller gets an empty AutoPayEnrollmentErrorResponse with no status set, unlike
            // the HTTP-error path, which fills one in.
            callback.onAutoPayEnrollmentFailure(AutoPayEnrollmentErrorResponse())
            return
        }
    }//endfun

    fun autoPayEnrollmentOnSuccessHelper(
        callback: AutoPayEnrollmentCallback,
        response: Response<AutoPayEnrollmentResponse>,
        transID: String
    ) {

        // Any 2xx code counts as success, even if the body is null; a null body is passed to the
        // callback as is.
        if (response.isSuccessful) {
            //Success
            AnalyticLogger.leaveBreadcrumb("AUTOPAY_ENROLLMENT: Success, TransID: $transID")
            // In both branches the callback runs before endUserflow below closes the flow.
            callback.onAutoPayEnrollmentSuccess(response.body())
        } else if (!response.isSuccessful) {
            // Parse the error body to allow access to json attributes in error response
            val errorStr = response.errorBody()?.string()
            val jsonParser = GsonBuilder().create()
            // An empty or null body makes fromJson return null, and malformed JSON throws
            // JsonParseException. Both cases fall back to an empty response parsed from "{}", so a
            // status can still be attached.
            val errorResponse = try {
                jsonParser.fromJson(errorStr, BaseApigeeErrorResponse::class.java)
            } catch (e: JsonParseException) {
                Timber.d(e)
                null
            } ?: jsonParser.fromJson("{}", BaseApigeeErrorResponse::class.java)

            //Hydrate status
            val status = Status(
                response.raw().code.toString(),
                response.message()
            )
            status.transId = transID
            errorResponse.status = status
            callback.onAutoPayEnrollmentFailure(errorResponse)
        }//endif

        // API call returned.  Signal user flow complete.
        AnalyticLogger.endUserflow("AUTOPAY_ENROLLMENT")

    }//endfun
}//endclass
