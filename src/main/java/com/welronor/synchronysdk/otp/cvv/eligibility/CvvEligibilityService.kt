/*
 * Sends a CVV eligibility check for a username to the core client and reports the outcome through
 * a CvvEligibilityCallBack. checkCvvEligibility sets the analytics username, opens the
 * CVV_ELIGIBILITY user flow, builds the request and enqueues it. Retrofit later calls
 * cvvEligibilitySuccessHelper for any HTTP response, or cvvEligibilityOnFailureHelper when the
 * call itself fails. The transId from the request header is passed into both helpers, so
 * breadcrumbs and error statuses can be matched to the request.
 */
package com.welronor.synchronysdk.otp.cvv.eligibility

import com.welronor.synchronysdk.Syf
import com.welronor.synchronysdk.analytics.AnalyticLogger
import com.welronor.synchronysdk.utils.CommonUtils
import com.welronor.synchronysdk.utils.ServiceHelpers

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Converter
import retrofit2.Response

class CvvEligibilityService {

    fun checkCvvEligibility(callBack: CvvEligibilityCallBack, username: String?, syf: Syf) {

        AnalyticLogger.setUsername(username)
        AnalyticLogger.beginUserflow("CVV_ELIGIBILITY")

        val request = CvvEligibilityRequest(CommonUtils.generateHeader(syf.getDeviceId()), CommonUtils.generateIovation(syf.getSdkSettings().context), username)
        // The session and tracking ids travel both inside the request header and as separate call
        // arguments, so they are read from the same header.
        val sessionId = request.header.syfSessionId
        val trackingId = request.header.syfRequestTrackingId
        val transId = request.header.transId
        syf.coreClient.checkCvvEligibility(sessionId, trackingId, true, request).enqueue(object : Callback<CvvEligibilityResponse> {
            override fun onResponse(call: Call<CvvEligibilityResponse>, response: Response<CvvEligibilityResponse>) {
                // Every HTTP response arrives here, non-2xx included; success is decided from the
                // status code inside the parsed body, not from the HTTP status.
                cvvEligibilitySuccessHelper(callBack, response, syf.retrofit.responseBodyConverter(CvvEligibilityResponse::class.java, arrayOf()), transId)
            }

            override fun onFailure(call: Call<CvvEligibilityResponse>, t: Throwable) {
                cvvEligibilityOnFailureHelper(callBack, t, transId)
            }
        })

    }

    fun cvvEligibilityOnFailureHelper(callBack: CvvEligibilityCallBack, t: Throwable, transID: String?) {
        val errorResponse = CvvEligibilityErrorResponse()
        errorResponse.status = ServiceHelpers.errorStatusGenerator(t.message, transID)
        try {
            // The built exception is thrown and caught at once so it reaches the logger as a
            // handled exception; the callback gets the status made from t.message.
            throw ServiceHelpers.generateNetworkFailureException(t, transID, "CVV_ELIGIBILITY")
        } catch (e: Exception) {
            AnalyticLogger.logHandledException(e)
            AnalyticLogger.failUserflow("CVV_ELIGIBILITY")
            callBack.onCvvEligibilityFailure(errorResponse)
        }

    }

    fun cvvEligibilitySuccessHelper(callBack: CvvEligibilityCallBack, response: Response<CvvEligibilityResponse>, converter: Converter<ResponseBody, CvvEligibilityResponse>?, transID: String?) {
        val requestMethod = response.raw().request.method
        val endpointUrl = response.raw().request.url.toString()
        val serviceResponse = ServiceHelpers.genericOnSuccessHelper(response, converter, transID, CvvEligibilityResponse::class.java)
        // A null or non-numeric responseCode gives null and goes to the failure callback.
        val responseCode = serviceResponse.status.responseCode?.toIntOrNull()
        // a response code of 0 means success, anything else is a failure
        if (responseCode != 0) {
            // For example, "0" and "00" both parse to 0 and succeed, while "1001" or " 0" fail;
            // the error is logged with method and URL before the callback gets the body's status.
            ServiceHelpers.logSyfError(serviceResponse, "CVV_ELIGIBILITY", requestMethod, endpointUrl)
            callBack.onCvvEligibilityFailure(CvvEligibilityErrorResponse(serviceResponse.status))

        } else {
            AnalyticLogger.leaveBreadcrumb("CVV_ELIGIBILITY: Success, TransID: " + transID)
            // Success hands over the raw response.body() rather than the helper's result, and the
            // user flow ends only after the callback returns.
            callBack.onCvvEligibilitySuccess(response.body())
            AnalyticLogger.endUserflow("CVV_ELIGIBILITY")
        }
    }
}
