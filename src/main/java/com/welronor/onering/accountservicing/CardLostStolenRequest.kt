/*
 * Lost-or-stolen card report built on the domain id types; the id type and instrument reference
 * may be null, and status picks LOST or STOLEN.
 */
package com.welronor.onering.accountservicing

import com.welronor.onering.core.domain.AccountId
import com.welronor.onering.core.domain.AccountIdType

data class CardLostStolenRequest(
    val accountId: AccountId,
    val accountIdType: AccountIdType?,
    val paymentInstrumentReferenceId: String?,
    val fraudulentTransactions: Boolean,
    val status: CardLostStatus,
)
