/*
 * Gson model for the JSON versions key, holding a nullable list of per-version kill-switch
 * entries.
 */
package com.welronor.synchronysdk.killswitch.models.common

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Wrapper class for KillSwitch version data
 */
class AndroidKillSwitchData {
    @SerializedName("versions")
    @Expose
    var versions: List<KillSwitchVersionData>? = null
}
