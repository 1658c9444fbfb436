package com.welronor.synchronysdk.statements.ebillenrollment

import com.welronor.synchronysdk.models.common.BaseSyfResponse
import com.welronor.synchronysdk.models.common.Status

/**
 * A failed paperless-statements change.
 */
class EbillEnrollmentErrorResponse(status: Status? = null) : BaseSyfResponse(status)
