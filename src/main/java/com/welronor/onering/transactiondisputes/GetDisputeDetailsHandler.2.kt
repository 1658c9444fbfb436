package com.welronor.onering.transactiondisputes

/**
 * Converts each case in the response into a DisputeDetails and keeps the response order; an empty
 * response gives an empty list. Transactions, questions, answers and history are copied field for
 * field, and question.id becomes questionId. A null disputeHistory or additionalCaseNotes stays
 * null rather than becoming an empty list.
 */
fun DisputeDetailsResponseBody.toDisputeDetailsList(): List<DisputeDetails> {
    val disputeDetailsList = mutableListOf<DisputeDetails>()

    // Inside this loop disputeDetails names the current case, not the response property, and the
    // val below shadows it again once it is built.
    disputeDetails.forEach { disputeDetails ->
        val disputeDetails = DisputeDetails(
            caseId = disputeDetails.caseId,
            caseStatus = disputeDetails.caseStatus,
            caseStatusDescription = disputeDetails.caseStatusDescription,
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
                            questionId = question.id,
                            questionText = question.questionText,
                            answers = question.answers.map { answer ->
                                DisputeDetails.DisputeTransaction.Questionnaire.Answers(
                                    answerId = answer.answerId,
                                    answerText = answer.answerText,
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
        disputeDetailsList.add(disputeDetails)
    }
    // The list holds exactly one entry per case in the response.
    return disputeDetailsList
}
