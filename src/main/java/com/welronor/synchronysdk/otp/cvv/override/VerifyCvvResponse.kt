package com.welronor.synchronysdk.otp.cvv.override

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.welronor.synchronysdk.models.common.BaseSyfResponse

/**
 * Result of checking the card CVV.
 */
class VerifyCvvResponse : BaseSyfResponse()
