/*
 * Turns the SDK's OTP initiate callbacks into OtpInitiateEvent values and passes each one to the
 * injected next function, so SDK outcomes enter the same event stream as user actions. Both
 * success and the allowed-attempt-reached case become GoToEnterCode and differ only in its flag.
 * The second case also resets the session first. The session-expired callback only logs and emits
 * no event.
 */
package com.welronor.mysynchrony.login.initiate

import com.welronor.mysynchrony.login.initiate.OtpInitiateEvent.GoToEnterCode
import com.welronor.mysynchrony.login.initiate.OtpInitiateEvent.IncorrectDeliveryMethod
import com.welronor.mysynchrony.login.initiate.OtpInitiateEvent.IncorrectMethodError
import com.welronor.mysynchrony.login.initiate.OtpInitiateEvent.OtpInitiateFailureNoLockout
import com.welronor.mysynchrony.login.initiate.OtpInitiateEvent.OtpInitiateNetworkFailure
import com.welronor.mysynchrony.login.initiate.OtpInitiateEvent.OtpInitiateResponseFailure
import com.welronor.mysynchrony.utils.Session
import com.welronor.synchronysdk.architecture.Event
import com.welronor.synchronysdk.otplogin.otpauthentication.otpinitiate.OTPInitiateCallback
import com.welronor.synchronysdk.otplogin.otpauthentication.otpinitiate.OTPInitiateResponse
import timber.log.Timber

internal class OTPInitiateCallbackImpl(
    next: (Event) -> Event,
    private val session: Session,
) :
    OTPInitiateCallback {

    /**
     * The Event returned by next is ignored, so every callback uses it only for its side effect.
     */
    private val eventHandler = next

    override fun onOTPInitiateNetworkFailure(trackingId: String) {
        eventHandler(OtpInitiateNetworkFailure(trackingId))
    }

    override fun onOTPInitiateResponseFailure(trackingId: String) {
        eventHandler(OtpInitiateResponseFailure(trackingId))
    }

    override fun onOTPInitiateSuccess(response: OTPInitiateResponse) {
        eventHandler(GoToEnterCode(false))
    }

    override fun otpInitiateAllowedAttemptReached(trackingId: String, businessErrorCode: String) {
        // The reset runs before the event is sent, so whatever handles GoToEnterCode(true) already
        // sees the reset session.
        session.reset()
        eventHandler(GoToEnterCode(true))
    }

    override fun otpInitiateFailureNoLockout() {
        eventHandler(OtpInitiateFailureNoLockout)
    }

    override fun otpInitiateIncorrectDeliveryMethod(
        trackingId: String, businessErrorCode: String,
    ) {
        eventHandler(IncorrectDeliveryMethod(trackingId, businessErrorCode))
    }

    override fun otpInitiateIncorrectMethod(trackingId: String, businessErrorCode: String) {
        // Unlike IncorrectDeliveryMethod, this event drops both trackingId and businessErrorCode.
        eventHandler(IncorrectMethodError)
    }

    override fun otpInitiateSessionExpired(trackingId: String, businessErrorCode: String) {
        // Only a debug log is written and no event is emitted, so nothing downstream reacts to
        // this outcome.
        Timber.d("otpInitiateSessionExpired")
    }
}
