/*
 * Plain holder for a credit-line increase decision: the status goes to the base class, and every
 * field is a nullable string set after construction.
 */
package com.welronor.synchronysdk.cli.requestincrease

import com.welronor.synchronysdk.models.common.BaseSyfResponse
import com.welronor.synchronysdk.models.common.Status

/**
 * The decision on a credit-line increase (CreditLineIncreaseFullResponse.toCliResponse builds it).
 */
class CreditLineIncreaseResponse(status: Status? = null) : BaseSyfResponse(status) {
    /**
     * Amounts are kept as strings; no numeric parsing happens here.
     */
    var creditIncreaseAmount: String? = null
    var requestedIncreaseAmount: String? = null
    var transactionReferenceNumber: String? = null
    var decisionFlag: String? = null
    var billingCycle: String? = null
    var sameDayFlag: String? = null
    var annualNetIncome: String? = null
}
