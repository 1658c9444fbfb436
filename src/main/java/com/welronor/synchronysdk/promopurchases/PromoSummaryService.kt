/*
 * Fetches a user's promotional purchases for one account alias and reports the result to a
 * PromoSummaryCallback. The public entry point takes the username from Syf, builds a request with
 * a fresh header, and enqueues an asynchronous call on the core client. A transport failure or a
 * missing client goes through the failure helper. An HTTP response goes through the success
 * helper, which still reports failure unless the body's response code parses to zero. Both helpers
 * record analytics under the PROMO_SUMAMRY user flow.
 */
package com.welronor.synchronysdk.promopurchases

import com.welronor.synchronysdk.Syf
import com.welronor.synchronysdk.analytics.AnalyticLogger
import com.welronor.synchronysdk.utils.CommonUtils
import com.welronor.synchronysdk.utils.ServiceHelpers
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Converter
import retrofit2.Response

internal class PromoSummaryService {
    fun getPromotionalPurchases(callback: PromoSummaryCallback, accountAlias: String, syf: Syf?) {
        getPromotionalPurchases(callback, syf?.username, accountAlias, syf)
    }

    private fun getPromotionalPurchases(callback: PromoSummaryCallback, username: String?, accountAlias: String, syf: Syf?) {
        // The header is generated once per call, so the session, tracking and transaction ids
        // passed to the client and used for logging all refer to the same request.
        val request = GetPromoPurchaseRequest(CommonUtils.generateHeader(syf?.deviceId), username, accountAlias)
        val syfSessionId = request.header.syfSessionId
        val syfRequestTrackingId = request.header.syfRequestTrackingId
        val transID = request.header.transId
        // If syf or its coreClient is null, nothing is enqueued and the failure callback runs.
        val retVal = syf?.coreClient?.getPromotionalPurchases(syfSessionId, syfRequestTrackingId, true, request)
        retVal?.enqueue(object : Callback<PromoPurchasesResponse> {
            override fun onResponse(call: Call<PromoPurchasesResponse>, response: Response<PromoPurchasesResponse>) {
                // The converter comes from Syf's Retrofit instance and is null when syf or its
                // retrofit is null, so the success helper accepts it as nullable.
                val converter = syf?.retrofit?.responseBodyConverter<PromoPurchasesResponse>(PromoPurchasesResponse::class.java, arrayOfNulls(0))
                promoSummaryOnSuccessHelper(callback, response, converter, transID)
            }

            override fun onFailure(call: Call<PromoPurchasesResponse>, t: Throwable) {
                promoSummaryOnFailureHelper(callback, t, transID)
            }
        }) ?: promoSummaryOnFailureHelper(callback, IllegalArgumentException("client is null"), transID)
    }

    /**
     * Builds the error status from the throwable's message and the transaction id. It then logs
     * the network failure as a handled exception and marks the user flow failed before notifying
     * the callback.
     */
    fun promoSummaryOnFailureHelper(callback: PromoSummaryCallback, t: Throwable, transID: String?) {
        val retVal = PromoPurchasesErrorResponse()
        retVal.status = ServiceHelpers.errorStatusGenerator(t.message, transID)
        try {
            // Thrown only so the failure is reported as a handled exception
            throw ServiceHelpers.generateNetworkFailureException(t, transID, "PROMO_SUMAMRY")
        } catch (e: Exception) {
            AnalyticLogger.logHandledException(e)
            AnalyticLogger.failUserflow("PROMO_SUMAMRY")
            callback.onPromoPurchaseFailure(retVal)
        }
    }

    /**
     * Converts the response through ServiceHelpers and decides success only from the converted
     * status. The cast assumes the helper returns a PromoPurchasesResponse.
     */
    fun promoSummaryOnSuccessHelper(callback: PromoSummaryCallback, response: Response<PromoPurchasesResponse>, converter: Converter<ResponseBody, PromoPurchasesResponse>?, transID: String) {
        val method = response.raw().request.method
        val urlString = response.raw().request.url.toString()
        val retVal = ServiceHelpers.genericOnSuccessHelper(response, converter, transID,PromoPurchasesResponse::class.java) as PromoPurchasesResponse

        // The numeric parse treats "0" and "00" alike as success. A null or non-numeric code is
        // treated as a failed response.
        if (retVal.status.responseCode?.toIntOrNull() == 0) {
            AnalyticLogger.leaveBreadcrumb("PROMO_SUMAMRY: Success, TransID: $transID")
            // The success callback receives Retrofit's parsed body, which may be null, and not the
            // converted object used for the status check.
            callback.onPromoPurchaseSuccess(response.body())
            AnalyticLogger.endUserflow("PROMO_SUMAMRY")
        } else {
            ServiceHelpers.logSyfError(retVal, "PROMO_SUMAMRY", method, urlString)
            // Only the converted status is passed on, wrapped in a new error response.
            callback.onPromoPurchaseFailure(PromoPurchasesErrorResponse(retVal.status))
        }
    }
}
