/*
 * An error result for the add-bank flow, which is either empty or carries a given Status.
 */
package com.welronor.synchronysdk.addabank

import com.welronor.synchronysdk.models.common.BaseSyfResponse
import com.welronor.synchronysdk.models.common.Status

class AddBankErrorResponse : BaseSyfResponse {
    constructor() {}
    constructor(status: Status?) : super(status)
}
