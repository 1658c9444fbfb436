/*
 * Holds the request body sent by the OTP softener call, whose code field carries the entered SSN,
 * and the business error codes matched in 422 replies.
 */
package com.welronor.synchronysdk.otplogin.otpauthentication.otpsoftener

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class OTPSoftenerRequest {

	@SerializedName("code")
	@Expose
	var code: String? = null

	companion object {
		const val OTP_SOFTENER_MFA_FAILED						= "otp-softener.mfa.failed"
		const val OTP_SOFTENER_ONE_ATTEMPT_LEFT					= "otp-softener.mfa.failed.oneattemptleft"
		const val OTP_SOFTENER_NO_ATTEMPTS_LEFT					= "otp-softener.mfa.failed.noattemptleft"
		const val OTP_SOFTENER_INVALID_METHOD					= "otp-softener.invalid.method"
	}
}
