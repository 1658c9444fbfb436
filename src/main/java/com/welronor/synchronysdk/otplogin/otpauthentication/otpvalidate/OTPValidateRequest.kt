/*
 * Models the JSON body sent to validate an OTP, with Gson-annotated fields, and holds the business
 * error codes that OTPValidateService matches against the first error of a 422 response to choose
 * a callback.
 */
package com.welronor.synchronysdk.otplogin.otpauthentication.otpvalidate

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * OTPValidateRequest
 *
 * Defines the request body
 */
class OTPValidateRequest {
    /**
     * Only an exact match selects its callback; any other code ends in onOTPValidateFailure.
     */
    companion object {
        const val OTP_VALIDATION_INCORRECT_CODE = "otp-validation.incorrect.code"
        const val OTP_VALIDATION_INVALID_SESSION_ID = "otp-validation.invalid.sessionid"
        const val OTP_VALIDATION_INCORRECT_CODE_VALIDATION_AND_INITIATE_OTP_MAX_ATTEMPTS_REACHED = "otp-validation.incorrect.code.and.validation.maximum.attempt.reached.and.initiate.otp.maximum.attempts.reached"
        const val OTP_VALIDATION_INCORRECT_CODE_AND_VALIDATION_MAX_ATTEMPTS_REACHED = "otp-validation.incorrect.code.and.validation.maximum.attempts.reached"
        const val OTP_VALIDATION_INCORRECT_CODE_INITIATE_OTP_MAX_ATTEMPTS_REACHED = "otp-validation.incorrect.code.initiate.otp.maximum.attempts.reached"
    }

    @SerializedName("code")
    @Expose
    var code: String? = null

    /**
     * Sent as true unless a caller sets it otherwise.
     */
    @SerializedName("deviceRegister")
    @Expose
    var deviceRegister: Boolean = true
}
