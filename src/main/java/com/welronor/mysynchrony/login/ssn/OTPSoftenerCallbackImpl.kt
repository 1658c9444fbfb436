/*
 * Receives the results of the SDK's OTP softener and account calls and translates them into
 * AuthSsnEvent values passed to next. Unauthorized user, authorization failure, MFA required and
 * invalid authorization method are only logged and produce no event. Business error codes are
 * dropped except when no attempts are left. Any value returned by next is ignored.
 */
package com.welronor.mysynchrony.login.ssn

import com.welronor.mysynchrony.custom.CustomizedSharedPreferences
import com.welronor.synchronysdk.architecture.Event
import com.welronor.synchronysdk.multiaccount.MultiAcctsErrorResponse
import com.welronor.synchronysdk.multiaccount.MultiAcctsResponse
import com.welronor.synchronysdk.otplogin.otpauthentication.otpsoftener.OTPSoftenerCallback
import com.welronor.synchronysdk.otplogin.otpauthentication.otpsoftener.OTPSoftenerResponse
import timber.log.Timber

class OTPSoftenerCallbackImpl(
    private val next: (Event) -> Event
) : OTPSoftenerCallback {
    override fun onOTPOAuthUnauthorizedUser(trackingId: String) {
        Timber.d("onOTPOAuthUnauthorizedUser")
    }

    override fun onOTPOAuthFailure(trackingId: String) {
       next(AuthSsnEvent.OtpOAuthFailure(trackingId))
    }

    override fun onOTPAuthorizationFailure(trackingId: String) {
        Timber.d("onOTPAuthorizationFailure")
    }

    /**
     * Dispatches MultiAccSuccess with an empty account list first, then records the first-login
     * flag in shared preferences.
     */
    override fun onOTPOAuthSuccess() {
        next(AuthSsnEvent.MultiAccSuccess(emptyList()))
        CustomizedSharedPreferences.putValue(
            "IS_USER_FIRST_LOG_IN",
            true
        )
    }

    override fun onOTPOAuthMFARequired(trackingId: String) {
        Timber.d("onOTPOAuthMFARequired")
    }

    override fun onOTPSoftenerFailure(trackingId: String) {
        next(AuthSsnEvent.OtpSoftenerFailure(trackingId))
    }

    /**
     * A failed MFA check is reported to the screen as an incorrect SSN; the business error code is
     * logged nowhere and discarded.
     */
    override fun otpSoftenerMFAFailed(
        trackingId: String,
        businessErrorCode: String
    ) {
        Timber.d("MFA Failed - Otp Softener")
        next(AuthSsnEvent.IncorrectSsnError(trackingId))
    }

    override fun oneOtpSoftenerAttemptLeft(trackingId: String, businessErrorCode: String) {
        Timber.d("One Attempt Left")
        next(AuthSsnEvent.OtpSoftenerOneAttemptLeft(trackingId))
    }

    /**
     * The only callback that forwards its business error code, together with a true flag and the
     * tracking id.
     */
    override fun noOtpSoftenerAttemptsLeft(
        trackingId: String,
        businessErrorCode: String
    ) {
        Timber.d("No Attempts Left")
        next(AuthSsnEvent.OtpSoftenerNoAttemptLeft(true, trackingId, businessErrorCode))

    }

    override fun otpSoftenerInvalidMethod(trackingId: String, businessErrorCode: String) {
        Timber.d("Invalid Method Expired - Otp Softener")
        next(AuthSsnEvent.OtpSoftenerInvalidMethod(trackingId))
    }

    override fun otpSoftenerSessionExpired(trackingId: String) {
        Timber.d("Session Expired - Otp Softener")
        next(AuthSsnEvent.OtpSoftenerSessionExpired)
    }

    override fun onOTPSoftenerSuccess(response: OTPSoftenerResponse) {
        next(AuthSsnEvent.OtpSoftenerSuccess)
    }

    /**
     * Ignores the response contents and always reports success with an empty account list, the
     * same event used after OAuth success.
     */
    override fun onMultiAcctsSuccess(multiAcctsResponse: MultiAcctsResponse) {
        next(AuthSsnEvent.MultiAccSuccess(emptyList()))
    }

    override fun onMultiAcctsFailure(multiAcctsErrorResponse: MultiAcctsErrorResponse) {
      next(AuthSsnEvent.MultiAcctsFailure)
    }

    override fun onOTPInvalidAuthorizationMethod(trackingId: String, businessErrorCode: String) {
        Timber.d("onOTPInvalidAuthorizationMethod")
    }
}
