package com.welronor.synchronysdk.login

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.welronor.synchronysdk.models.common.BaseSyfResponse

/**
 * The token grant of a username/password sign-in, plus the device id the service assigns.
 */
class LoginResponse : BaseSyfResponse() {
    @SerializedName("tokenType") @Expose var tokenType: String? = null
    @SerializedName("accessToken") @Expose var accessToken: String? = null
    @SerializedName("expiresIn") @Expose var expiresIn: Int? = null
    @SerializedName("refreshToken") @Expose var refreshToken: String? = null
    @SerializedName("deviceId") @Expose var deviceId: String? = null
}
