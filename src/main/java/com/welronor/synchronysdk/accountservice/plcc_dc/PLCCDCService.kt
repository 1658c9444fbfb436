/*
 * Runs the PLCC-or-dual-card lookup for an isoBin and reports the outcome to a PLCCDCCallback.
 * plccOrDc begins the PLCC_OR_DC analytics flow, builds a request with a fresh header and enqueues
 * it on the core client. Retrofit's callback sends every HTTP reply to plccdcResponseHelper and
 * transport errors to plccdcFailureResponseHelper. Both helpers receive the transaction id
 * captured from the header and the fixed flow name. A response code of 0 counts as success; any
 * other code or a network failure ends in onPLCCDCFailure.
 */
package com.welronor.synchronysdk.accountservice.plcc_dc

import com.welronor.synchronysdk.Syf
import com.welronor.synchronysdk.analytics.AnalyticLogger
import com.welronor.synchronysdk.utils.CommonUtils
import com.welronor.synchronysdk.utils.ServiceHelpers
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Converter
import retrofit2.Response

class PLCCDCService {

    fun plccOrDc(callback: PLCCDCCallback, isoBin : String?, syf: Syf) {
        // The flow name is hard-coded here and repeated in both callback branches, so all three
        // places must change together.
        AnalyticLogger.beginUserflow("PLCC_OR_DC")
        var info  = PLCCDCRequest()
        info.header = CommonUtils.generateHeader(syf.getDeviceId())
        info.isoBin = isoBin
        val syfSessionId = info.header?.syfSessionId
        val syfRequestTrackingId = info.header?.syfRequestTrackingId
        val transID = info.header?.transId

        var plccdcCallback = object: Callback<PLCCDCResponse> {

            override fun onResponse(call: Call<PLCCDCResponse>, response: Response<PLCCDCResponse>) {
                // A null transID becomes an empty string here because the helper takes a non-null
                // String. getRetrofit is called with ?., so a null Retrofit gives a null
                // converter.
                plccdcResponseHelper(callback,
                    response,
                    syf.getRetrofit()?.responseBodyConverter(
                        PLCCDCResponse::class.java,
                        emptyArray<Annotation>()),
                    transID ?: "",
                    userFlow = "PLCC_OR_DC")
            }
            override fun onFailure(call: Call<PLCCDCResponse>, t: Throwable) {
                // Transport-level errors arrive here, and transID stays nullable on this path.
                plccdcFailureResponseHelper(callback, t, transID, userFlow = "PLCC_OR_DC")
            }
        }

        // There is no branching on a flow name: every call goes to the same endpoint, with the
        // session and tracking ids as separate arguments.
        syf.getCoreClient()
            .plccOrDualCard(syfSessionId, syfRequestTrackingId, info)
            .enqueue(plccdcCallback)

    }

    /**
     * Builds the error status from the throwable message, then throws and at once catches the
     * exception from generateNetworkFailureException so it can be passed to logHandledException.
     * failUserflow and the failure callback run inside the catch block.
     */
    fun plccdcFailureResponseHelper(
        callback: PLCCDCCallback,
        t: Throwable,
        transID: String?,
        userFlow: String?
    ) {
        var networkErrorResponse = PLCCDCErrorResponse()
        networkErrorResponse.status = ServiceHelpers.errorStatusGenerator(t.message, transID)
        try {
            throw ServiceHelpers.generateNetworkFailureException(t, transID, userFlow)
        } catch (exception: Exception) {
            AnalyticLogger.logHandledException(exception)
            AnalyticLogger.failUserflow(userFlow)
            callback.onPLCCDCFailure(networkErrorResponse)
        }
    }



    /**
     * Takes a non-null transID, unlike the failure helper. The cast requires the shared helper to
     * return a PLCCDCResponse.
     */
    fun plccdcResponseHelper(
        callback: PLCCDCCallback,
        response: Response<PLCCDCResponse>,
        converter: Converter<ResponseBody, PLCCDCResponse>?,
        transID: String,
        userFlow: String
    ) {
        var responseData: PLCCDCResponse? = null
        // The request method and URL come from the raw OkHttp request, and only the error log uses
        // them.
        var requestMethod = response.raw().request.method
        var fullURL = response.raw().request.url.toString()
        responseData = ServiceHelpers.genericOnSuccessHelper(
            response,
            converter,
            transID,
            PLCCDCResponse::class.java
        ) as PLCCDCResponse


        //Status code 0 indicates a successful service call
        if (responseData.status.responseCode?.toIntOrNull() == 0) {

            // Reached only when responseCode parses to 0, for example "0"; codes such as "1",
            // "abc" or null take the error branch. That branch logs through logSyfError and wraps
            // the parsed status in a PLCCDCErrorResponse, and it neither ends nor fails the flow.
            AnalyticLogger.leaveBreadcrumb("$userFlow: Success, TransID: $transID")
            // The caller receives response.body() rather than the parsed responseData, and the
            // flow is ended only after this callback returns.
            callback.onPLCCDCSuccess(response.body())
            AnalyticLogger.endUserflow(userFlow)


        } else {
            /**
             * Error during service call
             */
            ServiceHelpers.logSyfError(responseData, userFlow, requestMethod, fullURL)
            //convert responseData to error response
            val errorResponse = PLCCDCErrorResponse(responseData.status)
            // Execute callback;
            callback.onPLCCDCFailure(errorResponse)
        }
    }
}
