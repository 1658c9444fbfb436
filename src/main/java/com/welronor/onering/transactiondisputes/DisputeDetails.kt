/*
 * Holds dispute cases as a tree: each case has transactions, each transaction has a questionnaire
 * and a history, and each history entry has notes. toDisputeDetailsList fills these classes by
 * copying the response values across unchanged, so dates and amounts stay as strings.
 */
package com.welronor.onering.transactiondisputes

/**
 * transactions may be null, but toDisputeDetailsList never leaves it null; it is an empty list
 * when the response has no transactions.
 */
data class DisputeDetails(val caseId: String,
                          val caseStatus: String,
                          val caseDescription: String?,
                          val transactions: List<DisputeTransaction>?) {

    /**
     * Eight fields are var, so they can change after mapping. Data-class equals and hashCode read
     * them, so a change also alters equality.
     */
    data class DisputeTransaction(
        val disputeReason: String?,
        val id: String?,
        val status: String?,
        val transactionDate: String?,
        val amountInDispute: String?,
        val merchantName: String?,
        val questionnaire: List<Questionnaire>,
        val requestClosedDate: String?,
        val requestCreationDate: String?,
        val requestLastWorkedDate: String?,
        val isCancelSubmitted: Boolean?,
        var additionalNotes: String?,
        var documentsUploaded: String?,
        var reDisputeCount: Int?,
        var requiredDocuments: List<String>?,
        var disputeHistory: List<DisputeHistory>?,
        var statusDescription: String?,
        var transactionAmount: String?,
        var statusCode: String?
    ) {
        /**
         * questionnaire and answers are non-null lists, unlike the history lists.
         */
        data class Questionnaire(
            val id: String,
            val questionText: String,
            val answers: List<Answers>
        ) {
            data class Answers(
                val id: String,
                val text: String
            )
        }

        /**
         * history and its notes stay null when the response omits them.
         */
        data class DisputeHistory(
            val date: String?,
            val caseStatus: String?,
            val statusCode: String?,
            val documentsCount: String?,
            val additionalCaseNotes: List<AdditionalCaseNotes>?
        ) {
            data class AdditionalCaseNotes(
                val notes: String?,
                val notesAddedBy: String?
            )
        }
    }
}
