/*
 * Holds the inputs for a questionnaire lookup: an account identifier with its identifier type, and
 * the transactions to ask about, each with an optional statement date and reference number.
 */
package com.welronor.onering.transactiondisputes

import com.welronor.onering.core.domain.AccountId
import com.welronor.onering.core.domain.AccountIdType

data class GetQuestionnaire(
    val accountId: AccountId,
    val accountIdType: AccountIdType,
    val transactions: List<QuestionnaireTransactionRequest>,
) {
    data class QuestionnaireTransactionRequest(
        val id: String,
        val operationId: String,
        val transactionCode: String,
        val date: String,
        val amount: String,
        val statementDate: String?,
        val referenceNumber: String?,
    )
}
