package com.welronor.synchronysdk.otplogin.otpauthentication.otpvalidate

import com.welronor.synchronysdk.Syf
import com.welronor.synchronysdk.analytics.AnalyticLogger
import com.welronor.synchronysdk.otplogin.OTPLoginErrorResponse
import com.welronor.synchronysdk.otplogin.otpauthorization.OTPAuthorizationService
import com.welronor.synchronysdk.utils.CommonUtils
import com.welronor.synchronysdk.utils.ServiceHelpers

import java.io.IOException

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Converter
import retrofit2.Response

import timber.log.Timber

class OTPValidateService {
    /**
     * Parses the 422 error response for business error. If the error body doesn't
     * exist return null; if parsing fails return an empty error response.
     *
     * @param response retrofit response
     * @param syf sdk instance used to retrieve the config
     * @return OTPLoginErrorResponse?
     */
    private fun parseError(response: Response<*>, syf: Syf): OTPLoginErrorResponse? {
        // Reuses the apigee Retrofit converter so the error body is parsed with the same
        // configuration as normal responses.
        val converter: Converter<ResponseBody, OTPLoginErrorResponse> = syf.apigeeRetrofit.responseBodyConverter(
                OTPLoginErrorResponse::class.java,
                arrayOfNulls<Annotation>(0)
        )
        // A missing error body yields null. An unreadable one yields an empty response rather than
        // an exception, so the caller still gets a callback.
        return response.errorBody()?.let {
            try {
                converter.convert(it)
            } catch (e: IOException) {
                OTPLoginErrorResponse()
            }
        }
    }

    /**
     * Default onFailure logic.
     *
     * @param callback encapsulate success/failure callbacks
     * @param t the throwable for the failure
     * @param trackingId the tracking id for the request
     */
    fun onFailureHelper(callback: OTPValidateCallback, t: Throwable, trackingId: String) {
        // Throwing and catching lets the wrapped network exception be logged as handled in one
        // place.
        try {
            throw ServiceHelpers.generateNetworkFailureException(t, "OTP_VALIDATE")
        } catch (e: Exception) {
            Timber.d(e)
            AnalyticLogger.logHandledException(e)
            // This path closes the userflow with failUserflow; endUserflow in onSuccessHelper is
            // not reached for transport failures.
            AnalyticLogger.failUserflow("OTP_VALIDATE")
            callback.onOTPValidateFailure(trackingId)
        }
    }

    /**
     * Default onSuccess logic.
     *
     * @param response the response object from the call
     * @param callback encapsulate success/failure callbacks
     * @param syf the sdk instance used for authorizing the user
     * @param trackingId the tracking id for the request
     */
    fun onSuccessHelper(
            response: Response<OTPValidateResponse>,
            callback: OTPValidateCallback,
            syf: Syf,
            trackingId: String
    ) {
        // A successful response with a body moves on to authorization. Authorization, not this
        // service, then reports to the callback. Without a body it is a failure.
        if (response.isSuccessful) {
            if (response.body() != null) {
                AnalyticLogger.leaveBreadcrumb("OTP_VALIDATE: Success")
                // User successfully authenticated, proceed to authorization
                OTPAuthorizationService().authorizeUser(callback, syf)
            } else {
                callback.onOTPValidateFailure(trackingId)
            }
        } else if (!response.isSuccessful) {
            // Only a 422 carries business errors. Every other error status goes straight to the
            // generic failure.
            if (response.code() == 422) {
                val error = parseError(response, syf)
                // Only the first business error is considered; any later ones are ignored.
                val code = error?.businessErrors?.firstOrNull()?.code
                if (code != null) {
                    // An unrecognised code falls to the else branch and is reported as a generic
                    // failure.
                    when (code) {
                        OTPValidateRequest.OTP_VALIDATION_INCORRECT_CODE -> {
                            AnalyticLogger.leaveBreadcrumb("OTP_VALIDATE: OTP Validate Failure, Incorrect Code")
                            callback.otpValidationIncorrectCode(trackingId, OTPValidateRequest.OTP_VALIDATION_INCORRECT_CODE)
                        }
                        OTPValidateRequest.OTP_VALIDATION_INVALID_SESSION_ID -> {
                            AnalyticLogger.leaveBreadcrumb("OTP_VALIDATE: OTP Validate Failure, Invalid Session Id")
                            callback.otpValidationInvalidSessionId(trackingId, OTPValidateRequest.OTP_VALIDATION_INVALID_SESSION_ID)
                        }
                        OTPValidateRequest.OTP_VALIDATION_INCORRECT_CODE_VALIDATION_AND_INITIATE_OTP_MAX_ATTEMPTS_REACHED -> {
                            AnalyticLogger.leaveBreadcrumb("OTP_VALIDATE: OTP Validate Failure, Incorrect Code Validation and Initiate Otp Max Attempts Reached")
                            callback.otpValidationIncorrectCodeValidationAndInitiateOtpMaxAttemptsReached(trackingId, OTPValidateRequest.OTP_VALIDATION_INCORRECT_CODE_VALIDATION_AND_INITIATE_OTP_MAX_ATTEMPTS_REACHED)
                        }
                        OTPValidateRequest.OTP_VALIDATION_INCORRECT_CODE_AND_VALIDATION_MAX_ATTEMPTS_REACHED -> {
                            AnalyticLogger.leaveBreadcrumb("OTP_VALIDATE: OTP Validate Failure, Incorrect Code and Validation Max Attempts Reached")
                            callback.otpValidationIncorrectCodeAndValidationMaxAttemptsReached(trackingId, OTPValidateRequest.OTP_VALIDATION_INCORRECT_CODE_AND_VALIDATION_MAX_ATTEMPTS_REACHED)
                        }
                        OTPValidateRequest.OTP_VALIDATION_INCORRECT_CODE_INITIATE_OTP_MAX_ATTEMPTS_REACHED -> {
                            AnalyticLogger.leaveBreadcrumb("OTP_VALIDATE: OTP Validate Failure, Incorrect Code Initiate Otp Max Attempts Reached")
                            callback.otpValidationIncorrectCodeInitiateOtpMaxAttemptsReached(trackingId, OTPValidateRequest.OTP_VALIDATION_INCORRECT_CODE_INITIATE_OTP_MAX_ATTEMPTS_REACHED)
                        }
                        else -> {
                            AnalyticLogger.leaveBreadcrumb("OTP_VALIDATE: OTP Validate Failure")
                            callback.onOTPValidateFailure(trackingId)
                        }
                    }
                } else {
                    AnalyticLogger.leaveBreadcrumb("OTP_VALIDATE: OTP Validate Failure")
                    callback.onOTPValidateFailure(trackingId)
                }
            } else {
                AnalyticLogger.leaveBreadcrumb("OTP_VALIDATE: OTP Validate Failure")
                callback.onOTPValidateFailure(trackingId)
            }
        }

        // Runs for every HTTP response, including after authorization has been started.
        AnalyticLogger.endUserflow("OTP_VALIDATE")
    }

    /**
     * Validates an otp after the user has entered the code.
     *
     * @param callback encapsulate success/failure callbacks
     * @param code user inputted code that was received through text or email
     * @param syf the sdk instance used to retrieve configuration properties
     */
    fun otpValidate(callback: OTPValidateCallback, code: String, syf: Syf) {
        // Opened before any work so that every later outcome is recorded under this userflow.
        AnalyticLogger.beginUserflow("OTP_VALIDATE")

        // Settings are read now, before the asynchronous sensor call, so the request uses the
        // values current when validation was requested.
        val authenticationFlowSessionId = syf.sdkSettings.authenticationFlowSessionId
        val apigeeClientId = syf.sdkSettings.apigeeClientId
        // One tracking id per attempt, passed to every callback so the host can correlate the
        // result with the request.
        val trackingId = CommonUtils.generateTransID()
        val otpValidateRequest = OTPValidateRequest()
        otpValidateRequest.code = code

        // The request is sent only once sensor data has been delivered.
        CommonUtils.getBmpSensorData { bmpSensorData ->
            syf.unauthenticatedApigeeClient.otpValidate(trackingId, AnalyticLogger.getSessionId(), authenticationFlowSessionId, apigeeClientId, bmpSensorData, otpValidateRequest).enqueue(object : Callback<OTPValidateResponse> {
                // Called only for transport failures; HTTP error statuses arrive through
                // onResponse.
                override fun onFailure(call: Call<OTPValidateResponse>, t: Throwable) {
                    // Generic failure logic
                    onFailureHelper(callback, t, trackingId)
                }

                override fun onResponse(call: Call<OTPValidateResponse>, response: Response<OTPValidateResponse>) {
                    // Generic success logic
                    onSuccessHelper(response, callback, syf, trackingId)
                }
            })
        }
    }
}
