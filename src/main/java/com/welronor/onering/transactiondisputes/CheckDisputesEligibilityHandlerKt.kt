/*
 * Converts the decoded eligibility response into the list of per-transaction results returned to
 * callers, keeping the order and count of the response's transactions.
 */
package com.welronor.onering.transactiondisputes

fun CheckDisputesEligibilityResponseBody.toEligibilityResponses():
    List<TransactionEligibilityResponse> {
    return transactions.map { transaction ->
        TransactionEligibilityResponse(
            status = transaction.status,
            eligible = transaction.eligible,
            operationId = transaction.operationId,
            nonBillingDispute = transaction.nonBillingDispute,
            caseId = transaction.caseId,
            caseStatus = transaction.caseStatus,
            caseStatusDescription = transaction.caseStatusDescription,
            flagIconColor = transaction.flagIconColor,
            backgroundColor = transaction.backgroundColor,
            isCancelSubmitted = transaction.isCancelSubmitted,
            error = transaction.error.let { error ->
                val businessError = error?.businessErrors?.firstOrNull()
                // An error object is built for every transaction, even when the response has none:
                // code and message come only from the first business error and are null if there
                // is none, and a missing trackingId falls back to an empty string.
                TransactionEligibilityResponse.TransactionEligibilityError(
                    businessError?.code,
                    businessError?.message,
                    error?.trackingId ?: ""
                )
            }
        )
    }
}
