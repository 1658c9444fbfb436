package com.welronor.onering.payments

import com.welronor.onering.core.domain.AccountId
import com.welronor.onering.core.domain.AccountIdType

/**
 * Request parameters for fetching payment accounts.
 *
 * @param accountId Account identifier
 * @param accountIdType Type of account identifier
 */
data class GetPaymentAccounts(
    val accountId: AccountId,
    val accountIdType: AccountIdType,
)
