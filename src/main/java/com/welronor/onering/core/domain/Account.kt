package com.welronor.onering.core.domain

/**
 * Reference to one account: its identifier and identifier type.
 */
data class Account(
    val accountId: AccountId,
    val accountIdType: AccountIdType,
)
