/*
 * Submits a user's CVV for an account alias to the core client and reports the result through a
 * VerifyCvvCallback. verifyCvv sets the analytics username, starts the VERIFY_CVV user flow,
 * builds a request from a generated header, a context-derived value and its inputs, and then
 * enqueues it with a named Retrofit callback. HTTP responses go to verifyCvvSuccessHelper and
 * transport failures go to verifyCvvOnFailureHelper. Both helpers receive the transId read from
 * the request header.
 */
package com.welronor.synchronysdk.otp.cvv.override

import com.welronor.synchronysdk.Syf
import com.welronor.synchronysdk.analytics.AnalyticLogger
import com.welronor.synchronysdk.utils.CommonUtils
import com.welronor.synchronysdk.utils.ServiceHelpers

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Converter
import retrofit2.Response

class VerifyCvvService {

    fun verifyCvv(callback: VerifyCvvCallback, username: String, accountAlias: String, cvv: String,
                                syf: Syf) {

        AnalyticLogger.setUsername(username)
        AnalyticLogger.beginUserflow("VERIFY_CVV")

        val request = VerifyCvvRequest(CommonUtils.generateHeader(syf.getDeviceId()), CommonUtils.generateIovation(syf.sdkSettings.context),
                accountAlias, cvv, username)

        val sessionId = request.header.syfSessionId
        val trackingId = request.header.syfRequestTrackingId
        val transId = request.header.transId

        val responseCallback = object : Callback<VerifyCvvResponse> {
            override fun onResponse(call: Call<VerifyCvvResponse>, response: Response<VerifyCvvResponse>) {
                // Any HTTP status lands here, so success depends only on the code inside the
                // parsed body; a new converter is fetched from syf.retrofit for each response.
                verifyCvvSuccessHelper(callback, response, syf.retrofit.responseBodyConverter(VerifyCvvResponse::class.java, arrayOf()), transId, syf)
            }

            override fun onFailure(call: Call<VerifyCvvResponse>, t: Throwable) {
                verifyCvvOnFailureHelper(callback, t, transId)
            }
        }

        // enqueue returns at once, and the callback object runs later, after verifyCvv has already
        // returned to its caller.
        syf.coreClient.verifyCvv(sessionId, trackingId, true, request).enqueue(responseCallback)

    }

    fun verifyCvvOnFailureHelper(callback: VerifyCvvCallback, t: Throwable, transID: String?) {

        val errorResponse = VerifyCvvErrorResponse()
        errorResponse.status = ServiceHelpers.errorStatusGenerator(t.message, transID)

        try {
            // Throwing and catching the built exception routes it through the handled-exception
            // logger; the caller only sees the status built from t.message.
            throw ServiceHelpers.generateNetworkFailureException(t, transID, "VERIFY_CVV")
        } catch (e: Exception) {
            AnalyticLogger.logHandledException(e)
            AnalyticLogger.failUserflow("VERIFY_CVV")
            callback.onVerifyCvvFailure(errorResponse)
        }

    }

    fun verifyCvvSuccessHelper(callback: VerifyCvvCallback, response: Response<VerifyCvvResponse>,
                                       converter: Converter<ResponseBody, VerifyCvvResponse>?, transID: String?, syf: Syf) {

        val requestMethod = response.raw().request.method

        val endpointUrl = response.raw().request.url.toString()

        val bodyResponse = ServiceHelpers.genericOnSuccessHelper(response, converter, transID, VerifyCvvResponse::class.java)

        // A null or non-numeric responseCode gives null and goes to the else branch.
        val responseCode = bodyResponse.status.responseCode?.toIntOrNull()

        when (responseCode) {

            // Only a parsed value of exactly 0 succeeds, so "0" or "000" both land here.
            0 -> {
                AnalyticLogger.leaveBreadcrumb("VERIFY_CVV: Success, TransID: " + transID)
                // The callback receives the raw response.body(), not bodyResponse, and the user
                // flow is ended after the callback returns.
                callback.onVerifyCvvSuccess(response.body())
                AnalyticLogger.endUserflow("VERIFY_CVV")
            }

            else -> {
                // A code such as "401", a non-numeric code or no code at all logs the error with
                // the request's method and URL, then fails with the body's status.
                ServiceHelpers.logSyfError(bodyResponse, "VERIFY_CVV", requestMethod, endpointUrl)
                callback.onVerifyCvvFailure(VerifyCvvErrorResponse(bodyResponse.status))
            }

        }

    }

}
