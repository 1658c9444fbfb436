/*
 * Gson-mapped OTP initiate reply; status and code stay null when the JSON omits them.
 */
package com.welronor.synchronysdk.otplogin.otpauthentication.otpinitiate

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class OTPInitiateResponse {

    @Expose
    @SerializedName("status")
    var status: String? = null

    @Expose
    @SerializedName("code")
    var code: String? = null
}
