/*
 * Exchanges an OTP-flow authorization code for tokens and routes the outcome to OTPAuthCallbacks.
 * otpOAuth opens the CLIENT_OAUTH_TOKEN analytics user flow, waits for sensor data, then enqueues
 * the token request. Its Retrofit callback hands off to onFailureHelper or onSuccessHelper. On
 * success the token goes to the caller's onOAuthSuccess before any further callback or the
 * multi-account lookup. The user flow ends with failUserflow on a network failure and with
 * endUserflow after any HTTP response.
 */
package com.welronor.synchronysdk.otplogin.oauth

import com.welronor.synchronysdk.Syf
import com.welronor.synchronysdk.analytics.AnalyticLogger
import com.welronor.synchronysdk.login.AccessToken
import com.welronor.synchronysdk.multiaccount.MultiAccountService
import com.welronor.synchronysdk.otplogin.otpauthorization.OTPAuthCallbacks
import com.welronor.synchronysdk.utils.CommonUtils
import com.welronor.synchronysdk.utils.ServiceHelpers
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import timber.log.Timber

/**
 * Class used for making calls to the OAuth service in Apigee that are part of the OTP login flow
 */
class OTPLoginOAuthService {

    fun otpOAuth(
        andOAuthCallbacks: OTPAuthCallbacks,
        syf: Syf,
        authorizationCode: String?,
        onOAuthSuccess: (AccessToken) -> Unit
    ) {
        AnalyticLogger.beginUserflow("CLIENT_OAUTH_TOKEN"
        )

        // The same setting is passed as both apigeeClientId and clientId.
        val clientId = syf.sdkSettings.apigeeClientId
        // One ID is generated per call. It is sent as transID and reused as the tracking ID handed
        // to every failure callback.
        val transactionId = CommonUtils.generateTransID()
        // The request is built inside this callback, so it goes out only after sensor data has
        // been delivered.
        CommonUtils.getBmpSensorData { bmpSensorData ->
            syf.unauthenticatedApigeeClient.getOAuthClientToken(
                transID = transactionId,
                apigeeClientId = clientId,
                sensorData = bmpSensorData,
                clientId = clientId,
                grantType = OTPLoginOAuthGrantTypeOptions.AUTHORIZATION_CODE.value,
                code = authorizationCode,
                redirectUri = OTPLoginOAuthRequest.OTP_LOGIN_OAUTH_REDIRECT_URI,
                pkceCodeVerifier = syf.sdkSettings.codeVerifier
            ).enqueue(object : Callback<OTPLoginOAuthResponse> {

                override fun onFailure(call: Call<OTPLoginOAuthResponse>, t: Throwable) {
                    onFailureHelper(andOAuthCallbacks, t, transactionId)
                }

                override fun onResponse(
                    call: Call<OTPLoginOAuthResponse>,
                    response: Response<OTPLoginOAuthResponse>
                ) {
                    onSuccessHelper(response, andOAuthCallbacks, syf, transactionId, onOAuthSuccess)
                }

            })
        }
    }

    /**
     * Builds a network-failure exception and throws and catches it at once. Any Exception is then
     * logged as handled, the user flow is failed and onOTPOAuthFailure gets the tracking ID.
     */
    fun onFailureHelper(andOAuthCallbacks: OTPAuthCallbacks, t: Throwable, trackingId: String) {
        try {
            throw (ServiceHelpers.generateNetworkFailureException(
                t,
                "CLIENT_OAUTH_TOKEN"
            ))
        } catch (e: Exception){
            Timber.d(e)
            AnalyticLogger.logHandledException(e)
            AnalyticLogger.failUserflow("CLIENT_OAUTH_TOKEN")
            andOAuthCallbacks.onOTPOAuthFailure(trackingId)
        }
    }

    /**
     * Maps an HTTP response to a single outcome. A 2xx with a body gives the token to
     * onOAuthSuccess and then continues the flow. A 2xx with a null body, or any error status
     * other than 401 and 403, gives onOTPOAuthFailure. For example, a 403 logs the MFA breadcrumb
     * and calls onOTPOAuthMFARequired with the transaction ID.
     */
    fun onSuccessHelper(
        response: Response<OTPLoginOAuthResponse>,
        andOAuthCallbacks: OTPAuthCallbacks,
        syf: Syf,
        trackingId: String,
        onOAuthSuccess: (AccessToken) -> Unit
    ) {

        when {
            response.isSuccessful -> {
                // A null body is reported as an OAuth failure; the user flow is still ended below.
                response.body()?.let { successResponse ->

                    //OAuth success
                    AnalyticLogger.leaveBreadcrumb("CLIENT_OAUTH_TOKEN: Success, OAuth Successful")
                    onOAuthSuccess(AccessToken(successResponse))

                    // The flag decides whether this layer reports success directly or passes the
                    // same callbacks on to MultiAccountService.
                    if (syf.sdkSettings.isOneRingLogin) {
                        // In one ring scenario.
                        andOAuthCallbacks.onOTPOAuthSuccess()
                    } else {
                        //For non one ring scenario, we need to make a multi account call to see if there are multiple accounts for this user
                        MultiAccountService().multiAccount(andOAuthCallbacks, syf)
                    }
                } ?: andOAuthCallbacks.onOTPOAuthFailure(trackingId)
            }
            !response.isSuccessful -> {
                when (response.code()) {
                    401 -> {
                        AnalyticLogger.leaveBreadcrumb("CLIENT_OAUTH_TOKEN: Error, Unauthorized User")
                        andOAuthCallbacks.onOTPOAuthUnauthorizedUser(trackingId)
                    }
                    403 -> {
                        AnalyticLogger.leaveBreadcrumb("CLIENT_OAUTH_TOKEN: Error, MFA Required")
                        andOAuthCallbacks.onOTPOAuthMFARequired(trackingId)
                    }
                    else -> {
                        //Pass along all other errors
                        AnalyticLogger.leaveBreadcrumb("CLIENT_OAUTH_TOKEN: Error, OAuth Failure")
                        andOAuthCallbacks.onOTPOAuthFailure(trackingId)
                    }
                }
            }
        }
        // Runs after every branch, including a null body and error statuses. It is not reached on
        // a network failure, which ends the flow with failUserflow instead.
        AnalyticLogger.endUserflow("CLIENT_OAUTH_TOKEN")
    }
}
