/*
 * Describes the shape of a dispute-details response as nested serializable data classes. It holds
 * a list of dispute cases, each with its transactions, and each transaction has its questionnaire
 * and an optional history of status entries with notes. The outer class's generated serializer
 * calls those of the nested types in turn.
 */
package com.welronor.onering.transactiondisputes

import kotlinx.serialization.Serializable

@Serializable
data class DisputeDetailsResponseBody(val disputeDetails: List<DisputeDetail>) {

    /**
     * Properties without a default, such as caseId, must be present when decoded. channelSource
     * may be absent and is then left null, and because it is a var it can be set after decoding.
     */
    @Serializable
    data class DisputeDetail(
        val caseId: String,
        val caseStatus: String,
        val caseStatusDescription: String,
        val flagIconColor: String,
        val backgroundColor: String,
        val transactions: List<DisputeDetailsTransaction>,
        var channelSource: String?=null
    ) {
        /**
         * Dates and amounts are kept as plain strings, so decoding neither parses nor checks their
         * format.
         */
        @Serializable
        data class DisputeDetailsTransaction(
            val disputeReason: String,
            val id: String,
            val status: String,
            val transactionDate: String,
            val amountInDispute: String,
            val merchantName: String,
            val questionnaire: List<TransactionQuestionnaire>,
            val requestClosedDate: String? = null,
            val requestCreationDate: String? = null,
            val requestLastWorkedDate: String? = null,
            val isCancelSubmitted: Boolean ?=null,
            var additionalNotes: String? = null,
            var documentsUploaded: String? = null,
            var reDisputeCount: Int ?=null,
            var requiredDocuments: List<String>? = null,
            var disputeHistory: List<DisputeHistory>? = null,
            var statusDescription: String? = null,
            var transactionAmount: String ?=null,
            var statusCode: String ?= null
        ) {
            /**
             * Every field defaults to null, so an empty history object decodes without error.
             */
            @Serializable
            data class DisputeHistory(
                val date: String? = null,
                val caseStatus: String? = null,
                val statusCode: String? = null,
                val documentsCount: String? = null,
                var additionalCaseNotes: List<AdditionalCaseNotes>? = null
            ) {
                @Serializable
                data class AdditionalCaseNotes(
                    var notes: String? = null,
                    var notesAddedBy: String? = null
                )
            }

            @Serializable
            data class TransactionQuestionnaire(
                val id: String,
                val questionText: String,
                val answers: List<QuestionnaireAnswer>
            ) {
                @Serializable
                data class QuestionnaireAnswer(
                    val id: String,
                    val text: String
                )
            }
        }
    }
}
