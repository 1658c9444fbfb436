/*
 * Credentials for the login request; the username property is serialized under the JSON name
 * userId.
 */
package com.welronor.synchronysdk.otplogin.otpauthentication.otplogin.objects

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class UserInfo {

    @Expose
    @SerializedName("password")
    var password: String? = null

    @Expose
    @SerializedName("userId")
    var username: String? = null
}
