/*
 * Maps the service's create-dispute reply to the Dispute type that createDispute returns. It
 * copies the two low-balance fields and builds one TransactionDisputeCases for each reply
 * transaction. Null values pass through: a null transactions list gives null, and a null entry
 * gives a case with all fields null.
 */
package com.welronor.onering.transactiondisputes

fun CreateDisputeResponseBody.toDispute(): Dispute {
    return Dispute(
        lowBalanceDisputeApplied = this.lowBalanceDisputeApplied,
        lowBalanceDisputeAdjustedAmount = this.lowBalanceDisputeAdjustedAmount,
        transactions = this.transactions?.map {
            // expectedResolutionDate is always null here, whatever the reply contains.
            Dispute.TransactionDisputeCases(
                operationId = it?.operationId,
                disputeCreated = it?.disputeCreated,
                expectedResolutionDate = null,
                // An error object is always built, with null fields when the transaction has no error.
                error = Dispute.TransactionDisputeCases.TransactionError(
                    code = it?.error?.code,
                    message = it?.error?.message,
                    businessError = it?.error?.businessError?.map {
                        // If the reply's businessError list is null, businessError stays null and
                        // no mapping runs.
                        Dispute.TransactionDisputeCases.TransactionError.BusinessError(
                            code = it.code,
                            message = it.message,
                        )
                    },
                ),
            )
        },
    )
}
