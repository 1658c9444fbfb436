/*
 * Sends the digital card request asynchronously and reports its outcome to a DigitalCardCallback.
 * getDigitalCard builds the request from the Syf instance, opens the DIGITAL_CARD analytics
 * userflow and enqueues the call. Transport errors go to digitalCardOnFailureHelper. Received
 * responses go to digitalCardOnSuccessHelper, which treats them as success or failure by the
 * status code in the parsed body. Both helpers close or fail the userflow that getDigitalCard
 * opened.
 */
package com.welronor.synchronysdk.digitalcard

import com.welronor.synchronysdk.Syf
import com.welronor.synchronysdk.analytics.AnalyticLogger
import com.welronor.synchronysdk.utils.CommonUtils
import com.welronor.synchronysdk.utils.ServiceHelpers
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Converter
import retrofit2.Response

/**
 * Perform async calls to retrieve digital card information
 */
class DigitalCardService {
    /**
     * Builds an error status from the throwable's message. Throwing and catching the generated
     * exception routes it into logHandledException. The userflow is failed for every response code
     * except 10003, and then the callback receives the error response.
     */
    fun digitalCardOnFailureHelper(callback: DigitalCardCallback, t: Throwable, transId: String?) {
        val errorResp = DigitalCardErrorResponse()
        val syfStatus = ServiceHelpers.errorStatusGenerator(t.message, transId)

        errorResp.status = syfStatus
        try {
            throw ServiceHelpers.generateNetworkFailureException(t, transId, "DIGITAL_CARD")
        } catch (e: Exception) {
            AnalyticLogger.logHandledException(e)
            if (syfStatus.responseCode != "10003") {
                AnalyticLogger.failUserflow("DIGITAL_CARD")
            }
            callback.onDigitalCardFailure(errorResp)
        }
    }

    fun digitalCardOnSuccessHelper(callback: DigitalCardCallback, response: Response<DigitalCardFullResponse>,
                                   responseConverter: Converter<ResponseBody, DigitalCardFullResponse>?, transId: String?) {
        // Method and URL are taken from the raw request so the failure branch can log them.
        val httpMethod = response.raw().request.method
        val requestUrl = response.raw().request.url.toString()

        val fullResponse = ServiceHelpers.genericOnSuccessHelper(response, responseConverter, transId,
                DigitalCardFullResponse::class.java)
        // Success is decided by the status in the parsed body, not by the HTTP status code.
        val code = fullResponse.status.responseCode
        // Only code 0 counts as success; a null or non-numeric code is treated as a failed response.
        val responseCode = code?.toIntOrNull()
        // Converted before the branch because the success path delivers it and the failure path
        // logs it.
        val digitalCardResp = fullResponse.toDigitalCardResponse()

        // For example, "0" and "00" both parse to 0 and succeed, while "10003" takes the failure
        // branch.
        if (responseCode == 0) {
            AnalyticLogger.leaveBreadcrumb("DIGITAL_CARD: Success, TransID: $transId")
            callback.onDigitalCardResponse(digitalCardResp)
            // The userflow ends only after the callback returns.
            AnalyticLogger.endUserflow("DIGITAL_CARD")
        } else {
            ServiceHelpers.logSyfError(digitalCardResp, "DIGITAL_CARD", httpMethod, requestUrl)

            // The failure response keeps the full status and carries over otpInfo from the body.
            val syfErrorResponse = DigitalCardErrorResponse(fullResponse.status).apply {
                otpInfo = fullResponse.otpInfo
            }

            callback.onDigitalCardFailure(syfErrorResponse)
        }
    }

    /**
     * Get digital card information for the user if it exists.
     */
    fun getDigitalCard(callback: DigitalCardCallback, username: String?, accountAlias: String, syf: Syf) {
        // The flow is begun before the request is built, so the helpers can end or fail it later.
        AnalyticLogger.setUsername(username)
        AnalyticLogger.beginUserflow("DIGITAL_CARD")
        val data = DigitalCardRequest().apply {
            header = CommonUtils.generateHeader(syf.deviceId)
            this.username = username
            this.accountAlias = accountAlias
            iovation = CommonUtils.generateIovation(syf.sdkSettings?.context)
            acctId = username
        }

        // The session and tracking IDs go into the call, and transId is passed to both helpers for
        // logging and error status.
        val syfSessionId = data.header?.syfSessionId
        val syfRequestTrackingId = data.header?.syfRequestTrackingId
        val transId = data.header?.transId

        // With no coreClient, call is null, nothing is enqueued and the failure callback runs.
        val call = syf.coreClient?.getDigitalCardResponse(syfSessionId, syfRequestTrackingId, true, data)
        call?.enqueue(object : Callback<DigitalCardFullResponse> {
            override fun onResponse(call: Call<DigitalCardFullResponse>, response: Response<DigitalCardFullResponse>) =
                    digitalCardOnSuccessHelper(callback, response, syf.retrofit?.responseBodyConverter(DigitalCardFullResponse::class.java, arrayOf()), transId)

            // Transport failures land here instead of in onResponse.
            override fun onFailure(call: Call<DigitalCardFullResponse>, t: Throwable) =
                    digitalCardOnFailureHelper(callback, t, transId)
        }) ?: digitalCardOnFailureHelper(callback, IllegalArgumentException("client is null"), transId)
    }
}
