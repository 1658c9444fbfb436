/*
 * Validates a one-time-password code by sending it with the account and session ids in a request
 * whose header is generated from the Syf device id. The Syf object supplies all collaborators per
 * call: device id, core client and Retrofit instance. The call is enqueued; a transport failure
 * goes to the failure helper, which reports a handled exception, fails the userflow and returns a
 * generated error status. An HTTP response is decoded through the generic helper and treated as
 * success only when its response code parses to 0.
 */
package com.welronor.synchronysdk.otp.validate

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

/**
 * Holds no state, so one instance can serve any number of calls.
 */
class ValidateOtpService {

    fun validateOtpCode(callback: ValidateOtpCallback, code: String, accountId: String, sessionId: String, syf: Syf) {
        val header = CommonUtils.generateHeader(syf.deviceId)
        val request = ValidateOtpRequest(header, code, accountId, sessionId)
        val sessionIdString = request.header.syfSessionId
        val trackingId = request.header.syfRequestTrackingId

        val transId = request.header.transId

        // The session and tracking ids are taken from the generated header rather than from the
        // sessionId argument, which travels only inside the request body.
        syf.coreClient.validateOTP(sessionIdString, trackingId, true, request).enqueue(object : Callback<ValidateOtpResponse> {

            override fun onResponse(call: Call<ValidateOtpResponse>, response: Response<ValidateOtpResponse>) {
                // Converter passed to the generic helper so it can decode the payload into the
                // response type.
                val converted = syf.retrofit.responseBodyConverter<ValidateOtpResponse>(ValidateOtpResponse::class.java, arrayOfNulls(0))

                validateOtpSuccessHelper(callback, response, converted, transId)
            }

            override fun onFailure(call: Call<ValidateOtpResponse>, t: Throwable) {
                validateOtpFailureHelper(callback, t, transId)
            }
        })
    }

    /**
     * Status is built from the throwable's message and transID; analytics are recorded before the
     * callback is notified.
     */
    fun validateOtpFailureHelper(callback: ValidateOtpCallback, t: Throwable, transID: String?) {
        val validateOtpResponse = ValidateOtpErrorResponse()
        validateOtpResponse.status = ServiceHelpers.errorStatusGenerator(t.message, transID)
        // Thrown and caught at once so it gets reported as a handled exception
        try {
            throw ServiceHelpers.generateNetworkFailureException(t, transID, "OTP_VALIDATE_OTP")
        } catch (e: Exception) {
            AnalyticLogger.logHandledException(e)
            Timber.d(e)
        }

        AnalyticLogger.failUserflow("OTP_VALIDATE_OTP")
        callback.onValidateOtpFailure(validateOtpResponse)
    }


    fun validateOtpSuccessHelper(callback: ValidateOtpCallback, response: Response<ValidateOtpResponse>, converted: Converter<ResponseBody, ValidateOtpResponse>, transID: String?) {
        // Method and URL are kept only so a failed status can be logged with its endpoint.
        val method = response.raw().request.method
        val endpoint = response.raw().request.url.toString()
        val rawResponse = ServiceHelpers.genericOnSuccessHelper(response, converted, transID, ValidateOtpResponse::class.java)

        // A null or non-numeric response code, like any value other than 0, goes to the failure
        // callback with the server's status.
        when (rawResponse.status.responseCode?.toIntOrNull()) {
            0 -> {
                AnalyticLogger.leaveBreadcrumb("OTP_VALIDATE_OTP: Success, TransID: $transID")
                // body() is null for a non-2xx HTTP response, so the callback may receive null
                // here.
                callback.onValidateOtpResponse(response.body())
                AnalyticLogger.endUserflow("OTP_VALIDATE_OTP")
            }
            else -> {
                ServiceHelpers.logSyfError(rawResponse, "OTP_VALIDATE_OTP", method, endpoint)
                callback.onValidateOtpFailure(ValidateOtpErrorResponse(rawResponse.status))
            }
        }
    }
}
