package com.welronor.synchronysdk.statements.ebillenrollmenteligibility

import com.welronor.synchronysdk.models.common.BaseSyfResponse
import com.welronor.synchronysdk.models.common.Status

/**
 * A failed paperless-eligibility check.
 */
class EbillEnrollmentEligibilityErrorResponse(status: Status? = null) : BaseSyfResponse(status)
