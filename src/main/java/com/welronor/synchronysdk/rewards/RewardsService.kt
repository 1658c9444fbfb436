/*
 * Fetches rewards for one account alias and reports them to a RewardsCallback. getRewards records
 * the username for analytics, builds a RewardsRequest with a fresh header, and enqueues it
 * asynchronously on the core client. A transport failure goes through rewardsFailureHelper and an
 * HTTP response goes through rewardsSuccessHelper. A missing client leads straight to an error
 * response. Both helpers log under the HOME_REWARDS label.
 */
package com.welronor.synchronysdk.rewards

import com.welronor.synchronysdk.Syf
import com.welronor.synchronysdk.analytics.AnalyticLogger
import com.welronor.synchronysdk.models.common.Status
import com.welronor.synchronysdk.rewards.interfaces.RewardsCallback
import com.welronor.synchronysdk.rewards.responses.RewardsErrorResponse
import com.welronor.synchronysdk.rewards.responses.RewardsResponse
import com.welronor.synchronysdk.utils.CommonUtils
import com.welronor.synchronysdk.utils.ServiceHelpers
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import timber.log.Timber

internal class RewardsService {
    /**
     * Every error response in this class reaches the callback through this method.
     */
    private fun sendErrorResponse(errorResponse: RewardsErrorResponse,
                                  callback: RewardsCallback) {
        callback.onRewardsFailure(errorResponse)
    }

    fun getRewards(callback: RewardsCallback, accountAlias: String, syf: Syf?) {
        AnalyticLogger.setUsername(syf?.username)

        val request = RewardsRequest()
        request.header = CommonUtils.generateHeader(syf?.deviceId)
        request.userName = syf?.username
        request.accountAlias = accountAlias

        val header = request.header
        // The header property is nullable, so the transaction id stays null unless a header was
        // set. It is captured here for use by the asynchronous callbacks.
        var transID: String? = null
        if (header != null) {
            transID = header.transId
        }

        val coreClient = syf?.getCoreClient()
        // let also runs when coreClient is null. Then `it` is null, no call is enqueued, and the
        // callback receives an error response.
        coreClient?.getRewards(true, request).let {
            it?.enqueue(object : Callback<RewardsResponse> {
                override fun onResponse(call: Call<RewardsResponse>,
                                        response: Response<RewardsResponse>) {
                    // Logs the body's string form, which is "null" when the body is absent.
                    Timber.d(response.body().toString())
                    rewardsSuccessHelper(response, transID, callback)

                }

                override fun onFailure(call: Call<RewardsResponse>, t: Throwable) {
                    Timber.e(t)
                    rewardsFailureHelper(callback, t, transID)
                }
            }) ?: sendErrorResponse(RewardsErrorResponse(ServiceHelpers.errorStatusGenerator("Core client unavailable", transID)), callback)
        }

    }

    fun rewardsFailureHelper(callback: RewardsCallback, t: Throwable, transID: String?) {
        val status = ServiceHelpers.errorStatusGenerator(t.message, transID)
        val retVal = RewardsErrorResponse(status)
        try {
            // Thrown only so the failure is reported as a handled exception
            throw ServiceHelpers.generateNetworkFailureException(t, transID, "HOME_REWARDS")
        } catch (e: Exception) {
            Timber.e(e)
            AnalyticLogger.logHandledException(e)
            AnalyticLogger.failUserflow("HOME_REWARDS")
            sendErrorResponse(retVal, callback)
        }

    }

    /**
     * Unlike the promo check, this code must equal the string "0" exactly. A code of "00", a null
     * body or a null status all take the failure branch.
     */
    fun rewardsSuccessHelper(response: Response<RewardsResponse>, transID: String?, callback: RewardsCallback) {
        val method = response.raw().request.method
        val urlString = response.raw().request.url.toString()
        val retVal = response.body()
        val code = retVal?.status?.responseCode
        if (code == "0") {
            AnalyticLogger.leaveBreadcrumb("HOME_REWARDS: Success, TransID: $transID")
            callback.onRewardsSuccess(response.body())
        } else {
            // The error status is built from the HTTP status line and not from the body's status.
            // An HTTP 200 reply whose body carries code "5" is therefore reported with code "200"
            // and the HTTP message.
            val status = Status(response.raw().code.toString(), response.message())
            val errorResponse = RewardsErrorResponse(status)
            // The transaction id is set on the status after construction and before the response
            // is logged and sent.
            status.transId = transID
            ServiceHelpers.logSyfError(errorResponse, "HOME_REWARDS", method, urlString)
            sendErrorResponse(errorResponse, callback)
        }
    }
}
