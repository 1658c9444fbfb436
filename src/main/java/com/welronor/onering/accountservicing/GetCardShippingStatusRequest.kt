/*
 * Holds the account, optional id type and a reassignable payment instrument reference for a
 * shipping status lookup.
 */
package com.welronor.onering.accountservicing

import com.welronor.onering.core.domain.AccountId
import com.welronor.onering.core.domain.AccountIdType

data class GetCardShippingStatusRequest(
    val accountId: AccountId,
    val accountIdType: AccountIdType?,
    var paymentInstrumentReferenceId: String?,
)
