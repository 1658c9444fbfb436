/*
 * Serializable request payload: one account, its id written under the key "cipher.accountId", plus
 * the transactions to check.
 */
package com.welronor.onering.transactiondisputes

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CheckDisputesEligibilityRequestBody(
    @SerialName("cipher.accountId")
    val cipherAccountId: String,
    val accountIdType: String,
    val transactions: List<TransactionRequest>,
) {
    /**
     * Amounts and dates stay plain strings, so serialization does no parsing or validation.
     */
    @Serializable
    data class TransactionRequest(
        val id: String,
        val operationId: String,
        val date: String,
        val amount: String,
        val statementDate: String,
        val referenceNumber: String,
    )
}
