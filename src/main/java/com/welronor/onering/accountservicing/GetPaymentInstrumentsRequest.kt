/*
 * Inputs for the payment-instruments fetch: account id, optional id type, and whether to return
 * token data.
 */
package com.welronor.onering.accountservicing

import com.welronor.onering.core.domain.AccountId
import com.welronor.onering.core.domain.AccountIdType

@Suppress("ConstructorParameterNaming")
public data class GetPaymentInstrumentsRequest(
    val accountId: AccountId,
    val accountIdType: AccountIdType?,
    val returnTokenData: Boolean,
)
