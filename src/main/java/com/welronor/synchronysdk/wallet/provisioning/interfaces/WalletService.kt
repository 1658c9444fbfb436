/*
 * Runs the two wallet network calls, provision and card holder details, each as an analytics user
 * flow tied to a freshly generated transaction id. Each public method begins its flow, asks the
 * client for a Retrofit call and enqueues it. Retrofit then invokes the failure helper for
 * transport errors or the success helper for any received response. The success helpers split on
 * isSuccessful: a 2xx body goes to onWalletSuccess, and any other code becomes a
 * WalletErrorResponse built by the injected factories.
 */
package com.welronor.synchronysdk.wallet.provisioning.interfaces

import com.welronor.synchronysdk.analytics.AnalyticLogger
import com.welronor.synchronysdk.interfaces.IApigeeErrorResponseFactory
import com.welronor.synchronysdk.interfaces.IStatusFactory
import com.welronor.synchronysdk.interfaces.SynchronyApigeeClient
import com.welronor.synchronysdk.utils.CommonUtils
import com.welronor.synchronysdk.utils.ServiceHelpers
import com.welronor.synchronysdk.utils.StatusFactory
import com.welronor.synchronysdk.wallet.provisioning.request.WalletRequest
import com.welronor.synchronysdk.wallet.provisioning.response.WalletErrorResponse
import com.welronor.synchronysdk.wallet.provisioning.response.WalletResponse
import kotlin.jvm.JvmOverloads
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The client service used to call the relevant endpoints associated with
 * Wallet(e.g. provisionWallet()).
 *
 * NOTE: This is not meant to be used outside of internal use so no need for this to be documented
 */
internal class WalletService {
    /**
     * JvmOverloads gives Java callers overloads that omit the trailing factory arguments, which
     * default to WalletErrorResponseFactory and StatusFactory.
     */
    @JvmOverloads
    fun provisionWallet(
        client: SynchronyApigeeClient?,
        callback: WalletCallback,
        request: WalletRequest,
        errorResponseFactory: IApigeeErrorResponseFactory<WalletErrorResponse> = WalletErrorResponseFactory,
        statusFactory: IStatusFactory = StatusFactory
    ) {

        // The flow begins before the client null check; a null client fails the flow and reports
        // a failure through the callback.
        AnalyticLogger.beginUserflow("PROVISION_WALLET")
        // Generated once, sent with the request and captured by the callbacks below, so the
        // success breadcrumb names the same id.
        val transactionId = CommonUtils.generateTransID()

        val call =
            client?.provisionWallet(transactionId, request)
        if (call == null) {
            AnalyticLogger.failUserflow("PROVISION_WALLET")
            callback.onWalletFailure(WalletErrorResponse())
            return
        }

        // Past the check above, call is non-null; enqueue runs the request asynchronously and
        // Retrofit delivers exactly one of the two callbacks below.
        call?.enqueue(object : Callback<WalletResponse> {
            // Reached only when no HTTP response arrived, such as on an I/O error.
            override fun onFailure(call: Call<WalletResponse>, t: Throwable) {
                onProvisionWalletFailureHelper(
                    callback,
                    t,
                    transactionId
                )
            }

            // Called for every HTTP response, including 4xx and 5xx, so the helper must check
            // isSuccessful.
            override fun onResponse(
                call: Call<WalletResponse>,
                response: Response<WalletResponse>
            ) {
                onProvisionWalletSuccessHelper(
                    callback,
                    response,
                    transactionId,
                    errorResponseFactory,
                    statusFactory
                )
            }
        })
    }

    @JvmOverloads
    fun getCardHolderDetails(
        client: SynchronyApigeeClient?,
        callback: WalletCallback,
        accountAlias: String,
        clientId: String,
        errorResponseFactory: IApigeeErrorResponseFactory<WalletErrorResponse> = WalletErrorResponseFactory,
        statusFactory: IStatusFactory = StatusFactory
    ) {

        // Same flow pattern as provisionWallet under CARD_HOLDER_DETAILS; a null client likewise
        // fails the flow and reports a failure.
        AnalyticLogger.beginUserflow("CARD_HOLDER_DETAILS")
        val transactionId = CommonUtils.generateTransID()

        // Sends the generated transaction id, clientId, accountAlias and the fixed value
        // "ccAlias".
        val call =
            client?.getCardHolderDetails(transactionId, clientId, accountAlias, "ccAlias")
        if (call == null) {
            AnalyticLogger.failUserflow("CARD_HOLDER_DETAILS")
            callback.onWalletFailure(WalletErrorResponse())
            return
        }

        call?.enqueue(object : Callback<WalletResponse> {
            override fun onFailure(call: Call<WalletResponse>, t: Throwable) {
                onGetCardHolderDetailsFailureHelper(
                    callback,
                    t,
                    transactionId
                )
            }

            override fun onResponse(
                call: Call<WalletResponse>,
                response: Response<WalletResponse>
            ) {
                onGetCardHolderDetailsSuccessHelper(
                    callback,
                    response,
                    transactionId,
                    errorResponseFactory,
                    statusFactory
                )
            }
        })
    }

    /**
     * Wraps t through ServiceHelpers under PROVISION_WALLET, logs the result as handled, fails the
     * flow, then hands the callback a default WalletErrorResponse.
     */
    private fun onProvisionWalletFailureHelper(
        callback: WalletCallback,
        t: Throwable,
        transactionId: String
    ) {
        try {
            throw ServiceHelpers.generateNetworkFailureException(
                t,
                "PROVISION_WALLET"
            )
        } catch (e: Exception) {
            AnalyticLogger.logHandledException(e)
            AnalyticLogger.failUserflow("PROVISION_WALLET")
            callback.onWalletFailure(WalletErrorResponse())
        }
    }

    /**
     * On both branches the flow is ended, not failed, so an HTTP error such as 500 still counts as
     * a completed flow.
     */
    private fun onProvisionWalletSuccessHelper(
        callback: WalletCallback,
        response: Response<WalletResponse>,
        transactionId: String,
        errorResponseFactory: IApigeeErrorResponseFactory<WalletErrorResponse>,
        statusFactory: IStatusFactory
    ) {
        if (response.isSuccessful) {
            AnalyticLogger.leaveBreadcrumb("PROVISION_WALLET: Success, TransID: $transactionId")
            // body() can be null even on success, for example on a 204 with no content, so the
            // callback takes a nullable.
            callback.onWalletSuccess(response.body())
        } else if (!response.isSuccessful) {
            // With the default factories, a 401 becomes Status("401", message) and then a
            // WalletErrorResponse holding it; no transId is set because the one-argument create is
            // used.
            callback.onWalletFailure(
                errorResponseFactory.create(
                    statusFactory.create(response)
                )
            )
        }
        AnalyticLogger.endUserflow("PROVISION_WALLET")
    }

    private fun onGetCardHolderDetailsFailureHelper(
        callback: WalletCallback,
        t: Throwable,
        transactionId: String
    ) {
        try {
            throw ServiceHelpers.generateNetworkFailureException(
                t,
                "CARD_HOLDER_DETAILS"
            )
        } catch (e: Exception) {
            AnalyticLogger.logHandledException(e)
            AnalyticLogger.failUserflow("CARD_HOLDER_DETAILS")
            callback.onWalletFailure(WalletErrorResponse())
        }
    }

    /**
     * Mirrors the provision success helper: a 2xx body goes to onWalletSuccess with a breadcrumb,
     * any other code becomes a status-bearing error, and the flow ends either way.
     */
    private fun onGetCardHolderDetailsSuccessHelper(
        callback: WalletCallback,
        response: Response<WalletResponse>,
        transactionId: String,
        errorResponseFactory: IApigeeErrorResponseFactory<WalletErrorResponse>,
        statusFactory: IStatusFactory
    ) {
        if (response.isSuccessful) {
            AnalyticLogger.leaveBreadcrumb("CARD_HOLDER_DETAILS: Success, TransID: $transactionId")
            callback.onWalletSuccess(response.body())
        } else if (!response.isSuccessful) {
            callback.onWalletFailure(
                errorResponseFactory.create(
                    statusFactory.create(response)
                )
            )
        }
        AnalyticLogger.endUserflow("CARD_HOLDER_DETAILS")
    }
}
