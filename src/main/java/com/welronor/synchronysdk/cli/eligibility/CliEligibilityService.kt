/*
 * Runs an asynchronous eligibility check for a credit line increase and reports the outcome to a
 * CliEligibilityCallBack. cliEligible opens an analytics userflow, builds a request with a new
 * header made from the device id, and queues it on the core client. Retrofit's onResponse and
 * onFailure pass control to the two helpers. The header's transaction id goes to both helpers for
 * logs and error statuses.
 */
package com.welronor.synchronysdk.cli.eligibility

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
 * Userflow name passed to every AnalyticLogger call in this file, so the begin, breadcrumb, end
 * and fail calls all refer to the same flow.
 */
private const val CLI_ELIGIBLE_USERFLOW = "CREDIT_LINE_INCREASE_ELIGIBLE"

class CliEligibilityService {

    fun cliEligible(cliEligibilityCallBack: CliEligibilityCallBack, username: String, accountAlias: String, syf: Syf) {
        AnalyticLogger.beginUserflow(CLI_ELIGIBLE_USERFLOW)
        // Each call makes a new header, and its session, tracking and transaction ids are read
        // back so the request and logs carry the same values.
        val request = CliEligibilityRequest(CommonUtils.generateHeader(syf.deviceId), username, accountAlias)
        val sessionId = request.header?.syfSessionId
        val reqTrackId = request.header?.syfRequestTrackingId
        val transID = request.header?.transId
        val coreClient = syf.coreClient
        // If coreClient is null, no request is sent and the failure callback runs.
        val call = coreClient?.let { it.getCliEligibility(sessionId, reqTrackId, true, request)}
        // enqueue returns Unit, so the elvis branch runs only when call is null, whether the
        // client is null or getCliEligibility returned null.
        call?.enqueue(object: Callback<CliEligibilityResponse> {
            override fun onResponse(call: Call<CliEligibilityResponse>, response: Response<CliEligibilityResponse>) {
                cliEligibleSuccessHelper(cliEligibilityCallBack, response, syf.retrofit.responseBodyConverter(CliEligibilityResponse::class.java, arrayOfNulls<Annotation>(0)), transID)
            }

            override fun onFailure(call: Call<CliEligibilityResponse>, t: Throwable) {
                cliEligibleFailureHelper(cliEligibilityCallBack, t, transID)
            }
        }) ?: cliEligibleFailureHelper(cliEligibilityCallBack, IllegalArgumentException("client is null"), transID)
    }

    /**
     * Builds the error response first, so its status holds the throwable's message and the
     * transaction id, then logs the wrapped network exception and fails the userflow before it
     * notifies the callback.
     */
    fun cliEligibleFailureHelper(callBack: CliEligibilityCallBack, t: Throwable, transID: String?) {
        val cliErrorResponse = CliEligibilityErrorResponse()
        cliErrorResponse.status = ServiceHelpers.errorStatusGenerator(t.message, transID)
        try {
            throw ServiceHelpers.generateNetworkFailureException(t, transID, CLI_ELIGIBLE_USERFLOW)
        } catch (e: Exception) {
            AnalyticLogger.logHandledException(e)
            Timber.d(e)
            AnalyticLogger.failUserflow(CLI_ELIGIBLE_USERFLOW)
            callBack.onCliEligibilityFailure(cliErrorResponse)
        }
    }

    fun cliEligibleSuccessHelper(callback: CliEligibilityCallBack, response: Response<CliEligibilityResponse>, converter: Converter<ResponseBody, CliEligibilityResponse>, transID: String?){
        // Method and URL come from the raw OkHttp request and are used only by logSyfError on the
        // failure branch.
        val method = response.raw().request.method
        val endpoint = response.raw().request.url.toString()
        val successResponse = ServiceHelpers.genericOnSuccessHelper(response, converter, transID, CliEligibilityResponse::class.java)
        // parse error code in response
        val responseCode = successResponse.status.responseCode

        // Only a code that parses to zero counts as success ("00" does too); a null or non-numeric
        // code is treated as a failed response.
        if (responseCode?.toIntOrNull() == 0) {
            // successful response
            AnalyticLogger.leaveBreadcrumb("$CLI_ELIGIBLE_USERFLOW: Success, TransID: $transID")
            callback.onCliEligibilitySuccess(successResponse)
            AnalyticLogger.endUserflow(CLI_ELIGIBLE_USERFLOW)
        } else {
            // failed response
            ServiceHelpers.logSyfError(successResponse, CLI_ELIGIBLE_USERFLOW, method, endpoint)
            // A non-zero code, for example "05", parses to 5 and lands here, and the server's
            // status goes to the callback.
            callback.onCliEligibilityFailure(CliEligibilityErrorResponse(successResponse.status))
        }
    }


}
