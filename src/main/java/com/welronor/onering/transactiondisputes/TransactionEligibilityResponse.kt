/*
 * Carries a transaction's dispute eligibility result: status and eligibility flags, an operation
 * ID, optional case details and display colours, and a nullable nested error with code, message
 * and tracking ID.
 */
package com.welronor.onering.transactiondisputes

data class TransactionEligibilityResponse(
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
    val error: TransactionEligibilityError?,
) {
    data class TransactionEligibilityError(
        val code: String?,
        val message: String?,
        val trackingId: String?,
    )
}
