/*
 * Models the JSON body of a successful OTP validation; the service only checks that it is
 * non-null.
 */
package com.welronor.synchronysdk.otplogin.otpauthentication.otpvalidate

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * OTPValidateResponse
 *
 * Defines the response body
 */
class OTPValidateResponse {
    @SerializedName("status")
    @Expose
    var status: String? = null
}
