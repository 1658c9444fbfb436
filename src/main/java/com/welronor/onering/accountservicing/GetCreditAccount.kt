/*
 * Names a credit account lookup by account id and its required id type.
 */
package com.welronor.onering.accountservicing

import com.welronor.onering.core.domain.AccountId
import com.welronor.onering.core.domain.AccountIdType

data class GetCreditAccount(val accountId: AccountId, val accountIdType: AccountIdType)
