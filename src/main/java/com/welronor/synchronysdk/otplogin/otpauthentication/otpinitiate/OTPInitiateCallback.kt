/*
 * Receives OTP initiate outcomes: a success path carrying the server reply, and failure paths
 * split by network, response and business error code.
 */
package com.welronor.synchronysdk.otplogin.otpauthentication.otpinitiate

interface OTPInitiateCallback {
    fun onOTPInitiateSuccess(response: OTPInitiateResponse)
    fun onOTPInitiateResponseFailure(trackingId: String)
    fun onOTPInitiateNetworkFailure(trackingId: String)
    fun otpInitiateIncorrectDeliveryMethod(trackingId: String, businessErrorCode: String)
    fun otpInitiateIncorrectMethod(trackingId: String, businessErrorCode: String)
    fun otpInitiateAllowedAttemptReached(trackingId: String, businessErrorCode: String)
    /**
     * The only method here that takes no parameters.
     */
    fun otpInitiateFailureNoLockout()
    fun otpInitiateSessionExpired(trackingId: String, businessErrorCode: String)
}
