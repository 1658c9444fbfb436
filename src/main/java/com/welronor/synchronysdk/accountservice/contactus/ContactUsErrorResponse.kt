/*
 * Failure payload for onContactUsFailure, either created empty with its status set later or
 * wrapping an existing status.
 */
package com.welronor.synchronysdk.accountservice.contactus

import com.welronor.synchronysdk.models.common.BaseSyfResponse
import com.welronor.synchronysdk.models.common.Status

class ContactUsErrorResponse : BaseSyfResponse {
    constructor() : super()
    constructor(status: Status?) : super(status)
}
