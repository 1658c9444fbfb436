/*
 * Error response for account statement details, buildable with or without a status.
 */
package com.welronor.synchronysdk.statements.availablestatements

import com.welronor.synchronysdk.models.common.BaseSyfResponse
import com.welronor.synchronysdk.models.common.Status

class GetAccountStatementDetailsErrorResponse : BaseSyfResponse {
    constructor(status: Status?) : super(status)
    constructor() : super()
}
