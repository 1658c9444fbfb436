/*
 * Sends a forgot-username verify-details request and reports the outcome to a
 * ForgotUsernameVerifyDetailsCallback. forgotUsernameVerifyDetails begins an analytics user flow,
 * stamps the request with a fresh header and device data, fetches sensor data, and enqueues the
 * core client call inside that sensor-data callback. Network failures go to the failure helper.
 * HTTP responses go to the response helper, where only a parsed status code of 0 counts as
 * success. The header's transaction id is carried into both helpers for breadcrumbs and error
 * statuses.
 */
package com.welronor.synchronysdk.forgotcredentials.forgotusername.verifydetails

import com.welronor.synchronysdk.Syf
import com.welronor.synchronysdk.analytics.AnalyticLogger
import com.welronor.synchronysdk.forgotcredentials.ForgotCredentialsVerifyDetailsResponse
import com.welronor.synchronysdk.utils.CommonUtils
import com.welronor.synchronysdk.utils.ServiceHelpers
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Converter
import retrofit2.Response
import timber.log.Timber

internal class ForgotUsernameVerifyDetailsService {
    /**
     * Builds the error status from the throwable's message and transID. It then throws and at once
     * catches the generated network exception, so that exception goes through the
     * handled-exception logger. The flow is marked failed before the callback runs.
     */
    fun forgotUNVerifyDetailsFailureResponseHelper(callback: ForgotUsernameVerifyDetailsCallback, t: Throwable, transID: String?, userFlow: String) {

        val response = ForgotUsernameVerifyDetailsErrorResponse()

        response.status = ServiceHelpers.errorStatusGenerator(t.message, transID)
        try{
            throw ServiceHelpers.generateNetworkFailureException(t, transID, userFlow)
        }catch(e: Exception) {
            AnalyticLogger.logHandledException(e)
            Timber.d(e)
            AnalyticLogger.failUserflow(userFlow)
            callback.onForgotUsernameVerifyDetailsFailure(response)
            return
        }
    }
    /**
     * The raw request's method and URL are read only for error logging. The status checked below
     * comes from genericOnSuccessHelper's result, not from response.body() directly.
     */
    fun forgotUNVerifyDetailsResponseHelper(callback: ForgotUsernameVerifyDetailsCallback, response: Response<ForgotCredentialsVerifyDetailsResponse>, converter: Converter<ResponseBody, ForgotCredentialsVerifyDetailsResponse>, transID: String?, userFlow: String) {
        val method = response.raw().request.method
        val uri = response.raw().request.url.toString()
        val formattedResponse = ServiceHelpers.genericOnSuccessHelper(response, converter, transID, ForgotCredentialsVerifyDetailsResponse::class.java)
        // A missing body or status, or a non-numeric code, gives null here, which goes to the
        // failure branch like any non-zero code.
        val responseCode = formattedResponse?.status?.responseCode?.toIntOrNull()
        // "0" and "00" both parse to 0 and succeed. "1", " 0" with a space, or an empty string
        // fail.
        when(responseCode) {
            0 -> {
                AnalyticLogger.leaveBreadcrumb("$userFlow: Success, TransID: $transID")
                // The success callback gets the raw response body, not the formatted one. The user
                // flow ends only after the callback returns.
                callback.onForgotUsernameVerifyDetailsSuccess(response.body())
                AnalyticLogger.endUserflow(userFlow)
            }
            else -> {
                ServiceHelpers.logSyfError(formattedResponse, userFlow, method, uri)
                // The formatted status is passed through as is and may be null.
                callback.onForgotUsernameVerifyDetailsFailure(ForgotUsernameVerifyDetailsErrorResponse(formattedResponse?.status))
            }
        }
    }


    fun forgotUsernameVerifyDetails(callback: ForgotUsernameVerifyDetailsCallback, verifyUserDetailsRequest: VerifyUserDetailsRequest, syf: Syf){
        val userFlow = "FORGOT_USERNAME_VERIFY_DETAILS"

        AnalyticLogger.beginUserflow(userFlow)

        /** The first thing this should do is go ahead and generate a header with a TransactionId */
        verifyUserDetailsRequest.header = CommonUtils.generateHeader(syf.deviceId)
        // The context comes from optional SDK settings, so it may be null here.
        verifyUserDetailsRequest.iovation = CommonUtils.generateIovation(syf.sdkSettings?.context)
        // These ids are read once from the new header, so the asynchronous lambda below uses the
        // same values the request body carries.
        val syfSessionId = verifyUserDetailsRequest.header.syfSessionId
        val syfRequestTrackingId = verifyUserDetailsRequest.header.syfRequestTrackingId
        val transID = verifyUserDetailsRequest.header.transId
        /** The next thing this should do is get our BMP collector data, then call the core service with it,
         *  passing the session and tracking ids, and handle both the error and success cases with the callback.
         */

        CommonUtils.getBmpSensorData { sensorData ->
            val call = syf.coreClient?.forgotUNVerifyDetails(syfSessionId, syfRequestTrackingId, sensorData, verifyUserDetailsRequest)
            // enqueue returns Unit, so the elvis branch runs only when coreClient is null and no
            // call was made.
            call?.enqueue(object : Callback<ForgotCredentialsVerifyDetailsResponse> {
                override fun onFailure(call: Call<ForgotCredentialsVerifyDetailsResponse>, t: Throwable) {
                    forgotUNVerifyDetailsFailureResponseHelper(callback, t, transID, userFlow)
                }

                override fun onResponse(call: Call<ForgotCredentialsVerifyDetailsResponse>, response: Response<ForgotCredentialsVerifyDetailsResponse>) {
                    syf.retrofit?.responseBodyConverter<ForgotCredentialsVerifyDetailsResponse>(ForgotCredentialsVerifyDetailsResponse::class.java, emptyArray())?.let { converter ->
                        forgotUNVerifyDetailsResponseHelper(callback, response, converter, transID, userFlow)
                    }
                }
            }) ?: forgotUNVerifyDetailsFailureResponseHelper(callback, IllegalArgumentException("client is null"), transID, userFlow)
        }
    }
}
