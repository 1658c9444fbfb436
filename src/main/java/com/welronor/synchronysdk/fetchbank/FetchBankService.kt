/*
 * Sends a fetch-bank request through the SDK's core client and reports the outcome to a
 * FetchBankCallback. fetchBankList opens the "FETCH_BANK" analytics user flow and builds a request
 * from a generated header and the username. It then enqueues the request, and Retrofit's callback
 * routes the result to one of the two helpers. Both helpers use the header's transId in their logs
 * and error statuses. The failure helper fails the user flow, and the success helper ends it only
 * when the status code is 0.
 */
package com.welronor.synchronysdk.fetchbank

import com.welronor.synchronysdk.Syf
import com.welronor.synchronysdk.analytics.AnalyticLogger
import com.welronor.synchronysdk.utils.CommonUtils
import com.welronor.synchronysdk.utils.ServiceHelpers
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Converter
import retrofit2.Response

class FetchBankService {

    /**
     * Starts the FETCH_BANK user flow before sending. If syf or its coreClient is null, nothing is
     * enqueued, and the failure callback runs.
     */
    fun fetchBankList(callback: FetchBankCallback, username: String?,
                      syf: Syf?) {

        AnalyticLogger.setUsername(username)
        AnalyticLogger.beginUserflow("FETCH_BANK")

        val request = FetchBankRequest()
        request.setHeader(CommonUtils.generateHeader(syf?.deviceId))
        request.setUsername(username)

        // These ids are read once from the generated header, so the values sent as call parameters
        // match those later used in logging.
        val sessionId = request.header?.syfSessionId
        val syfRequestTrackingId = request.header?.syfRequestTrackingId
        val transId = request.header?.transId

        val responseCB = object : Callback<FetchBankResponse> {

            override fun onResponse(call: Call<FetchBankResponse>,
                                    response: retrofit2.Response<FetchBankResponse>) {
                // A converter is looked up for each response from syf's Retrofit instance. It is
                // null when syf or its retrofit is null, and it is handed on to the shared success
                // helper as is.
                val converter = syf?.retrofit?.responseBodyConverter<FetchBankResponse>(FetchBankResponse::class.java,
                        arrayOfNulls<Annotation>(0))

                fetchBankOnSuccessHelper(callback, response, converter,
                        transId)
            }

            override fun onFailure(call: Call<FetchBankResponse>, t: Throwable) {
                fetchBankOnFailureHelper(callback, t,
                        transId)
            }
        }

        // Through the elvis operator, a null syf, null coreClient or null returned call makes the
        // failure helper run at once on the calling thread, with an IllegalArgumentException whose
        // message is "client is null".
        syf?.coreClient?.getFetchBankResponse(sessionId, syfRequestTrackingId, true,
                request)?.enqueue(responseCB) ?: fetchBankOnFailureHelper(callback, IllegalArgumentException("client is null"), transId)
    }

    /**
     * Builds an error status from the throwable's message and the transId, logs a network-failure
     * exception, fails the user flow, and then passes the error to the callback.
     */
    fun fetchBankOnFailureHelper(callback: FetchBankCallback, t: Throwable, transId: String?) {

        val errorResponse = FetchBankErrorResponse()
        errorResponse.setStatus(ServiceHelpers.errorStatusGenerator(t.message, transId))

        // Thrown and caught so the failure is logged as a handled exception
        try {
            throw ServiceHelpers.generateNetworkFailureException(t, transId,
                    "FETCH_BANK")
        } catch (e: Exception) {
            AnalyticLogger.logHandledException(e)
        }

        AnalyticLogger.failUserflow("FETCH_BANK")
        callback.onFetchBankFailure(errorResponse)
    }

    fun fetchBankOnSuccessHelper(callback: FetchBankCallback, response: retrofit2.Response<FetchBankResponse>,
                                 converter: Converter<ResponseBody, FetchBankResponse>?,
                                 transId: String?) {

        // The HTTP method and URL come from the raw OkHttp request and are used only by
        // logSyfError on the failure branch.
        val method = response.raw().request.method
        val url = response.raw().request.url.toString()

        val fetchBankResponse = ServiceHelpers.genericOnSuccessHelper(response,
                converter, transId, FetchBankResponse::class.java) as FetchBankResponse

        val statusCode = fetchBankResponse.status.responseCode

        // A null or non-numeric status code goes to the failure branch. Code 0 passes the raw
        // response body to the callback and ends the user flow.
        when (statusCode?.toIntOrNull()) {
            0 -> {
                AnalyticLogger.leaveBreadcrumb("FETCH_BANK: Success, TransID: " + transId)
                callback.onFetchBankResponse(response.body())
                AnalyticLogger.endUserflow("FETCH_BANK")
            }
            else -> {
                ServiceHelpers.logSyfError(fetchBankResponse, "FETCH_BANK", method, url)
                // The failure branch wraps the server's own status in the error response and does
                // not end or fail the user flow.
                callback.onFetchBankFailure(FetchBankErrorResponse(fetchBankResponse.status))
            }
        }

    }
}
