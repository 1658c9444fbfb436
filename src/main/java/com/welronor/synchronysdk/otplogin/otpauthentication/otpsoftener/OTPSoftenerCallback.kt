package com.welronor.synchronysdk.otplogin.otpauthentication.otpsoftener

import com.welronor.synchronysdk.otplogin.otpauthorization.OTPAuthCallbacks

/**
 * Results of an OTP softener call. Every callback gets the tracking ID generated for that request,
 * and the coded errors also get the business error code that matched.
 */
interface OTPSoftenerCallback : OTPAuthCallbacks {
	fun onOTPSoftenerSuccess(response: OTPSoftenerResponse)
	fun onOTPSoftenerFailure(trackingId: String)

	/** Server reported the OTP softener session as expired */
	fun otpSoftenerSessionExpired(trackingId: String)

	//<editor-fold desc="Errors">
	/** User entered invalid SSN and has one attempt left */
	fun oneOtpSoftenerAttemptLeft(trackingId: String, businessErrorCode: String)

	/** User entered invalid SSN and has no attempts left */
	fun noOtpSoftenerAttemptsLeft(trackingId: String, businessErrorCode: String)

	/** Validation of the provided SSN failed */
	fun otpSoftenerMFAFailed(trackingId: String, businessErrorCode: String)

	/** Server rejected the OTP softener as an invalid authentication method */
	fun otpSoftenerInvalidMethod(trackingId: String, businessErrorCode: String)
	//</editor-fold>
}
