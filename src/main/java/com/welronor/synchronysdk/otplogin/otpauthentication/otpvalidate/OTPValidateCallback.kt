package com.welronor.synchronysdk.otplogin.otpauthentication.otpvalidate

import com.welronor.synchronysdk.otplogin.otpauthorization.OTPAuthCallbacks

/**
 * OTPValidateCallback
 *
 * Defines the callbacks used by OTPValidateService
 */
interface OTPValidateCallback: OTPAuthCallbacks {
    /**
     * Reported when no specific case applies: a network failure, a non-422 error, or a 422 with no
     * business code or an unrecognised one.
     */
    fun onOTPValidateFailure(trackingId: String)

    fun onOTPValidateSuccess(response: OTPValidateResponse)

    /**
     * Callback for invalid otp code. Pass the error and tracking id to the host app
     */
    fun otpValidationIncorrectCode(trackingId: String, businessErrorCode: String)

    /**
     * Callback for invalid otp code and maximum validation attempts reached. Pass the error and
     * tracking id to the host app
     */
    fun otpValidationIncorrectCodeAndValidationMaxAttemptsReached(trackingId: String, businessErrorCode: String)

    /**
     * Callback for invalid otp code and maximum initiate attempts reached. Pass the error and
     * tracking id to the host app
     */
    fun otpValidationIncorrectCodeInitiateOtpMaxAttemptsReached(trackingId: String, businessErrorCode: String)

    /**
     * Callback for invalid otp code, maximum validation attempts reached and maximum initiate attempts reached.
     * Pass the error and tracking id to the host app
     */
    fun otpValidationIncorrectCodeValidationAndInitiateOtpMaxAttemptsReached(trackingId: String, businessErrorCode: String)

    /**
     * Callback for invalid otp session id.
     * Pass the error and tracking id to the host app
     */
    fun otpValidationInvalidSessionId(trackingId: String, businessErrorCode: String)
}
