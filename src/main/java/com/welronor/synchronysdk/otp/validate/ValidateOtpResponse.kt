package com.welronor.synchronysdk.otp.validate

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.welronor.synchronysdk.models.common.BaseSyfResponse

/**
 * Result of an OTP check; a responseCode of 0 means the code was right.
 */
class ValidateOtpResponse : BaseSyfResponse()
