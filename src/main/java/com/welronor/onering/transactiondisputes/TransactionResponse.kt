/*
 * Holds a transaction's eligibility and case status as a kotlinx-serializable value, with an
 * optional nested error.
 */
package com.welronor.onering.transactiondisputes

import kotlinx.serialization.Serializable

@Serializable
data class TransactionResponse(
    val status: String,
    val eligible: Boolean,
    val operationId: String,
    val nonBillingDispute: Boolean,
    val caseId: String?,
    val caseStatus: String?,
    val caseStatusDescription: String?,
    val flagIconColor: String?,
    val backgroundColor: String?,
    val isCancelSubmitted: Boolean,
    val error: TransactionResponseError?
) {
    /**
     * Every field has a default, so any may be absent from input; a missing debugInfo or
     * businessErrors decodes as empty, while an explicit null stays null.
     */
    @Serializable
    data class TransactionResponseError(
        val code: String? = null,
        val message: String? = null,
        val trackingId: String? = null,
        val documentationUrl: String? = null,
        val remediationInfo: String? = null,
        val transient: Boolean? = null,
        val debugInfo: Map<String, String>? = emptyMap(),
        val businessErrors: List<BusinessError>? = emptyList()
    )

    /**
     * Both fields are non-null and have no defaults, so every entry must supply them.
     */
    @Serializable
    data class BusinessError(
        val code: String,
        val message: String
    )
}
