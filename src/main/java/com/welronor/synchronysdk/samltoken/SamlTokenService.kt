/*
 * Fetches a SAML token through the Apigee client and reports the outcome to a SamlTokenCallback.
 * getSamlToken opens the analytics user flow, makes a tracking ID and enqueues the asynchronous
 * call. Replies go to samlTokenSuccessHelper and transport failures go to samlTokenFailureHelper.
 * Both helpers tag their results with the same tracking ID and finish with exactly one callback
 * call.
 */
package com.welronor.synchronysdk.samltoken

import com.welronor.synchronysdk.analytics.AnalyticLogger
import com.welronor.synchronysdk.architecture.helpers.isNotNullOrEmpty
import com.welronor.synchronysdk.interfaces.SynchronyApigeeClient
import com.welronor.synchronysdk.models.common.Status
import com.welronor.synchronysdk.samltoken.interfaces.SamlTokenCallback
import com.welronor.synchronysdk.samltoken.responses.SAMLTokenErrorResponse
import com.welronor.synchronysdk.samltoken.responses.SAMLTokenResponse
import com.welronor.synchronysdk.utils.CommonUtils
import com.welronor.synchronysdk.utils.ServiceHelpers
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import timber.log.Timber

/**
 * Used both as the analytics user-flow name and as the prefix in log and breadcrumb text.
 */
private const val FLOW_TITLE = "SAML_TOKEN"

class SamlTokenService {

    private fun sendErrorResponse(
        errorResponse: SAMLTokenErrorResponse,
        callback: SamlTokenCallback
    ) {
        callback.onSamlTokenFailure(errorResponse)
    }

    fun getSamlToken(
        client: SynchronyApigeeClient?,
        callback: SamlTokenCallback,
        clientId: String,
        accountId: String,
        accountIdType: String
    ) {
        AnalyticLogger.beginUserflow(FLOW_TITLE)

        // One tracking ID per request: it goes out with the call and is attached to every success
        // breadcrumb and error status.
        val trackingId = CommonUtils.generateTransID()

        if (client != null) {
            val samlTokenResponseCall = client.getSamlTokenRewards(
                trackingID = trackingId,
                clientId = clientId,
                accountId = accountId,
                accountIdType = accountIdType
            )
            samlTokenResponseCall?.enqueue(object : Callback<SAMLTokenResponse> {
                override fun onResponse(
                    call: Call<SAMLTokenResponse>,
                    response: Response<SAMLTokenResponse>
                ) {
                    samlTokenSuccessHelper(response, trackingId, callback)
                }

                override fun onFailure(call: Call<SAMLTokenResponse>, t: Throwable) {
                    samlTokenFailureHelper(callback, t, trackingId)
                }
            })
        } else {
            // A missing client is handled like a network failure, so the caller still gets
            // onSamlTokenFailure and the analytics flow is marked failed.
            samlTokenFailureHelper(
                callback,
                IllegalArgumentException("SynchronyApigeeClient is null"),
                trackingId
            )
        }
    }

    /**
     * Builds the error status from the throwable's message and the tracking ID before any logging,
     * so the callback receives it however the logging goes.
     */
    fun samlTokenFailureHelper(callback: SamlTokenCallback, t: Throwable, transID: String?) {
        val status = ServiceHelpers.errorStatusGenerator(t.message, transID)
        val response = SAMLTokenErrorResponse(status)
        try {
            // The generated exception is thrown and caught at once, so it is logged and reported
            // as a handled exception. The user flow is then failed and the callback is notified.
            throw ServiceHelpers.generateNetworkFailureException(
                t,
                transID,
                FLOW_TITLE
            )
        } catch (e: Exception) {
            Timber.d(e)
            AnalyticLogger.logHandledException(e)
            AnalyticLogger.failUserflow(FLOW_TITLE)
            sendErrorResponse(response, callback)
        }
    }

    fun samlTokenSuccessHelper(
        response: Response<SAMLTokenResponse>,
        transID: String?,
        callback: SamlTokenCallback
    ) {
        // The request method and URL are read from the raw OkHttp response and are used only when
        // logging an error.
        val method = response.raw().request.method
        val url = response.raw().request.url.toString()

        // Success requires a body whose samlToken passes isNotNullOrEmpty. Retrofit gives a null
        // body for non-2xx replies, so these also take the error branch.
        val samlTokenIsValid = response.body()?.samlToken?.isNotNullOrEmpty() == true

        if (samlTokenIsValid) {
            AnalyticLogger.leaveBreadcrumb("$FLOW_TITLE: Success, TransID: $transID")
            callback.onSamlTokenSuccess(response.body())
        } else {
            // The status carries the HTTP code as a string plus the HTTP message; for example, a
            // 401 reply gives code "401".
            val status = Status(response.raw().code.toString(), response.message())
            val errorResponse = SAMLTokenErrorResponse(status)
            // The tracking ID is set on the status before it is logged and sent, so the error can
            // be tied back to the request.
            status.transId = transID
            ServiceHelpers.logSyfError(errorResponse, FLOW_TITLE, method, url)
            sendErrorResponse(errorResponse, callback)
        }
    }
}
