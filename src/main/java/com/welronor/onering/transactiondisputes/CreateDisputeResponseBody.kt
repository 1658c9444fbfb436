/*
 * Models the JSON reply to creating a dispute using kotlinx.serialization: a top-level low-balance
 * adjustment, then a list of results for each transaction, each of which may carry an error with
 * business errors. Every property has a default, so absent keys decode without failing.
 */
package com.welronor.onering.transactiondisputes

import kotlinx.serialization.Serializable

@Serializable
data class CreateDisputeResponseBody(
    val lowBalanceDisputeApplied: Boolean? = null,
    val lowBalanceDisputeAdjustedAmount: String? = null,
    val transactions: List<CreateDisputeTransaction?>? = null
) {
    /**
     * Holds one result per transaction. Both the list and its elements may be null.
     */
    @Serializable
    data class CreateDisputeTransaction(
        val status: Int? = null,
        val operationId: String? = null,
        val caseId: String? = null,
        val disputeCreated: Boolean? = null,
        val expectedResolutionDate: String? = null,
        val lowBalanceDisputeApplied: Boolean? = null,
        val lowBalanceDisputeAdjustedAmount: String? = null,
        val error: TransactionError? = null,
    ) {
        @Serializable
        data class TransactionError(
            val code: String? = null,
            val message: String? = null,
            val trackingId: String? = null,
            val documentationUrl: String? = null,
            val remediationInfo: String? = null,
            val transient: Boolean? = null,
            val debugInfo: Map<String, String> = emptyMap(),
            val businessError: List<BusinessError>? = emptyList(),
        ) {
            @Serializable
            data class BusinessError(
                val code: String? = null,
                val message: String? = null,
            )
        }

    }
}
