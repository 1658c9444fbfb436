package com.welronor.onering.transactiondisputes

import com.welronor.onering.core.domain.AccountId
import com.welronor.onering.core.domain.AccountIdType

/**
 * Command for retrieving details of a dispute.
 *
 * @param accountId The account ID.
 * @param accountIdType The type of account ID.
 */
data class GetDisputeDetails(
    val accountId: AccountId,
    val accountIdType: AccountIdType
)
