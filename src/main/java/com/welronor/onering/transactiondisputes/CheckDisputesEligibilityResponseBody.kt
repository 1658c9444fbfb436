/*
 * Serializable response body wrapping a list of TransactionResponse entries.
 */
package com.welronor.onering.transactiondisputes

import kotlinx.serialization.Serializable

@Serializable
data class CheckDisputesEligibilityResponseBody(
    val transactions: List<TransactionResponse>,
)
