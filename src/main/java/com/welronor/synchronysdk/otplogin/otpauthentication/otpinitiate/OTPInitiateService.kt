/*
 * Sends an OTP initiate request for a chosen delivery method and phone number, then turns the
 * asynchronous result into exactly one call on an OTPInitiateCallback. otpInitiate opens the
 * "OTP_INITIATE" analytics userflow, waits for sensor data and enqueues the call. A transport
 * failure goes to onFailureHelper, which fails the userflow. Any HTTP response goes to
 * onSuccessHelper, which ends the userflow; it routes on the body's code for 2xx responses, and
 * otherwise on the status code and, for 422, on a parsed business error.
 */
package com.welronor.synchronysdk.otplogin.otpauthentication.otpinitiate

import com.welronor.synchronysdk.Syf
import com.welronor.synchronysdk.analytics.AnalyticLogger
import com.welronor.synchronysdk.otplogin.OTPLoginErrorResponse
import com.welronor.synchronysdk.utils.CommonUtils
import com.welronor.synchronysdk.utils.ServiceHelpers
import java.io.IOException
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Converter
import retrofit2.Response
import timber.log.Timber

class OTPInitiateService {
    
    /**
     * Converts a non-2xx body with the converter from syf.apigeeRetrofit. It returns null when
     * there is no error body, and an empty OTPLoginErrorResponse when conversion throws
     * IOException.
     */
    private fun parseError(response: Response<*>, syf: Syf): OTPLoginErrorResponse? {
        val converter: Converter<ResponseBody, OTPLoginErrorResponse> = syf.apigeeRetrofit
            .responseBodyConverter(OTPLoginErrorResponse::class.java, arrayOfNulls(0))
        
        var error: OTPLoginErrorResponse? = null
        val errorBody: ResponseBody? = response.errorBody()
        if (errorBody != null) {
            return try {
                converter.convert(errorBody)
            } catch (e: IOException) {
                OTPLoginErrorResponse()
            }
        }
        return error
    }
    
    /**
     * Builds a network-failure exception from t and throws it into its own catch. The log, the
     * handled-exception report, the failed userflow and the network-failure callback therefore run
     * even if building the exception itself throws an Exception.
     */
    fun onFailureHelper(callback: OTPInitiateCallback, t: Throwable, trackingId: String) {
        try {
            throw ServiceHelpers.generateNetworkFailureException(t, "OTP_INITIATE")
        } catch (e: Exception) {
            Timber.d(e)
            AnalyticLogger.logHandledException(e)
            AnalyticLogger.failUserflow("OTP_INITIATE")
            // trackingId is the value sent with the request, so the caller can match this failure
            // to it.
            callback.onOTPInitiateNetworkFailure(trackingId)
        }
    }
    
    /**
     * Called for every HTTP response, successful or not. One callback method fires, and the
     * userflow is ended afterwards whichever branch ran.
     */
    fun onSuccessHelper(response: Response<OTPInitiateResponse>,
                        callback: OTPInitiateCallback, syf: Syf, trackingId: String) {
        when {
            response.isSuccessful -> {
                // The let block yields the Unit from the callback call, so the run fallback below
                // fires only when the body is null.
                response.body()?.let { body ->
                    when (body.code) {
                        "cctr.otp.initiated" -> {
                            AnalyticLogger.leaveBreadcrumb("OTP_INITIATE: Success")
                            callback.onOTPInitiateSuccess(body)
                        }
                        "cctr.otp.initiate.allowed.attempt.reached" -> {
                            AnalyticLogger.leaveBreadcrumb("OTP_INITIATE: OTP Initiate, " +
                                    "Allowed Attempt Reached")
                            callback.otpInitiateAllowedAttemptReached(trackingId,
                                    "cctr.otp.initiate.allowed.attempt.reached")
                        }
                        else -> {
                            AnalyticLogger.leaveBreadcrumb("OTP_INITIATE: OTP Initiate Failure")
                            // Any other code, including a null one, is a generic response failure.
                            callback.onOTPInitiateResponseFailure(trackingId)
                        }
                    }
                } ?: run {
                    AnalyticLogger.leaveBreadcrumb("OTP_INITIATE: OTP Initiate Failure")
                    callback.onOTPInitiateResponseFailure(trackingId)
                }
            }
            !response.isSuccessful -> {
                when (response.code()) {
                    // A 400 goes straight to otpInitiateFailureNoLockout, with no breadcrumb and
                    // no tracking id.
                    400 -> callback.otpInitiateFailureNoLockout()
                    422 -> {
                        // Only the first entry in businessErrors decides the branch; an empty list
                        // makes firstOrNull return null, which falls to the generic failure.
                        val error: OTPLoginErrorResponse? = parseError(response, syf)
                        // The outer let returns whatever the inner let returns, so the run
                        // fallback fires both when error is null and when businessErrors is null.
                        // For example, a body that parses but has no businessErrors reaches
                        // onOTPInitiateResponseFailure.
                        error?.let { error_notNull ->
                            error_notNull.businessErrors?.let { businessErrors ->
                                when (businessErrors.firstOrNull()?.code) {
                                    "otp-initiate.incorrect.method" -> {
                                        AnalyticLogger.leaveBreadcrumb("OTP_INITIATE: " +
                                                "OTP Initiate Failure, Incorrect Method")
                                        callback.otpInitiateIncorrectMethod(trackingId,
                                                "otp-initiate.incorrect.method")
                                    }
                                    "otp-initiate.incorrect.delivery.method" -> {
                                        AnalyticLogger.leaveBreadcrumb("OTP_INITIATE: " +
                                                "OTP Initiate Failure, Incorrect Delivery Method")
                                        callback.otpInitiateIncorrectDeliveryMethod(trackingId,
                                                "otp-initiate.incorrect.delivery.method")
                                    }
                                    "otp-initiate.session.expired" -> {
                                        AnalyticLogger.leaveBreadcrumb("OTP_INITIATE: " +
                                                "OTP Initiate Failure, Session Expired")
                                        callback.otpInitiateSessionExpired(trackingId,
                                                "otp-initiate.session.expired")
                                    }
                                    else -> {
                                        AnalyticLogger.leaveBreadcrumb("OTP_INITIATE: OTP Initiate Failure")
                                        callback.onOTPInitiateResponseFailure(trackingId)
                                    }
                                }
                            }
                        } ?: run {
                            AnalyticLogger.leaveBreadcrumb("OTP_INITIATE: OTP Initiate Failure")
                            callback.onOTPInitiateResponseFailure(trackingId)
                        }
                    }
                    else -> {
                        // Any other status, such as 401 or 500, gets the generic response failure.
                        AnalyticLogger.leaveBreadcrumb("OTP_INITIATE: OTP Initiate Failure")
                        callback.onOTPInitiateResponseFailure(trackingId)
                    }
                }
            }
        }
        
        // Runs after every branch above and pairs with beginUserflow in otpInitiate; the
        // network-failure path uses failUserflow instead.
        AnalyticLogger.endUserflow("OTP_INITIATE")
    }
    
    /**
     * Call OTP Initiate request with the given delivery method and phone number.
     */
    fun otpInitiate(callback: OTPInitiateCallback,
                    deliveryMethod: String, phoneNumber: String, syf: Syf) {
        
        AnalyticLogger.beginUserflow("OTP_INITIATE")
        
        val authenticationFlowSessionId = syf.sdkSettings.authenticationFlowSessionId
        val apigeeClientId = syf.sdkSettings.apigeeClientId
        // A fresh tracking id is made for each call; it is sent with the request and handed back
        // in the failure callbacks.
        val trackingId = CommonUtils.generateTransID()
        val otpInitiateRequest = OTPInitiateRequest()
        otpInitiateRequest.deliveryMethod = deliveryMethod
        otpInitiateRequest.phoneNumber = phoneNumber
        
        // The call is built and enqueued only inside this callback, so nothing is sent until
        // sensor data arrives. The sensor data goes along with the session id, the flow session id
        // and the client id read above.
        CommonUtils.getBmpSensorData { bmpSensorData ->
            syf.unauthenticatedApigeeClient.otpInitiate(trackingId,
                AnalyticLogger.getSessionId(), authenticationFlowSessionId,
                apigeeClientId, bmpSensorData, otpInitiateRequest)
                .enqueue(object : Callback<OTPInitiateResponse> {
                    override fun onFailure(call: Call<OTPInitiateResponse>, t: Throwable) {
                        onFailureHelper(callback, t, trackingId)
                    }
                    
                    override fun onResponse(call: Call<OTPInitiateResponse>,
                                            response: Response<OTPInitiateResponse>) {
                        onSuccessHelper(response, callback, syf, trackingId)
                    }
                })
        }
    }
}
