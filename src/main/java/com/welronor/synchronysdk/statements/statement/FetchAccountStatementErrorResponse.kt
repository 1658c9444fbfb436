package com.welronor.synchronysdk.statements.statement

import com.welronor.synchronysdk.models.common.BaseSyfResponse
import com.welronor.synchronysdk.models.common.Status

/**
 * A failed monthly-statement download.
 */
class FetchAccountStatementErrorResponse(status: Status? = null) : BaseSyfResponse(status)
