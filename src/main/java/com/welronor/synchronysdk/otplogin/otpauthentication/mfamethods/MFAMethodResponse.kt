/*
 * One Gson-mapped entry of the MFA methods reply, holding method names and an optional phone with
 * its line type.
 */
package com.welronor.synchronysdk.otplogin.otpauthentication.mfamethods

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class MFAMethodResponse {
    companion object {
        /**
         * Matched against the first method of the first entry to choose the OTP path.
         */
        const val MFA_OTP = "OTP"
        const val MFA_OTP_SOFTENER = "OTP_SOFTENER"
        /**
         * Business error code read from a 422 reply when no MFA method exists.
         */
        const val MFA_METHOD_NOT_FOUND = "mfa-softener.not-found"
    }

    @Expose
    @SerializedName("method")
    var method: List<String>? = null

    @Expose
    @SerializedName("phone")
    var phone: PhoneType? = null

    class PhoneType {
        @Expose
        @SerializedName("phoneNumber")
        var phoneNumber: String? = null

        @Expose
        @SerializedName("phoneLineType")
        var phoneLineType: String? = null
    }
}
