/*
 * Holds the inputs for a rewards balance lookup; the account id type may be null.
 */
package com.welronor.onering.accountservicing

import com.welronor.onering.core.domain.AccountId
import com.welronor.onering.core.domain.AccountIdType

data class GetRewardsBalanceRequest(
    val accountId: AccountId,
    val accountIdType: AccountIdType?,
    val clientId: String
)
