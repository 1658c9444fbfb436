package com.welronor.synchronysdk.multiaccount

import com.welronor.synchronysdk.models.common.BaseSyfResponse
import com.welronor.synchronysdk.models.common.Status

/**
 * A failed accounts-list request.
 */
class MultiAcctsErrorResponse(status: Status? = null) : BaseSyfResponse(status)
