/*
 * Fetches a user's account summary list from the core client and reports it through either the
 * deprecated MultiAcctsCallback or OTPAuthCallbacks, with a matching entry method, success helper
 * and failure helper for each callback type. Each multiAccount sets the analytics username, starts
 * the MULTI_ACCT_SUMMARY userflow, builds a request from a generated header and enqueues the call.
 * Retrofit's onResponse goes to the matching success helper with a body converter from
 * syf.retrofit, and onFailure goes to the matching failure helper. The header's transId is
 * captured by the callback object and passed to both helpers for breadcrumbs and generated error
 * statuses.
 */
package com.welronor.synchronysdk.multiaccount

import com.welronor.synchronysdk.Syf
import com.welronor.synchronysdk.analytics.AnalyticLogger
import com.welronor.synchronysdk.otplogin.otpauthorization.OTPAuthCallbacks
import com.welronor.synchronysdk.utils.CommonUtils
import com.welronor.synchronysdk.utils.ServiceHelpers
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Converter
import retrofit2.Response
import timber.log.Timber

/**
 * Holds no fields, so one instance can serve any number of concurrent calls; all state travels in
 * parameters and the enqueued callback object.
 */
class MultiAccountService(){

    /**
     * Takes the username as a parameter and uses it both as the analytics username and in the
     * request body.
     */
    @Deprecated(message = "MultiAcctsCallBack deprecated. Use OTPAuthCallbacks")
    fun multiAccount(callback:MultiAcctsCallback, username:String, syf:Syf) {
        AnalyticLogger.setUsername(username)

        AnalyticLogger.beginUserflow("MULTI_ACCT_SUMMARY")

        val multiAcctsRequest = MultiAcctsRequest()
        multiAcctsRequest.header = CommonUtils.generateHeader(syf.deviceId)
        multiAcctsRequest.username = username
        // The session and tracking IDs are read from the same header that goes in the request
        // body, so the call arguments and the body carry matching values.
        val syfSessionID = multiAcctsRequest.header.syfSessionId
        val syfRequestTrackingId = multiAcctsRequest.header.syfRequestTrackingId
        val transId = multiAcctsRequest.header.transId

        val multiAccountCall =
            syf.coreClient.getMultiAccountResponse(syfSessionID, syfRequestTrackingId, true, multiAcctsRequest)

        multiAccountCall.enqueue(object: Callback<MultiAcctsResponse> {
            override fun onResponse(call: Call<MultiAcctsResponse>, response: Response<MultiAcctsResponse>) {
                var converter:Converter<ResponseBody, MultiAcctsResponse> = syf.retrofit.responseBodyConverter(MultiAcctsResponse::class.java, arrayOfNulls(0))
                multiAcctsOnSuccessHelper(callback, response, converter, transId, syf.cardArtBaseUrl)
            }

            override fun onFailure(call: Call<MultiAcctsResponse>, t: Throwable) {
                multiAcctsOnFailureHelper(callback, t, transId)
            }
        })

    }

    @Deprecated(message="MultiAcctsCallBack deprecated. Use OTPAuthCallbacks")
    fun multiAcctsOnFailureHelper(callback: MultiAcctsCallback,
                                  t: Throwable,
                                  transId:String) {
        val userflow = "MULTI_ACCT_SUMMARY"

        // The status is built from t.message, which may be null, plus transId. Throwing and
        // immediately catching sends the built network exception into the catch block, where it is
        // logged as handled. The caller only ever receives errResponse.
        val errResponse = MultiAcctsErrorResponse()
        val status = ServiceHelpers.errorStatusGenerator(t.message, transId)
        errResponse.status = status
        try {
            throw ServiceHelpers.generateNetworkFailureException(t, transId, userflow)
        } catch (e: Exception) {
            AnalyticLogger.logHandledException(e)
            Timber.d(e)
            // Of all the paths in this class, only the two network-failure helpers mark the
            // userflow failed. Server error codes and empty lists report failure to the callback
            // without this call.
            AnalyticLogger.failUserflow(userflow)
            callback.onMultiAcctsFailure(errResponse)
        }
    }

    @Deprecated(message="MultiAcctsCallBack deprecated. Use OTPAuthCallbacks")
    fun multiAcctsOnSuccessHelper(callback: MultiAcctsCallback,
                                  response: Response<MultiAcctsResponse>,
                                  converter: Converter<ResponseBody, MultiAcctsResponse>,
                                  transId: String,
                                  cardArtBaseUrl: String?) {
        val userflow = "MULTI_ACCT_SUMMARY"
        // The HTTP method and URL come from the raw request so logSyfError can tag errors with the
        // endpoint that produced them.
        val method = response.raw().request.method
        val url = response.raw().request.url.toString()
        // responseObj drives the success test, the card art stamping and the empty-list check,
        // while the success callback is handed response.body().
        val responseObj = ServiceHelpers.genericOnSuccessHelper(response, converter, transId, MultiAcctsResponse::class.java) as MultiAcctsResponse
        val responseCode: String = responseObj.status.responseCode
        // Success means only that responseCode parses to zero, so "0" and "0000" both count. A
        // non-numeric code is treated as a failed response.
        val isSuccess = responseCode.toIntOrNull() == 0

        if (isSuccess) {
            AnalyticLogger.leaveBreadcrumb("$userflow: Success, TransID: $transId")

            // set cardArt baseUrl
            if (cardArtBaseUrl != null && responseObj.accountDetailsList != null) {
                for (accountDetails in responseObj.accountDetailsList!!) {
                    accountDetails?.cardArt?.cardArtBaseUrl = cardArtBaseUrl
                }
            }

            val body = response.body()
            // A missing list compares as null == 0, which is false. So only an explicitly empty
            // list fails here, and a null list falls through to the success callback.
            if (responseObj.accountDetailsList?.size == 0) {
                val errResponse = MultiAcctsErrorResponse()
                errResponse.status = ServiceHelpers.errorStatusGenerator("No accounts", transId)
                ServiceHelpers.logSyfError(responseObj, userflow, method, url)
                callback.onMultiAcctsFailure(errResponse)
                return
            }

            // The body is forwarded even when null, unlike the OTPAuthCallbacks variant, which
            // reports a null body as a failure.
            callback.onMultiAcctsSuccess(body)
            // endUserflow runs after the callback returns, so an exception thrown inside
            // onMultiAcctsSuccess skips it.
            AnalyticLogger.endUserflow(userflow)
        } else {

            ServiceHelpers.logSyfError(responseObj, userflow, method, url)

            // A non-zero code passes the server's own status object through, so the caller sees
            // the server's code and description, not a generated one.
            val errResponse = MultiAcctsErrorResponse(responseObj.status)
            callback.onMultiAcctsFailure(errResponse)

        }
    }

    /**
     * Mirrors the deprecated failure helper, differing only in the callback type it reports to.
     */
    fun multiAcctsOnFailureHelper(callback: OTPAuthCallbacks,
                                  t: Throwable,
                                  transId:String) {
        val userflow = "MULTI_ACCT_SUMMARY"

        val errResponse = MultiAcctsErrorResponse()
        val status = ServiceHelpers.errorStatusGenerator(t.message, transId)
        errResponse.status = status
        try {
            throw ServiceHelpers.generateNetworkFailureException(t, transId, userflow)
        } catch (e: Exception) {
            AnalyticLogger.logHandledException(e)
            Timber.d(e)
            AnalyticLogger.failUserflow(userflow)
            callback.onMultiAcctsFailure(errResponse)
        }
    }

    /**
     * Reads the username from syf instead of taking a parameter, so syf.username must be set
     * before this call.
     */
    fun multiAccount(callback:OTPAuthCallbacks, syf:Syf) {
        AnalyticLogger.setUsername(syf.username)

        AnalyticLogger.beginUserflow("MULTI_ACCT_SUMMARY")

        val multiAcctsRequest = MultiAcctsRequest()
        multiAcctsRequest.header = CommonUtils.generateHeader(syf.deviceId)
        multiAcctsRequest.username = syf.username
        val syfSessionID = multiAcctsRequest.header.syfSessionId
        val syfRequestTrackingId = multiAcctsRequest.header.syfRequestTrackingId
        val transId = multiAcctsRequest.header.transId

        val multiAccountCall =
            syf.coreClient.getMultiAccountResponse(syfSessionID, syfRequestTrackingId, true, multiAcctsRequest)

        multiAccountCall.enqueue(object: Callback<MultiAcctsResponse> {
            override fun onResponse(call: Call<MultiAcctsResponse>, response: Response<MultiAcctsResponse>) {
                var converter:Converter<ResponseBody, MultiAcctsResponse> = syf.retrofit.responseBodyConverter(MultiAcctsResponse::class.java, arrayOfNulls(0))
                multiAcctsOnSuccessHelper(callback, response, converter, transId, syf.cardArtBaseUrl)
            }

            override fun onFailure(call: Call<MultiAcctsResponse>, t: Throwable) {
                multiAcctsOnFailureHelper(callback, t, transId)
            }
        })

    }

    /**
     * Differs from the deprecated helper in its order of steps: the empty-list check comes before
     * the body is read, and a null body becomes a failure.
     */
    fun multiAcctsOnSuccessHelper(callback: OTPAuthCallbacks,
                                  response: Response<MultiAcctsResponse>,
                                  converter: Converter<ResponseBody, MultiAcctsResponse>,
                                  transId: String,
                                  cardArtBaseUrl: String?) {
        val userflow = "MULTI_ACCT_SUMMARY"
        val method = response.raw().request.method
        val url = response.raw().request.url.toString()
        val responseObj = ServiceHelpers.genericOnSuccessHelper(response, converter, transId, MultiAcctsResponse::class.java) as MultiAcctsResponse
        val responseCode: String = responseObj.status.responseCode
        val isSuccess = responseCode.toIntOrNull() == 0

        if (isSuccess) {
            AnalyticLogger.leaveBreadcrumb("$userflow: Success, TransID: $transId")

            // set cardArt baseUrl
            if (cardArtBaseUrl != null && responseObj.accountDetailsList != null) {
                for (accountDetails in responseObj.accountDetailsList!!) {
                    accountDetails?.cardArt?.cardArtBaseUrl = cardArtBaseUrl
                }
            }

            // As in the deprecated helper, a null list passes this check.
            if (responseObj.accountDetailsList?.size == 0) {
                val errResponse = MultiAcctsErrorResponse()
                errResponse.status = ServiceHelpers.errorStatusGenerator("No accounts", transId)
                ServiceHelpers.logSyfError(responseObj, userflow, method, url)
                callback.onMultiAcctsFailure(errResponse)
                return
            }
            val body = response.body()
            // The success callback is only invoked with a non-null body; a null body is a failure.
            if (body != null) {
                callback.onMultiAcctsSuccess(body)
                AnalyticLogger.endUserflow(userflow)
            } else {
                // This failure carries a generated "Empty response body" status with transId. It
                // neither ends nor fails the userflow.
                callback.onMultiAcctsFailure(MultiAcctsErrorResponse(ServiceHelpers.errorStatusGenerator("Empty response body", transId)))
            }
        } else {

            // Any code that does not parse to zero, such as "1001", lands here and is logged with
            // the request method and URL.
            ServiceHelpers.logSyfError(responseObj, userflow, method, url)

            val errResponse = MultiAcctsErrorResponse(responseObj.status)
            callback.onMultiAcctsFailure(errResponse)

        }
    }
}
