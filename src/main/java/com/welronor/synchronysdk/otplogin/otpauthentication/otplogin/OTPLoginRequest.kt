/*
 * Request body for OTP login, serialized by Gson under the names given in @SerializedName. flowId
 * defaults to "login", while auth, deviceInfo and userInfo start null and are filled in by whoever
 * builds the request.
 */
package com.welronor.synchronysdk.otplogin.otpauthentication.otplogin

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.welronor.synchronysdk.otplogin.otpauthentication.otplogin.objects.DeviceInfo
import com.welronor.synchronysdk.otplogin.otpauthentication.otplogin.objects.OTPLoginAuth
import com.welronor.synchronysdk.otplogin.otpauthentication.otplogin.objects.UserInfo

class OTPLoginRequest {
    
    companion object {
        const val OTP_LOGIN = "login"
    }
    
    @Expose
    @SerializedName("flowId")
    var flowId = OTP_LOGIN
    
    @Expose
    @SerializedName("auth")
    var auth: OTPLoginAuth? = null
    
    @Expose
    @SerializedName("deviceInfo")
    var deviceInfo: DeviceInfo? = null
    
    @Expose
    @SerializedName("userInfo")
    var userInfo: UserInfo? = null
}
