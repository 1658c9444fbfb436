/*
 * Hooks for an OTP check's result or error; both parameters are nullable and need null checks.
 */
package com.welronor.synchronysdk.otp.validate

/**
 * Receives the outcome of ValidateOtpService.validateOtpCode.
 */
interface ValidateOtpCallback {
    fun onValidateOtpResponse(response: ValidateOtpResponse?)
    fun onValidateOtpFailure(errorResponse: ValidateOtpErrorResponse?)
}
