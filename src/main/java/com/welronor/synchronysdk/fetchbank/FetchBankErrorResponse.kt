package com.welronor.synchronysdk.fetchbank

import com.welronor.synchronysdk.models.common.BaseSyfResponse
import com.welronor.synchronysdk.models.common.Status

/**
 * A failed bank-account list request.
 */
class FetchBankErrorResponse(status: Status? = null) : BaseSyfResponse(status)
