package com.welronor.synchronysdk.otp.initiate

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.welronor.synchronysdk.models.common.BaseSyfResponse

/**
 * Result of sending a one-time code.
 */
class InitiateOtpReponse : BaseSyfResponse()
