/*
 * Result of creating a dispute, with one case per disputed transaction. Every field is nullable
 * because toDispute copies nulls from the service reply, and a case's error object can be present
 * even when all of its fields are null.
 */
package com.welronor.onering.transactiondisputes

public data class Dispute(
    val lowBalanceDisputeApplied: Boolean?,
    val lowBalanceDisputeAdjustedAmount: String?,
    val transactions: List<TransactionDisputeCases>?,
) {
    public data class TransactionDisputeCases(
        val operationId: String?,
        val disputeCreated: Boolean?,
        val expectedResolutionDate: String?,
        val error: TransactionError?,
    ) {
        public data class TransactionError(
            val code: String?,
            val message: String?,
            val businessError: List<BusinessError>?,
        ) {
            public data class BusinessError(
                val code: String?,
                val message: String?,
            )
        }
    }
}
