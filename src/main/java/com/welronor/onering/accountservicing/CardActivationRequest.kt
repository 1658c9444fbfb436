/*
 * Holds the caller's input for card activation. Only accountId and cvv2 are required, and optional
 * fields left null are omitted from the sent JSON.
 */
package com.welronor.onering.accountservicing

import com.welronor.onering.core.domain.AccountId
import com.welronor.onering.core.domain.AccountIdType

public data class CardActivationRequest(
    val accountId: AccountId,
    val accountIdType: AccountIdType?,
    val cvv2: String,
    val paymentInstrumentReferenceId: String? = null,
    val cardLast4: String? = null,
    val income: String? = null,
)
