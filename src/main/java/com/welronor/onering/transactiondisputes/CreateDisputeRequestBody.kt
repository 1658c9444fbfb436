/*
 * Serializable payload holding an account reference and its transactions, each carrying a
 * questionnaire of questions and answers, all nested as kotlinx.serialization data classes.
 */
package com.welronor.onering.transactiondisputes

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only the account identifier is renamed, to the JSON key "cipher.accountId"; every other key
 * matches its property name.
 */
@Serializable
data class CreateDisputeRequestBody(

    @SerialName("cipher.accountId")
    val cipherAccountId: String,
    val accountIdType: String,
    val transactions: List<Transaction>

) {
    /**
     * The five nullable fields default to null, so decoding tolerates their absence; amounts stay
     * strings.
     */
    @Serializable
    data class Transaction(
        val id: String,
        val operationId: String,
        val amount: String,
        val amountInDispute: String,
        val transactionCode: String? = null,
        val date: String? = null,
        val statementDate: String? = null,
        val referenceNumber: String? = null,
        val additionalComments: String? = null,
        val disputeReason: String,
        val questionnaire: List<Questionnaire>
    ) {
        @Serializable
        data class Questionnaire(
            val id: String,
            val questionText: String,
            val answers: List<Answer>
        ) {
            @Serializable
            data class Answer(
                val id: String,
                val text: String
            )
        }
    }
}
