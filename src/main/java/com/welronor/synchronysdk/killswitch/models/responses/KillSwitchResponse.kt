/*
 * Response model extending BaseSyfResponse with the Android kill-switch block read from the JSON
 * android key, null when that key is absent.
 */
package com.welronor.synchronysdk.killswitch.models.responses

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.welronor.synchronysdk.killswitch.models.common.AndroidKillSwitchData
import com.welronor.synchronysdk.models.common.BaseSyfResponse

class KillSwitchResponse : BaseSyfResponse() {

    @SerializedName("android")
    @Expose
    var androidKillSwitchData: AndroidKillSwitchData? = null

}
