/*
 * Fetches the dispute cases for one account and turns the service's response body into
 * DisputeDetails values. fetchDisputeDetails sends a GET carrying the channel header and the
 * account ID and type as parameters. Ktor deserializes the reply into DisputeDetailsResponseBody.
 * toDisputeDetailsList then rebuilds each case level by level, down to questionnaire answers and
 * history notes. No state is kept between calls.
 */
package com.welronor.onering.transactiondisputes

import com.welronor.onering.core.networking.credit.CreditAuthClient
import com.welronor.onering.core.networking.credit.accountIdParameter
import com.welronor.onering.core.networking.credit.accountIdTypeParameter
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.url

internal object GetDisputeDetailsHandler {

    /**
     * Nothing here catches errors, so a failed request or body conversion reaches the caller as an
     * exception.
     */
    suspend fun fetchDisputeDetails(
        client: CreditAuthClient,
        request: GetDisputeDetails,
        headerValue: String
    ): List<DisputeDetails> {
        // The request goes through the Ktor client held by CreditAuthClient, and body() picks the
        // target type from the declared type of response.
        val response: DisputeDetailsResponseBody = client.client.get {

            // Only a path is set here; this call gives no host.
            url("/v1/credit/billing/disputes/cases")

            setChannelIdHeader(headerValue)

            // The raw value strings of the account ID and its type are passed to the shared
            // parameter helpers.
            accountIdParameter(request.accountId.value)
            accountIdTypeParameter(request.accountIdType.value)
        }.body()

        return response.toDisputeDetailsList()
    }
}

/**
 * The output keeps the order and count of the response's cases, and an empty response gives an
 * empty list. caseStatusDescription becomes caseDescription; every other field keeps its name.
 */
fun DisputeDetailsResponseBody.toDisputeDetailsList(): List<DisputeDetails> {
    // The list is built in a loop rather than with map, but the result is the same one-to-one
    // copy.
    val disputeDetailsList = mutableListOf<DisputeDetails>()

    // The inner val shadows the lambda parameter of the same name, so from the constructor call
    // onward the name refers to the new DisputeDetails.
    disputeDetails.forEach { disputeDetails ->
        val disputeDetails = DisputeDetails(
            caseId = disputeDetails.caseId,
            caseStatus = disputeDetails.caseStatus,
            caseDescription = disputeDetails.caseStatusDescription,
            transactions = disputeDetails.transactions.map { transaction ->
                DisputeDetails.DisputeTransaction(
                    disputeReason = transaction.disputeReason,
                    id = transaction.id,
                    status = transaction.status,
                    transactionDate = transaction.transactionDate,
                    amountInDispute = transaction.amountInDispute,
                    merchantName = transaction.merchantName,
                    questionnaire = transaction.questionnaire.map { question ->
                        DisputeDetails.DisputeTransaction.Questionnaire(
                            id = question.id,
                            questionText = question.questionText,
                            answers = question.answers.map { answer ->
                                DisputeDetails.DisputeTransaction.Questionnaire.Answers(
                                    id = answer.id,
                                    text = answer.text,
                                )
                            },
                        )
                    },
                    requestClosedDate = transaction.requestClosedDate,
                    requestCreationDate = transaction.requestCreationDate,
                    requestLastWorkedDate = transaction.requestLastWorkedDate,
                    isCancelSubmitted = transaction.isCancelSubmitted,
                    additionalNotes = transaction.additionalNotes,
                    documentsUploaded = transaction.documentsUploaded,
                    reDisputeCount = transaction.reDisputeCount,
                    requiredDocuments = transaction.requiredDocuments,
                    disputeHistory = transaction.disputeHistory?.map { history ->
                        DisputeDetails.DisputeTransaction.DisputeHistory(
                            date = history.date,
                            caseStatus = history.caseStatus,
                            statusCode = history.statusCode,
                            documentsCount = history.documentsCount,
                            additionalCaseNotes = history.additionalCaseNotes?.map { note ->
                                DisputeDetails.DisputeTransaction.DisputeHistory.AdditionalCaseNotes(
                                    notes = note.notes,
                                    notesAddedBy = note.notesAddedBy,
                                )
                            },
                        )
                    },
                    statusDescription = transaction.statusDescription,
                    transactionAmount = transaction.transactionAmount,
                    statusCode = transaction.statusCode,
                )
            },
        )
        // Each case is added only after its whole transaction subtree has been built.
        disputeDetailsList.add(disputeDetails)
    }
    // The returned list is mutable, but the caller sees it through the read-only List type.
    return disputeDetailsList
}
