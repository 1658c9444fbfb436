/*
 * Sends a credit line increase request asynchronously and passes the result to a
 * CreditLineIncreaseCallback. creditLineIncrease opens an analytics userflow, builds the request
 * with a new header from the device id, and queues it on syf.coreClient. Retrofit's callbacks pass
 * control to the success or failure helper. Both helpers notify the callback and also return the
 * object they built. The success helper parses the full response, converts it with toCliResponse,
 * and chooses success or failure from the status code.
 */
package com.welronor.synchronysdk.cli.requestincrease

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

private const val CLI_USERFLOW = "CREDIT_LINE_INCREASE"

class CreditLineIncreaseService {
    fun creditLineIncrease(callback: CreditLineIncreaseCallback, username: String, accountAlias: String, requestedIncrease: String, annualNetIncome: String, multiplyNeeded: Boolean, syf: Syf){
        AnalyticLogger.beginUserflow(CLI_USERFLOW)
        val header = CommonUtils.generateHeader(syf.deviceId)
        val request = CreditLineIncreaseRequest(header, username, accountAlias, requestedIncrease, annualNetIncome, multiplyNeeded)
        val sessionId = request.header.syfSessionId
        val reqTrackId = request.header.syfRequestTrackingId
        val transID = request.header.transId
        val coreClient = syf.coreClient

        // The session and tracking ids from the header are sent with the call, so they match the
        // header inside the request body.
        val call = coreClient.creditLineIncrease(sessionId, reqTrackId, true, request)
        call.enqueue(object: Callback<CreditLineIncreaseFullResponse> {
            override fun onResponse(call: Call<CreditLineIncreaseFullResponse>, response: Response<CreditLineIncreaseFullResponse>) {
                // The converter is built from syf.retrofit for CreditLineIncreaseFullResponse and
                // handed to the helper, which uses it to parse the body.
                val converter = syf.retrofit.responseBodyConverter<CreditLineIncreaseFullResponse>(CreditLineIncreaseFullResponse::class.java, arrayOfNulls<Annotation>(0))
                creditLineIncreaseSuccessHelper(callback, response, converter, transID)
            }
            override fun onFailure(call: Call<CreditLineIncreaseFullResponse>, t: Throwable) {
                creditLineIncreaseOnFailureHelper(callback, t, transID)
            }
        })
    }
    /**
     * The callback gets the same error object that this method returns, and its status holds the
     * throwable's message and the transaction id.
     */
    fun creditLineIncreaseOnFailureHelper(callback: CreditLineIncreaseCallback, t: Throwable, transID: String?): CreditLineIncreaseErrorResponse {
        val cliErrorResponse = CreditLineIncreaseErrorResponse()
        cliErrorResponse.status = ServiceHelpers.errorStatusGenerator(t.message, transID)
        //distinguish exception for logs
        try {
            // The generated exception is thrown and caught on the spot only so it can be logged.
            // failUserflow and onCliFailure run after the try block.
            throw ServiceHelpers.generateNetworkFailureException(t, transID, CLI_USERFLOW)
        } catch (e: Exception) {
            AnalyticLogger.logHandledException(e)
            Timber.d(e)
        }
        AnalyticLogger.failUserflow(CLI_USERFLOW)
        callback.onCliFailure(cliErrorResponse)
        return cliErrorResponse
    }
    fun creditLineIncreaseSuccessHelper(callback: CreditLineIncreaseCallback, response: Response<CreditLineIncreaseFullResponse>, converter: Converter<ResponseBody, CreditLineIncreaseFullResponse>, transID: String?): CreditLineIncreaseResponse {
        val method = response.raw().request.method
        // Method and URL are taken from the raw request and used only for error logging on the
        // failure branch.
        val endpoint = response.raw().request.url.toString()
        val fullResponse = ServiceHelpers.genericOnSuccessHelper(response, converter, transID, CreditLineIncreaseFullResponse::class.java)
        // toCliResponse runs before the status check, so the converted object exists on both
        // branches and is the one returned.
        val successResponse = fullResponse.toCliResponse()
        // parse error code in response
        val responseCode = fullResponse.status.responseCode
        // Only a code that parses to zero is success ("00" included); a null or non-numeric code
        // is treated as a failed response.
        if (responseCode?.toIntOrNull() == 0) {
            // successful response
            AnalyticLogger.leaveBreadcrumb("$CLI_USERFLOW: Success, TransID: $transID")
            callback.onCliResponse(successResponse)
            AnalyticLogger.endUserflow(CLI_USERFLOW)
        } else {
            // failed response
            ServiceHelpers.logSyfError(successResponse, CLI_USERFLOW, method, endpoint)
            // The error response wraps the full response's status, not the converted object. For
            // example, a code of "12" parses to 12 and ends here.
            callback.onCliFailure(CreditLineIncreaseErrorResponse(fullResponse.status))
        }
        // Returned on both branches, so only the callback tells whether the success or the failure
        // branch ran.
        return successResponse
    }

}
