package com.welronor.onering.payments

import com.welronor.onering.core.domain.AccountId
import com.welronor.onering.core.domain.AccountIdType

/**
 * Represents the data needed to request the due dates a customer is eligible to switch to from their current due date
 */
data class GetEligibleDueDates internal constructor(
    val accountId: AccountId,
    val accountIdType: AccountIdType
)
