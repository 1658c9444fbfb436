/*
 * The account identifier and its type that GetAccountFeaturesHandler sends when fetching feature
 * flags.
 */
package com.welronor.onering.accountservicing

import com.welronor.onering.core.domain.AccountId
import com.welronor.onering.core.domain.AccountIdType

data class GetAccountFeatures(
    val accountId: AccountId,
    val accountIdType: AccountIdType,
)
