/*
 * Names the account, by id and id type, whose card activation data is fetched.
 */
package com.welronor.onering.accountservicing

import com.welronor.onering.core.domain.AccountId
import com.welronor.onering.core.domain.AccountIdType

data class GetCardActivationRequest(
    val accountId: AccountId,
    val accountIdType: AccountIdType,
)
