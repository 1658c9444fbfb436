package com.welronor.synchronysdk.cli.requestincrease

import com.welronor.synchronysdk.models.common.BaseSyfResponse
import com.welronor.synchronysdk.models.common.Status

/**
 * A failed credit-line increase request.
 */
class CreditLineIncreaseErrorResponse(status: Status? = null) : BaseSyfResponse(status)
