/*
 * Holds the account id and id type that the status lookup sends as request parameters.
 */
package com.welronor.onering.payments

import com.welronor.onering.core.domain.AccountId
import com.welronor.onering.core.domain.AccountIdType

data class GetAutopayStatus(
    val accountId: AccountId,
    val accountIdType: AccountIdType
)
