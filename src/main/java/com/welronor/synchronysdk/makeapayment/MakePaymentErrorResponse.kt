/*
 * Failure payload given to onMakePaymentFailure: a BaseSyfResponse built either empty or around a
 * given Status, and printed field by field through reflection.
 */
package com.welronor.synchronysdk.makeapayment

import com.welronor.synchronysdk.models.common.BaseSyfResponse
import com.welronor.synchronysdk.models.common.Status

import org.apache.commons.lang3.builder.ToStringBuilder

class MakePaymentErrorResponse : BaseSyfResponse {
    constructor() : super() {}
    constructor(status: Status) : super(status) {}

    override fun toString(): String {
        return ToStringBuilder.reflectionToString(this)
    }
}
