package com.welronor.synchronysdk.otp.registerdevice

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.welronor.synchronysdk.models.common.BaseSyfResponse

/**
 * Result of registering the device.
 */
class RegisterDeviceResponse : BaseSyfResponse()
