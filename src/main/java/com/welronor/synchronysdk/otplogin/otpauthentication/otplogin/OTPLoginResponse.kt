/*
 * Holds the reply to an OTP login as read by Gson: a code, a message, a tracking id and a
 * transient flag, each nullable, so a missing JSON key leaves it null. The companion constants
 * list the code values for success, MFA required, a failed attempt, one attempt left, a locked
 * account and a blocked device.
 */
package com.welronor.synchronysdk.otplogin.otpauthentication.otplogin

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class OTPLoginResponse {
    
    companion object {
        const val OTP_LOGIN_SUCCESS = "authenticate.login.success"
        const val OTP_LOGIN_SUCCESS_MFA_REQUIRED = "authenticate.mfa-required"
        const val OTP_ERROR_LOGIN_FAILED = "authenticate.login.failed"
        const val OTP_ERROR_LOGIN_FAILED_ONE_ATTEMPT_LEFT = "authenticate.login.failed.oneattemptleft"
        const val OTP_ERROR_LOGIN_ACCT_LOCKED = "authenticate.account.locked"
        const val OTP_ERROR_LOGIN_ACCT_BLOCKED = "authenticate.device-check.blocked"
    }
    
    @Expose
    @SerializedName("message")
    var message: String? = null
    
    @Expose
    @SerializedName("code")
    var code: String? = null
    
    @Expose
    @SerializedName("trackingId")
    var trackingId: String? = null
    
    @Expose
    @SerializedName("transient")
    var transient: Boolean? = null
}
