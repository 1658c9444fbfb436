/*
 * Failure payload for onPLCCDCFailure, either created empty with its status set later or wrapping
 * an existing status.
 */
package com.welronor.synchronysdk.accountservice.plcc_dc

import com.welronor.synchronysdk.models.common.BaseSyfResponse
import com.welronor.synchronysdk.models.common.Status

class PLCCDCErrorResponse : BaseSyfResponse {
    constructor() : super()
    constructor(status: Status?) : super(status)
}
