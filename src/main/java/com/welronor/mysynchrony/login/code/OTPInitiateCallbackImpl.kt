/*
 * Translates each OTP-initiate callback from the SDK into exactly one EnterCodeEvent passed to
 * next, carrying the tracking id and business error code where the callback supplies them. Three
 * failure kinds collapse into EnterCodeMiscError and two into EnterCodeSessionExpired, so the
 * screen cannot tell those apart. Success becomes ResendNowSuccess.
 */
package com.welronor.mysynchrony.login.code

import com.welronor.mysynchrony.utils.Session
import com.welronor.synchronysdk.architecture.Event
import com.welronor.synchronysdk.otplogin.otpauthentication.otpinitiate.OTPInitiateCallback
import com.welronor.synchronysdk.otplogin.otpauthentication.otpinitiate.OTPInitiateResponse

class OTPInitiateCallbackImpl(private val next: (Event) -> Event,
        private val session: Session) : OTPInitiateCallback {

    override fun otpInitiateIncorrectDeliveryMethod(trackingId: String, businessErrorCode: String) {
        next(EnterCodeEvent.EnterCodeMiscError(trackingId, businessErrorCode))
    }

    override fun otpInitiateSessionExpired(trackingId: String, businessErrorCode: String) {
        next(EnterCodeEvent.EnterCodeSessionExpired)
    }

    /**
     * A network failure has no business error code, so the event is built with an empty one.
     */
    override fun onOTPInitiateNetworkFailure(trackingId: String) {
        next(EnterCodeEvent.EnterCodeMiscError(trackingId, ""))
    }

    override fun otpInitiateIncorrectMethod(trackingId: String, businessErrorCode: String) {
        next(EnterCodeEvent.EnterCodeMiscError(trackingId, businessErrorCode))
    }

    override fun onOTPInitiateResponseFailure(trackingId: String) {
        next(EnterCodeEvent.ResendMaxAllowedAttempts(trackingId, ""))
    }

    override fun onOTPInitiateSuccess(response: OTPInitiateResponse) {
        next(EnterCodeEvent.ResendNowSuccess)
    }

    /**
     * Reaching the allowed attempt count is reported as SecondCodeSent, not as an error event.
     */
    override fun otpInitiateAllowedAttemptReached(trackingId: String, businessErrorCode: String) {
        next(EnterCodeEvent.SecondCodeSent(trackingId, businessErrorCode))
    }

    override fun otpInitiateFailureNoLockout() {
        next(EnterCodeEvent.EnterCodeSessionExpired)
    }
}
