package com.welronor.synchronysdk.killswitch.responses

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.welronor.synchronysdk.models.common.BaseSyfResponse

/**
 * The running version is allowed: no update needed.
 */
class KillSwitchAppVersionOkResponse : BaseSyfResponse()
