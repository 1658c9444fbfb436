/*
 * Relays the SDK's OTP-validate and multi-account callbacks to next as EnterCodeEvent values, one
 * event per callback. Only the incorrect-code path touches the shared Session, by lowering the
 * remaining-attempts count; the other callbacks only map to an event. Several outcomes fan in:
 * four OAuth callbacks share OtpOAuthFailure, and onOTPOAuthSuccess and onMultiAcctsSuccess both
 * emit MultiAccSuccess.
 */
package com.welronor.mysynchrony.login.code

import com.welronor.mysynchrony.utils.Session
import com.welronor.synchronysdk.architecture.Event
import com.welronor.synchronysdk.multiaccount.MultiAcctsErrorResponse
import com.welronor.synchronysdk.multiaccount.MultiAcctsResponse
import com.welronor.synchronysdk.otplogin.otpauthentication.otpvalidate.OTPValidateCallback
import com.welronor.synchronysdk.otplogin.otpauthentication.otpvalidate.OTPValidateResponse
import timber.log.Timber

/**
 * Maps OTP validation outcomes to EnterCodeEvent values. The first four callbacks log and
 * dispatch an error event so the screen can leave its loading state.
 */
class OTPValidateCallbackImpl(private val next: (Event) -> Event,
                              private val session: Session) : OTPValidateCallback {
    override fun onOTPInvalidAuthorizationMethod(trackingId: String, businessErrorCode: String) {
        Timber.d("onOTPInvalidAuthorizationMethod")
        next(EnterCodeEvent.EnterCodeMiscError(trackingId, businessErrorCode))
    }

    override fun onOTPAuthorizationFailure(trackingId: String) {
        Timber.d("onOTPAuthorizationFailure")
        next(EnterCodeEvent.OtpOAuthFailure(trackingId))
    }

    override fun onOTPOAuthMFARequired(trackingId: String) {
        Timber.d("onOTPAuthMFARequired")
        next(EnterCodeEvent.OtpOAuthFailure(trackingId))
    }

    override fun onOTPOAuthUnauthorizedUser(trackingId: String) {
        Timber.d("onOTPAuthUnauthorizedUser")
        next(EnterCodeEvent.OtpOAuthFailure(trackingId))
    }

    /**
     * Unlike the three OAuth callbacks above it, this one dispatches without logging.
     */
    override fun onOTPOAuthFailure(trackingId: String) {
        next(EnterCodeEvent.OtpOAuthFailure(trackingId))
    }

    /**
     * Sends an empty account list, so no account data reaches the event from this callback.
     */
    override fun onOTPOAuthSuccess() {
        next(EnterCodeEvent.MultiAccSuccess(emptyList()))
    }

    override fun onOTPValidateSuccess(response: OTPValidateResponse) {
        next(EnterCodeEvent.EnterCodeSuccess)
    }

    /**
     * A validation failure carries no business error code, so the misc error gets an empty one.
     */
    override fun onOTPValidateFailure(trackingId: String) {
        next(EnterCodeEvent.EnterCodeMiscError(trackingId, ""))
    }

    override fun otpValidationIncorrectCode(trackingId: String, businessErrorCode: String) {
        // The attempts-left count drops before the event is dispatched, so anything reacting to the
        // event sees the lowered count.
        session.decrementLoginCodeAttempts()
        next(EnterCodeEvent.IncorrectCodeError(true, trackingId, businessErrorCode))
    }

    override fun otpValidationInvalidSessionId(trackingId: String, businessErrorCode: String) {
        next(EnterCodeEvent.EnterCodeMiscError(trackingId, businessErrorCode))
    }

    override fun onMultiAcctsFailure(multiAcctsErrorResponse: MultiAcctsErrorResponse) {
        next(EnterCodeEvent.MultiAcctsFailure)
    }

    /**
     * The response is not forwarded; the event carries an empty list, the same as
     * onOTPOAuthSuccess.
     */
    override fun onMultiAcctsSuccess(multiAcctsResponse: MultiAcctsResponse) {
        next(EnterCodeEvent.MultiAccSuccess(emptyList()))
    }

    /**
     * Reaching the validation limit ends in EnterCodeNoAttemptLeft and leaves the session attempt
     * count unchanged.
     */
    override fun otpValidationIncorrectCodeAndValidationMaxAttemptsReached(trackingId: String, businessErrorCode: String) {
        next(EnterCodeEvent.EnterCodeNoAttemptLeft(trackingId, businessErrorCode))
    }

    override fun otpValidationIncorrectCodeInitiateOtpMaxAttemptsReached(trackingId: String, businessErrorCode: String) {
        // Delegates to the plain incorrect-code path, so it decrements the attempts-left count. The
        // other max-attempt callbacks do not.
        otpValidationIncorrectCode(trackingId, businessErrorCode)
    }

    /**
     * When both limits are reached, the resend-limit event is sent instead of
     * EnterCodeNoAttemptLeft, and the attempt count is not decremented.
     */
    override fun otpValidationIncorrectCodeValidationAndInitiateOtpMaxAttemptsReached(trackingId: String, businessErrorCode: String) {
        next(EnterCodeEvent.ResendMaxAllowedAttempts(trackingId, businessErrorCode))
    }
}
