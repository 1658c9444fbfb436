package com.welronor.synchronysdk.statements.insert

import com.welronor.synchronysdk.models.common.BaseSyfResponse
import com.welronor.synchronysdk.models.common.Status

/**
 * A failed inserts PDF download.
 */
class FetchInsertsPdfErrorResponse(status: Status? = null) : BaseSyfResponse(status)
