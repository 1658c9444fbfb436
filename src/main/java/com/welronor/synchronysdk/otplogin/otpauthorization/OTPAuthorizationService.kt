/*
 * Sends the OTP authorization request and routes its outcome to one OTPAuthCallbacks method.
 * authorizeUser starts the "OTP_AUTHORIZATION" analytics user flow, reads session settings, makes
 * a tracking id and waits for sensor data before enqueuing the call. Responses go to
 * onSuccessHelper and transport failures to onFailureHelper. On a successful response with a body,
 * the returned code goes to OTPLoginOAuthService with syf::setAccessToken, so later callbacks come
 * from that service. A 422 is parsed for business errors to tell an invalid authorization method
 * from other failures.
 */
package com.welronor.synchronysdk.otplogin.otpauthorization

import androidx.annotation.VisibleForTesting
import com.welronor.synchronysdk.Syf
import com.welronor.synchronysdk.analytics.AnalyticLogger
import com.welronor.synchronysdk.otplogin.OTPLoginErrorResponse
import com.welronor.synchronysdk.otplogin.oauth.OTPLoginOAuthService
import com.welronor.synchronysdk.utils.CommonUtils
import com.welronor.synchronysdk.utils.ServiceHelpers
import java.io.IOException
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import timber.log.Timber

class OTPAuthorizationService {
    /**
     * Converts the error body with the apigee Retrofit converter; an IOException gives an empty
     * OTPLoginErrorResponse instead of propagating.
     */
    private fun parseError(response: Response<*>, syf: Syf): OTPLoginErrorResponse? {
        val converter = syf.apigeeRetrofit.responseBodyConverter<OTPLoginErrorResponse>(OTPLoginErrorResponse::class.java, arrayOfNulls<Annotation>(0))
        return try {
            converter.convert(response.errorBody())
        } catch (e: IOException) {
            OTPLoginErrorResponse()
        }
    }

     /**
     * Authorizes user against mobile api service
     * @param andOAuthCallbacks the otpauth callback object
     * @param syf the api client object
     */
    fun authorizeUser(andOAuthCallbacks: OTPAuthCallbacks, syf: Syf) {
        AnalyticLogger.beginUserflow("OTP_AUTHORIZATION")
        val authenticationFlowSessionId: String? = syf.sdkSettings.authenticationFlowSessionId
        val apigeeClientID: String = syf.sdkSettings.apigeeClientId
        // Made once per request and passed to every failure callback, so one attempt can be
        // matched across callbacks and logs.
        val trackingId: String = CommonUtils.generateTransID()
        // The request is built and enqueued only inside the sensor-data callback, so nothing is
        // sent until sensor data arrives.
        CommonUtils.getBmpSensorData { sensorData ->
            val call: Call<OTPAuthorizationResponse> = syf.unauthenticatedApigeeClient.authorizeUser(
                    trackingId,
                    AnalyticLogger.getSessionId(),
                    authenticationFlowSessionId,
                    apigeeClientID,
                    sensorData)
            call.enqueue(object : Callback<OTPAuthorizationResponse> {
                override fun onResponse(call: Call<OTPAuthorizationResponse>, response: Response<OTPAuthorizationResponse>) {
                    onSuccessHelper(response, andOAuthCallbacks, syf, trackingId)
                }

                override fun onFailure(call: Call<OTPAuthorizationResponse>, t: Throwable) {
                    onFailureHelper(andOAuthCallbacks, t, trackingId)
                }
            })
        }
    }

    /**
     *  @see [authorizeUser]
     */
    @VisibleForTesting
    fun onFailureHelper(andOAuthCallbacks: OTPAuthCallbacks, t: Throwable, trackingId: String) {
        try {
            // Throwing and catching turns the Throwable into an exception logged as handled. The
            // flow is then marked failed, not ended.
            throw ServiceHelpers.generateNetworkFailureException(t, "OTP_AUTHORIZATION")
        } catch (e: Exception) {
            Timber.d(e)
            AnalyticLogger.logHandledException(e)
            AnalyticLogger.failUserflow("OTP_AUTHORIZATION")
            andOAuthCallbacks.onOTPAuthorizationFailure(trackingId)
        }
    }

    /**
     * @see [authorizeUser]
     */
    @VisibleForTesting
    fun onSuccessHelper(response: Response<OTPAuthorizationResponse>, andOAuthCallbacks: OTPAuthCallbacks, syf: Syf, trackingId: String) {
        if (response.isSuccessful) {
            val otpAuthorizationResponse = response.body()
            if (otpAuthorizationResponse != null) {
                AnalyticLogger.leaveBreadcrumb("OTP_AUTHORIZATION: Success")
                // Hands off to OTP OAuth without checking code for null. The access token setter
                // is passed as a function reference.
                OTPLoginOAuthService().otpOAuth(andOAuthCallbacks, syf, otpAuthorizationResponse.code, syf::setAccessToken)
            } else {
                AnalyticLogger.leaveBreadcrumb("OTP_AUTHORIZATION: OTP Authorization Failure")
                andOAuthCallbacks.onOTPAuthorizationFailure(trackingId)
            }
        } else if (!response.isSuccessful) {
            // Only a 422 carries business errors worth parsing. Any other error status is a
            // generic failure.
            if (response.code() == 422) {
                val otpLoginErrorResponse = parseError(response, syf)
                // If parsing gives null or businessErrors is null, the elvis branch reports a
                // generic failure and leaves no breadcrumb.
                otpLoginErrorResponse?.businessErrors?.let { businessErrors ->
                    val businessError: OTPLoginErrorResponse.BusinessError? = businessErrors.firstOrNull()
                    if (businessError?.code == OTPAuthorizationResponse.OTP_INVALID_AUTHORIZATION) {
                        AnalyticLogger.leaveBreadcrumb("OTP_AUTHORIZATION: " +
                            "OTP Authorization Failure, Invalid Authorization")
                        andOAuthCallbacks.onOTPInvalidAuthorizationMethod(trackingId, OTPAuthorizationResponse.OTP_INVALID_AUTHORIZATION)
                    } else {
                        AnalyticLogger.leaveBreadcrumb("OTP_AUTHORIZATION: OTP Authorization Failure")
                        andOAuthCallbacks.onOTPAuthorizationFailure(trackingId)
                    }
                } ?: andOAuthCallbacks.onOTPAuthorizationFailure(trackingId)
            } else {
                AnalyticLogger.leaveBreadcrumb("OTP_AUTHORIZATION: OTP Authorization Failure")
                andOAuthCallbacks.onOTPAuthorizationFailure(trackingId)
            }
        }
        // Runs for every HTTP response, including the OAuth hand-off, whose callbacks may still be
        // pending.
        AnalyticLogger.endUserflow("OTP_AUTHORIZATION")
    }
}
