/*
 * Holds the account identifier and its type, which the profile request sends.
 */
package com.welronor.onering.customers

import com.welronor.onering.core.domain.AccountId
import com.welronor.onering.core.domain.AccountIdType

data class GetCustomer(
    val accountId: AccountId,
    val accountIdType: AccountIdType
)
