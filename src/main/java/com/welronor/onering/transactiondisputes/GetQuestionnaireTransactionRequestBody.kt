/*
 * Models a request body serialized with kotlinx.serialization: one account reference plus a list
 * of transactions whose amounts and dates stay as strings.
 */
package com.welronor.onering.transactiondisputes

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only cipherAccountId is renamed, to the JSON key "cipher.accountId"; the other keys match the
 * property names.
 */
@Serializable
data class GetQuestionnaireTransactionRequestBody(
    @SerialName("cipher.accountId")
    val cipherAccountId: String,
    val accountIdType: String,
    val transactions: List<TransactionRequest>,
) {
    /**
     * Only statementDate and referenceNumber may hold null; no field has a default.
     */
    @Serializable
    data class TransactionRequest(
        val id: String,
        val operationId: String,
        val transactionCode: String,
        val date: String,
        val amount: String,
        val statementDate: String?,
        val referenceNumber: String?,
    )
}
