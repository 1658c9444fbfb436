/*
 * Input for opening a dispute: one account and the transactions being disputed, each with its
 * questionnaire. CreateDisputeHandler copies each field into its request body, with accountId's
 * value sent as cipherAccountId and disputedReason sent as disputeReason.
 */
package com.welronor.onering.transactiondisputes

import com.welronor.onering.core.domain.AccountId
import com.welronor.onering.core.domain.AccountIdType

public data class CreateDispute(
    val accountId: AccountId,
    val accountIdType: AccountIdType,
    val transactions: List<DisputedTransactions>,
) {
    public data class DisputedTransactions(
        val id: String,
        val operationId: String,
        val amount: String,
        val amountInDispute: String,
        val transactionCode: String?,
        val date: String?,
        val statementDate: String?,
        val referenceNumber: String?,
        val additionalComments: String?,
        val disputedReason: String,
        val questionnaire: List<Questionnaire>,
    ) {
        /**
         * Each question carries its chosen answers, and the handler keeps them in the same order.
         */
        public data class Questionnaire(
            val id: String,
            val questionText: String,
            val answers: List<Answer>,
        ) {
            public data class Answer(
                val id: String,
                val text: String,
            )
        }
    }
}
