/*
 * Fetches one account's summary through syf.coreClient and reports the outcome to an
 * AccountRefreshCallBack, inside a SINGLE_ACCT_SUMMARY analytics user flow. accountRefresh sets
 * the username, begins the flow, builds a header and enqueues the call asynchronously. Retrofit
 * then routes the reply to one of two helpers. The success helper parses the reply, reports
 * success or failure, and ends the flow. The failure helper builds an error from the Throwable and
 * fails the flow.
 */
package com.welronor.synchronysdk.accountrefresh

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

class AccountRefreshService {

    fun accountRefresh(callback: AccountRefreshCallBack, username: String, accountAlias: String, syf: Syf) {

        // The username is set and the flow begun before the request, so either helper can later
        // end or fail this same flow.
        AnalyticLogger.setUsername(username)
        AnalyticLogger.beginUserflow("SINGLE_ACCT_SUMMARY")

        // The session and tracking IDs from the generated header go into the call. transID is kept
        // so both helpers can tag statuses and breadcrumbs with it.
        val header = CommonUtils.generateHeader(syf.deviceId)
        val request = AccountRefreshRequest(header, username, accountAlias)
        val syfSessionId = request.header.syfSessionId
        val syfRequestTrackingId = request.header.syfRequestTrackingId
        val transID = request.header.transId

        syf.coreClient.getSingleAccount(syfSessionId, syfRequestTrackingId, true, request)
            .enqueue(object : Callback<AccountRefreshResponse> {
                override fun onResponse(
                    call: Call<AccountRefreshResponse>,
                    response: Response<AccountRefreshResponse>
                ) {
                    // The converter from syf.retrofit is passed for
                    // ServiceHelpers.genericOnSuccessHelper to use with the response.
                    singleAcctSuccessOnSuccessHelper(
                        callback,
                        response,
                        syf.retrofit.responseBodyConverter(
                            AccountRefreshResponse::class.java,
                            emptyArray()
                        ),
                        transID,
                        syf.cardArtBaseUrl
                    )
                }

                override fun onFailure(call: Call<AccountRefreshResponse>, t: Throwable) {
                    singleAcctOnFailureHelper(callback, t, transID)
                }
            })
    }

    fun singleAcctOnFailureHelper(callback: AccountRefreshCallBack, t: Throwable, transID: String?) {
        val errorResponse = AccountRefreshErrorResponse().apply {
            status = ServiceHelpers.errorStatusGenerator(t.message, transID)
        }
        try {
            // The exception is thrown and caught at once so it is logged as a handled exception.
            // The flow is then failed, and the callback always runs after the catch.
            throw ServiceHelpers.generateNetworkFailureException(t, transID, "SINGLE_ACCT_SUMMARY")
        } catch (e: Exception) {
            AnalyticLogger.logHandledException(e)
            Timber.d(e)
            AnalyticLogger.failUserflow("SINGLE_ACCT_SUMMARY")
        }
        callback.onAccountRefreshFailure(errorResponse)
    }

    fun singleAcctSuccessOnSuccessHelper(
        callback: AccountRefreshCallBack,
        response: Response<AccountRefreshResponse>,
        converter: Converter<ResponseBody, AccountRefreshResponse>,
        transID: String?,
        cardArtBaseUrl: String?) {

        // The method and URL from the raw request are used only when logging a failed result.
        val method = response.raw().request.method
        val url = response.raw().request.url.toString()
        val singleAcctResponse = ServiceHelpers.genericOnSuccessHelper(
            response,
            converter,
            transID,
            AccountRefreshResponse::class.java
        )

        // Success requires responseCode to parse as 0. A null or non-numeric code such as "abc"
        // gives null and takes the failure branch.
        if (singleAcctResponse.status.responseCode?.toIntOrNull() == 0) {
            AnalyticLogger.leaveBreadcrumb("SINGLE_ACCT_SUMMARY: Success, TransID: $transID")

            // Every account entry gets the SDK's card art base URL. Null entries or null cardArt
            // are skipped.
            singleAcctResponse.accountDetailsList.forEach { details ->
                details?.cardArt?.cardArtBaseUrl = cardArtBaseUrl
            }

            // A code of 0 with an empty account list still fails, with a "No accounts" status.
            // Success hands response.body() to the callback.
            if (singleAcctResponse.accountDetailsList.size != 0) {
                callback.onAccountRefreshSuccess(response.body())
            } else {
                val errorResponse = AccountRefreshErrorResponse().apply {
                    status = ServiceHelpers.errorStatusGenerator("No accounts", transID)
                }
                ServiceHelpers.logSyfError(singleAcctResponse, "SINGLE_ACCT_SUMMARY", method, url)
                callback.onAccountRefreshFailure(errorResponse)
            }
        } else {
            ServiceHelpers.logSyfError(singleAcctResponse, "SINGLE_ACCT_SUMMARY", method, url)
            // The server's own status is forwarded in the error response.
            callback.onAccountRefreshFailure(AccountRefreshErrorResponse(singleAcctResponse.status))
        }

        // The flow ends after every outcome of this helper, failures included.
        AnalyticLogger.endUserflow("SINGLE_ACCT_SUMMARY")
    }
}
