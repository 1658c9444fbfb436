package com.welronor.synchronysdk.otplogin.otpauthorization

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * This is the body of a successful authorization call. Its code is passed on to the OTP OAuth
 * exchange.
 */
class OTPAuthorizationResponse {
    @Expose
    @SerializedName("code")
    var code: String? = null

    companion object {
        /**
         * The OTP authorization method provided was not valid. Reported as a
         * business error of a 422 response.
         */
        const val OTP_INVALID_AUTHORIZATION = "invalid.authorization"
    }
}
