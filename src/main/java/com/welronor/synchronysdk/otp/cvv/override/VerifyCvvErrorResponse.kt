package com.welronor.synchronysdk.otp.cvv.override

import com.welronor.synchronysdk.models.common.BaseSyfResponse
import com.welronor.synchronysdk.models.common.Status

/**
 * A failed CVV check.
 */
class VerifyCvvErrorResponse(status: Status? = null) : BaseSyfResponse(status)
