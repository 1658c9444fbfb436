/*
 * Holds mutable dispute-cancellation inputs; the handler sends each field, unwrapping account id
 * and type to their values.
 */
package com.welronor.onering.transactiondisputes

import com.welronor.onering.core.domain.AccountId
import com.welronor.onering.core.domain.AccountIdType

data class CancelDispute(
    var accountId: AccountId,
    var accountIdType: AccountIdType,
    var transactionId: String,
    var caseId: String,
    var reason: String,
)
