package com.welronor.synchronysdk.otp.cvv.eligibility

import com.welronor.synchronysdk.models.common.BaseSyfResponse
import com.welronor.synchronysdk.models.common.Status

/**
 * A failed CVV-eligibility check.
 */
class CvvEligibilityErrorResponse(status: Status? = null) : BaseSyfResponse(status)
