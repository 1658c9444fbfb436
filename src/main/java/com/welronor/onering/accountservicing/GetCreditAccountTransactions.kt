/*
 * Holds the parameters for one transaction query on a credit account; only statementDate may be
 * null.
 */
package com.welronor.onering.accountservicing

import com.welronor.onering.core.domain.AccountId
import com.welronor.onering.core.domain.AccountIdType

data class GetCreditAccountTransactions(
    val accountId: AccountId,
    val accountIdType: AccountIdType,
    val cursor: String,
    val statementDate: String?,
    val transactionCycleType: TransactionCycleType
)
