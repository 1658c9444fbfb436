package com.welronor.onering.transactiondisputes

import com.welronor.onering.core.domain.AccountId
import com.welronor.onering.core.domain.AccountIdType

/** Parameters required to check eligibility for a set of transactions.
 *
 * The [accountId] and [accountIdType] are required to identify the account.
 *
 * [transactions] is required.
 */
data class CheckDisputesEligibility(
    val accountId: AccountId,
    val accountIdType: AccountIdType,
    val transactions: List<Transaction>
) {
    /** Model a single transaction.
     *
     * All fields are required.
     */
    data class Transaction(
        /** Unique identifier of the transaction */
        val id: String,
        val operationId: String,
        val date: String,
        val amount: String,
        val statementDate: String,
        val referenceNumber: String
    )
}
