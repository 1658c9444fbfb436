/*
 * Two outcome hooks for an OTP send; both take nullable arguments, so handlers must check for
 * null.
 */
package com.welronor.synchronysdk.otp.initiate

/**
 * Receives the outcome of InitiateOtpService.initiateOtp.
 */
interface InitiateOtpCallback {
    fun onInitiateOtpResponse(response: InitiateOtpReponse?)
    fun onInitiateOtpFailure(errorResponse: InitiateOtpErrorResponse?)
}
