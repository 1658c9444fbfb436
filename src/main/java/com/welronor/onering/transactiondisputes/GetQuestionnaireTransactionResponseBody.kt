/*
 * Models the JSON response that lists dispute transactions and their questionnaires as
 * kotlinx.serialization data classes, nested the same way the payload is nested. Each transaction
 * carries a status, an operation id, a list of questions, optional credit-issued transactions and
 * an optional error. Each question holds answers, and each answer holds options that carry their
 * own metadata list. The classes hold data only and contain no logic.
 */
package com.welronor.onering.transactiondisputes

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GetQuestionnaireTransactionResponseBody(
    val transactions: List<QuestionnaireTransaction>,
) {
    @Serializable
    data class QuestionnaireTransaction(
        val status: Int,
        val operationId: String,
        val questionnaire: List<Questionnaire>,
        val creditIssuedTransactions: CreditIssuedTransactions?,
        val error: QuestionnaireTransactionError?,
    ) {
        @Serializable
        data class Questionnaire(
            val id: String?,
            val questionText: String?,
            val questionAlert: QuestionAlert?,
            val answers: List<QuestionnaireAnswer>?,
        ) {
            @Serializable
            data class QuestionAlert(
                val helperText: String?,
                val alertType: String?
            )

            @Serializable
            data class QuestionnaireAnswer(
                val placeHolder: String?,
                val fieldType: String?,
                val type: String?,
                val startDate: String?,
                val endDate: String?,
                val excludedDates: String?,
                val isEligibleForPartialAmount: Boolean?,
                val answerOptions: List<AnswerOptions>?
            ) {
                @Serializable
                data class AnswerOptions(
                    val nextQuestionId: String?,
                    val answerId: String?,
                    val answerOption: String?,
                    val disputeReason: String?,
                    val additionalContent: Boolean?,
                    val script: String?,
                    @SerialName("metadata")
                    @Serializable(with = MetaDataListSerializer::class)
                    val metaData: List<MetaData>?
                )
            }
        }

        @Serializable
        data class QuestionnaireTransactionError(
            val code: String?,
            val message: String?,
            val trackingId: String?,
            val documentationUrl: String?,
            val remediationInfo: String?,
            val transient: Boolean?,
            val debugInfo: Map<String, String>? = emptyMap(),
            val businessError: List<BusinessError>? = emptyList()
        ) {
            @Serializable
            data class BusinessError(
                val code: String?,
                val message: String?,
            )
        }

        @Serializable
        data class CreditIssuedTransactions(
            val regularTransactions: List<RegularTransaction>?,
            val pendingTransactions: List<PendingTransaction>?
        ) {
            @Serializable
            data class RegularTransaction(
                val id: String?,
                val transactionCode: String?,
                val date: String?,
                val amount: String?,
                val transactionDescription: String?,
                val merchantName: String?,
            )

            @Serializable
            data class PendingTransaction(
                val id: String?,
                val transactionCode: String?,
                val date: String?,
                val amount: String?,
                val transactionDescription: String?,
                val merchantName: String?,
            )
        }
    }
}
