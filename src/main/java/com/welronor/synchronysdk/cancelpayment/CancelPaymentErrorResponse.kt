package com.welronor.synchronysdk.cancelpayment

import com.welronor.synchronysdk.models.common.BaseSyfResponse
import com.welronor.synchronysdk.models.common.Status

/**
 * A failed payment cancellation.
 */
class CancelPaymentErrorResponse(status: Status? = null) : BaseSyfResponse(status)
