/*
 * Holds the options for one account-summary fetch; sessionId is the only field without a default,
 * so every caller must supply it.
 */
package com.welronor.onering.accountservicing

import com.welronor.onering.core.domain.AccountId

data class GetCreditAccountSummaries(
    val excludeUnregisteredAccounts: Boolean = true,
    val accountId: AccountId? = null,
    val accountIdType: String = "",
    val autoRegister: Boolean = false,
    val sessionId: String
)
