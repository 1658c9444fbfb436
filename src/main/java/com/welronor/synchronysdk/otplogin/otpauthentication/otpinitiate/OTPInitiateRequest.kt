/*
 * Gson-mapped body that names a delivery method and phone number for an OTP, along with the reply
 * status and error codes this call can return.
 */
package com.welronor.synchronysdk.otplogin.otpauthentication.otpinitiate

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class OTPInitiateRequest {

    @Expose
    @SerializedName("deliveryMethod")
    var deliveryMethod: String? = null

    @Expose
    @SerializedName("phoneNumber")
    var phoneNumber: String? = null

    companion object {
        // Status and business error codes of the OTP initiate call.
        const val OTP_INITIATE_SUCCESS: String = "cctr.otp.initiated"
        /**
         * Each of these codes has a like-named OTPInitiateCallback method that takes a
         * businessErrorCode.
         */
        const val OTP_INITIATE_SESSION_EXPIRED: String = "otp-initiate.session.expired"
        const val OTP_INITIATE_INCORRECT_DELIVERY_METHOD: String = "otp-initiate.incorrect.delivery.method"
        const val OTP_INITIATE_INCORRECT_METHOD: String = "otp-initiate.incorrect.method"
        /**
         * This is the only constant here without a declared String type, so its type is inferred.
         */
        const val OTP_INITIATE_ALLOWED_ATTEMPT_REACHED = "cctr.otp.initiate.allowed.attempt.reached"
    }
}
