package com.welronor.synchronysdk.cancelpayment

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.welronor.synchronysdk.models.common.BaseSyfResponse

/**
 * Result of cancelling a scheduled payment.
 */
class CancelPaymentResponse : BaseSyfResponse()
