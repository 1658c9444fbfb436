/*
 * Carries the device fingerprint OTPLoginService sends in the login request's deviceInfo field.
 */
package com.welronor.synchronysdk.otplogin.otpauthentication.otplogin.objects

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class DeviceInfo {

    @Expose
    @SerializedName("blackBox")
    var blackBox: String? = null
}
