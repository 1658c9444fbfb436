/*
 * Fetches and updates push notification settings through the SDK's core client, and reports each
 * outcome to a callback supplied by the caller. Each public entry point starts an analytics user
 * flow and builds a header from the device identifier with the channel set. It reads the session
 * and tracking ids from that header and enqueues an asynchronous Retrofit call. Retrofit responses
 * go to a success helper that accepts only an HTTP success whose body status has responseCode "0".
 * Every other outcome, including a network failure or a missing client, logs an error built by
 * createErrorResponse and calls the failure callback. The user flow is ended only on the accepted
 * path.
 */
package com.welronor.synchronysdk.carecredit.pushnotifications

import android.content.Context
import com.welronor.synchronysdk.Syf
import com.welronor.synchronysdk.analytics.AnalyticLogger
import com.welronor.synchronysdk.architecture.helpers.isNotNull
import com.welronor.synchronysdk.carecredit.pushnotifications.get.GetNotificationCallBack
import com.welronor.synchronysdk.carecredit.pushnotifications.get.GetNotificationResponse
import com.welronor.synchronysdk.carecredit.pushnotifications.get.GetPushNotificationRequest
import com.welronor.synchronysdk.carecredit.pushnotifications.update.UpdateNotificationCallback
import com.welronor.synchronysdk.carecredit.pushnotifications.update.UpdateNotificationResponse
import com.welronor.synchronysdk.carecredit.pushnotifications.update.UpdatePushNotificationRequest
import com.welronor.synchronysdk.models.common.Header
import com.welronor.synchronysdk.models.common.Status
import com.welronor.synchronysdk.utils.CommonUtils
import com.welronor.synchronysdk.utils.ServiceHelpers
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PushNotificationService
{
    // Channel code that both entry points pass to generateHeaders, so it is written into every
    // header this class builds.
    val CHANNEL = "AN"

    // Builds an error object used only for logging. Its responseCode is "-1" and its transId is
    // empty. Its description is the throwable's message, which may itself be null, or a fixed text
    // when no throwable is given.
    private fun createErrorResponse(t: Throwable?): PushNotificationErrorResponse
    {
        val electronicPendingErrorResponse = PushNotificationErrorResponse()
        val status = Status()
        status.responseCode = "-1"
        if (isNotNull(t))
        {
            status.responseDesc = t?.message
        }
        else if (!isNotNull(t))
        {
            status.responseDesc = "Something went wrong"
        }
        status.transId = ""
        electronicPendingErrorResponse.status = status
        return electronicPendingErrorResponse
    }

    // Takes the header CommonUtils builds for this device's identifier and overwrites only its
    // channel field.
    private fun generateHeaders(channel: String, context: Context): Header
    {
        val header = CommonUtils.generateHeader(CommonUtils.getDeviceIdentifier(context))
        header.channel = channel
        return header
    }

    /**
     *
     * Requests the push notification settings
     *
     * @function getPushNotificationSettings
     *
     * @param getNotificationCallBack handle a callback for the response
     * @param username  pass the username
     * @param accountAlias the account alias
     * @param syf SDK instance
     */
    fun getPushNotificationSettings(getNotificationCallBack: GetNotificationCallBack, username: String,
        accountAlias: String,
        syf: Syf)
    {
        AnalyticLogger.beginUserflow("GET_PUSH_NOTIFICATION_SETTINGS")
        // The header is generated inside the request and read back on the next lines, so the ids
        // sent as call arguments match the ones in the request body.
        val request = GetPushNotificationRequest(generateHeaders(CHANNEL, syf.sdkSettings.context), username, accountAlias)
        val syfSessionId: String = request.header.syfSessionId
        val syfRequestTrackingId: String = request.header.syfRequestTrackingId
        // Captured by the anonymous callback and used only in the success breadcrumb, for example
        // "TransID: 123".
        val transactionMetadata = "TransID: ${request.header.transId}"
        val service = syf.sdkSettings.synchronyCoreClient
        // If synchronyCoreClient is null, no request is sent and the failure callback runs.
        service?.getPushNotifications(syfSessionId, syfRequestTrackingId, true, request)
            ?.enqueue(object : Callback<GetNotificationResponse>
        {
            override fun onFailure(call: Call<GetNotificationResponse>, t: Throwable)
            {
                // The flow name must match the one begun above so the analytics logger can pair
                // the error with the open user flow.
                onGetPushNotificationFailureHelper(call, t, getNotificationCallBack, "GET_PUSH_NOTIFICATION_SETTINGS")
            }

            override fun onResponse(call: Call<GetNotificationResponse>, response: Response<GetNotificationResponse>)
            {
                onGetPushNotificationSuccessHelper(response, getNotificationCallBack, "GET_PUSH_NOTIFICATION_SETTINGS", transactionMetadata)
            }
        }) ?: onGetPushNotificationFailureHelper(null, IllegalArgumentException("client is null"), getNotificationCallBack, "GET_PUSH_NOTIFICATION_SETTINGS")
    }

    // call is nullable because the missing-client path passes null. In that case method is null,
    // and url becomes the text "null" because toString on a null HttpUrl yields "null". Network
    // failures always report code -1 with the throwable's message.
    fun onGetPushNotificationFailureHelper(call: Call<GetNotificationResponse>?, t: Throwable, getNotificationCallBack: GetNotificationCallBack, userFlow: String)
    {
        val method = call?.request()?.method
        val url = call?.request()?.url.toString()
        ServiceHelpers.logSyfError(createErrorResponse(t), userFlow, method, url)
        getNotificationCallBack.getNotificationFailure(-1, t.message)
    }

    // Maps a completed HTTP exchange to exactly one callback, and every branch returns after it. A
    // null body or status, a non-2xx code, or a responseCode other than "0" all report failure
    // with the HTTP code and message. For example, HTTP 200 with responseCode "7" yields
    // getNotificationFailure(200, message).
    fun onGetPushNotificationSuccessHelper(response: Response<GetNotificationResponse>, getNotificationCallBack: GetNotificationCallBack, userFlow: String, transactionMetadata: String)
    {
        // The method and URL come from the raw OkHttp response's request, because this helper
        // receives no Call object.
        val method = response.raw().request.method
        val url = response.raw().request.url.toString()
        val status = response.body()?.status
        if (status != null)
        {
            if (response.isSuccessful)
            {
                // The service signals success with the string "0", not a number, so any other
                // value, including null, is treated as failure even on HTTP 2xx.
                if (status.responseCode != null && status.responseCode == "0")
                {
                    AnalyticLogger.leaveBreadcrumb("$userFlow: Success, $transactionMetadata")
                    AnalyticLogger.endUserflow(userFlow)
                    getNotificationCallBack.getNotificationSuccess(response.body())
                    return
                }
                else
                {
                    // Reports the failure here and returns, so the shared failure path below is
                    // not reached.
                    ServiceHelpers.logSyfError(createErrorResponse(null), userFlow, method, url)
                    getNotificationCallBack.getNotificationFailure(response.code(), response.message())
                    return
                }
            }
            else
            {
                ServiceHelpers.logSyfError(createErrorResponse(null), userFlow, method, url)
                getNotificationCallBack.getNotificationFailure(response.code(), response.message())
                return

            }
        }
        // Reached when the body or its status is null.
        ServiceHelpers.logSyfError(createErrorResponse(null), userFlow, method, url)
        getNotificationCallBack.getNotificationFailure(response.code(), response.message())
    }

    // Same flow as the get failure helper, except t may be null, so the message passed to
    // updatePushFailure can be null.
    fun onUpdatePushNotificationFailureHelper(call: Call<UpdateNotificationResponse>?, t: Throwable?, userFlow: String, callback: UpdateNotificationCallback)
    {
        val method = call?.request()?.method
        val url = call?.request()?.url.toString()
        ServiceHelpers.logSyfError(createErrorResponse(t), userFlow, method, url)
        callback.updatePushFailure(-1, t?.message)
    }

    // Applies the same decision order as the get success helper: a null status first, then the
    // HTTP status, then responseCode "0". Only the accepted case ends the user flow.
    fun onUpdatePushNotificationSuccessHelper(response: Response<UpdateNotificationResponse>, callback: UpdateNotificationCallback, userFlow: String, transactionMetadata: String)
    {
        val method = response.raw().request.method
        val url = response.raw().request.url.toString()
        val status = response.body()?.status
        if (status != null)
        {
            if (response.isSuccessful)
            {
                if (status.responseCode != null && status.responseCode == "0")
                {
                    AnalyticLogger.leaveBreadcrumb("$userFlow: Success, $transactionMetadata")
                    AnalyticLogger.endUserflow(userFlow)
                    callback.updatePushSuccess(response.body())
                    return
                }
                else
                {
                    ServiceHelpers.logSyfError(createErrorResponse(null), userFlow, method, url)
                    callback.updatePushFailure(response.code(), response.message())
                    return
                }
            }
            else
            {
                ServiceHelpers.logSyfError(createErrorResponse(null), userFlow, method, url)
                callback.updatePushFailure(response.code(), response.message())
                return
            }
        }
        ServiceHelpers.logSyfError(createErrorResponse(null), userFlow, method, url)
        callback.updatePushFailure(response.code(), response.message())
    }

    // Unlike the get path, the caller builds the request, and this method only replaces its header
    // before sending.
    fun updatePushNotificationsSettings(
        callback: UpdateNotificationCallback,
        request: UpdatePushNotificationRequest,
        syf: Syf)
    {
        AnalyticLogger.beginUserflow("UPDATE_PUSH_NOTIFICATION_SETTINGS")
        // Any header the caller set on the request is overwritten, so the session ids always come
        // from generateHeaders.
        request.header = generateHeaders(CHANNEL, syf.sdkSettings.context)
        val header = request.header
        // A request is sent only when the header read back is non-null. Otherwise the method
        // returns without calling either callback, and the user flow begun above stays open.
        if (header != null)
        {
            val syfSessionId: String = header.syfSessionId
            val syfRequestTrackingId: String = header.syfRequestTrackingId
            // Closed over by the callback below and added to the success breadcrumb, in the same
            // form as in the get path.
            val transactionMetadata = "TransID: ${header.transId}"
            val service = syf.sdkSettings.synchronyCoreClient
            // If synchronyCoreClient is null, nothing is enqueued and the failure callback runs.
            service?.updatePushNotifications(syfSessionId, syfRequestTrackingId, true, request)
                ?.enqueue(object : Callback<UpdateNotificationResponse>
            {
                override fun onResponse(call: Call<UpdateNotificationResponse>, response: Response<UpdateNotificationResponse>)
                {
                    onUpdatePushNotificationSuccessHelper(response, callback, "UPDATE_PUSH_NOTIFICATION_SETTINGS", transactionMetadata)
                }

                override fun onFailure(call: Call<UpdateNotificationResponse>, t: Throwable)
                {
                    // Uses the same flow name as beginUserflow above, so the logged error is tied
                    // to this user flow.
                    onUpdatePushNotificationFailureHelper(call, t, "UPDATE_PUSH_NOTIFICATION_SETTINGS", callback)
                }
            }) ?: onUpdatePushNotificationFailureHelper(null, IllegalArgumentException("client is null"), "UPDATE_PUSH_NOTIFICATION_SETTINGS", callback)
        }
    }
}
