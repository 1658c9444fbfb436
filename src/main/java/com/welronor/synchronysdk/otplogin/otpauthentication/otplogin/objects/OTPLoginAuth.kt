/*
 * Authorization parameters sent in the login request's auth field. OTPLoginService fills appId,
 * codeChallenge and state on each call. redirectUri, scope and codeChallengeMethod start from the
 * companion constants and are non-null, so they are set unless a caller reassigns them.
 */
package com.welronor.synchronysdk.otplogin.otpauthentication.otplogin.objects

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class OTPLoginAuth {
    companion object {
        const val OTP_LOGIN_REDIRECT_URI = "https://redirect.example"
        const val OTP_LOGIN = "login"
        const val OTP_CODE_CHALLENGE_METHOD = "S256"
    }

    @Expose
    @SerializedName("appId")
    var appId: String? = null

    @Expose
    @SerializedName("codeChallenge")
    var codeChallenge: String? = null

    @Expose
    @SerializedName("state")
    var state: String? = null

    @Expose
    @SerializedName("redirectUri")
    var redirectUri: String = OTP_LOGIN_REDIRECT_URI

    @Expose
    @SerializedName("scope")
    var scope: String = OTP_LOGIN

    @Expose
    @SerializedName("codeChallengeMethod")
    var codeChallengeMethod: String = OTP_CODE_CHALLENGE_METHOD
}
