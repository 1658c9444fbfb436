/*
 * Starts an OTP delivery for an account through the injected core client and reports the result to
 * an InitiateOtpCallback. initiateOtp generates a header from the device id and combines it with
 * the delivery mode, phone number, account id and session id through buildRequest. It then
 * enqueues the call. HTTP responses reach initiateOptSuccessHelper with a converter taken from the
 * Retrofit instance. Transport failures, and the case where no call could be made, go to
 * initiateOtpFailureHelper. Only the helpers touch the OTP_INITIATE_OTP user flow: they end it or
 * fail it.
 */
package com.welronor.synchronysdk.otp.initiate

import com.welronor.synchronysdk.analytics.AnalyticLogger
import com.welronor.synchronysdk.interfaces.SynchronyCoreClient
import com.welronor.synchronysdk.models.common.Header
import com.welronor.synchronysdk.models.common.Status
import com.welronor.synchronysdk.utils.CommonUtils
import com.welronor.synchronysdk.utils.ServiceHelpers

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Converter
import retrofit2.Response
import retrofit2.Retrofit

import timber.log.Timber

/**
 * Both dependencies are nullable. With no client, nothing is sent and the failure callback runs.
 * With no Retrofit, the response is dropped and callback is never invoked.
 */
class InitiateOtpService(private val client: SynchronyCoreClient?, private val retrofit: Retrofit?) {
    /**
     * The default null status lets the failure helper build an empty response and set its status
     * afterwards.
     */
    private fun buildErrorResponse(status: Status? = null): InitiateOtpErrorResponse {
        return InitiateOtpErrorResponse(status)
    }

    private fun initiateOptSuccessHelper(callback: InitiateOtpCallback, reponse: Response<InitiateOtpReponse>,
                                         converter: Converter<ResponseBody, InitiateOtpReponse>, transID: String) {
        val okhttpResponse = reponse.raw()
        val request = okhttpResponse.request
        // Declared nullable so that a missing parsed result leads to the failure branch and is not
        // read directly.
        val response: InitiateOtpReponse? = ServiceHelpers.genericOnSuccessHelper(reponse, converter,
                transID, InitiateOtpReponse::class.java)

        val responseCode = (response?.status?.responseCode)?.toIntOrNull()
        // A missing body, status or code, or a non-numeric code, gives null and counts as failure.
        if (responseCode == null || responseCode != 0) {
            // For instance, a body code of "0" succeeds, while "2" or a missing status logs the
            // error and passes the status, possibly null, to the callback.
            ServiceHelpers.logSyfError(response, "OTP_INITIATE_OTP", request.method, request.url.toString())
            callback.onInitiateOtpFailure(buildErrorResponse(response?.status))
        } else {
            AnalyticLogger.leaveBreadcrumb("OTP_INITIATE_OTP: Success, TransID: " + transID)
            // Success passes the raw reponse.body() rather than the parsed result, and it ends the
            // user flow after the callback.
            callback.onInitiateOtpResponse(reponse.body())
            AnalyticLogger.endUserflow("OTP_INITIATE_OTP")
        }

    }

    private fun initiateOtpFailureHelper(callback: InitiateOtpCallback, t: Throwable, transID: String) {
        val errorResponse = buildErrorResponse()
        errorResponse.status = ServiceHelpers.errorStatusGenerator(t.message, transID)

        try {
            // Thrown and caught at once so the exception is logged as handled and also written to
            // Timber at debug level before the flow fails.
            throw ServiceHelpers.generateNetworkFailureException(t, transID, "OTP_INITIATE_OTP")

        } catch (e: Exception) {
            AnalyticLogger.logHandledException(e)
            Timber.d(e)
            AnalyticLogger.failUserflow("OTP_INITIATE_OTP")
            callback.onInitiateOtpFailure(errorResponse)
        }
    }

    /**
     * Forwards its arguments unchanged, in the same order, to the InitiateOtpRequest constructor.
     */
    fun buildRequest(header: Header, deliveryMode: String, phoneNumber: String, accountId: String, sessionId: String): InitiateOtpRequest {
        return InitiateOtpRequest(header, deliveryMode, phoneNumber, accountId, sessionId)

    }

    fun initiateOtp(callback: InitiateOtpCallback, deliveryMode: String, phoneNumber: String, accountId: String, sessionId: String, deviceId: String) {
        val header = CommonUtils.generateHeader(deviceId)
        val request = buildRequest(header, deliveryMode, phoneNumber, accountId, sessionId)

        // transId is read before the call is made so that the null-client branch can report it as
        // well.
        val transId = request.header.transId
        // The session id argument comes from the generated header, while the sessionId parameter
        // travels only inside the request body. With a null client the safe-call chain yields
        // null, and the elvis branch reports an IllegalArgumentException.
        client?.initiateOTP(request.header.syfSessionId, request.header.syfRequestTrackingId, true, request)?.enqueue(object : Callback<InitiateOtpReponse> {
            override fun onFailure(call: Call<InitiateOtpReponse>, t: Throwable) {
                initiateOtpFailureHelper(callback, t, transId)
            }

            override fun onResponse(call: Call<InitiateOtpReponse>, reponse: Response<InitiateOtpReponse>) {
                retrofit?.let {
                    // If the converter is null the helper is skipped, and the callback gets no
                    // response.
                    it.responseBodyConverter<InitiateOtpReponse>(InitiateOtpReponse::class.java, arrayOf())?.let {
                        initiateOptSuccessHelper(callback, reponse, it, transId)
                    }
                }
            }
        }) ?: initiateOtpFailureHelper(callback, IllegalArgumentException("client is null"), transId)

    }
}
