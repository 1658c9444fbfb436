package com.welronor.onering.core.domain

/**
 * Outcome of a credit line increase request; the limits are formatted as currency.
 */
data class CreditLineIncreaseResponse(
    val increaseType: IncreaseType?,
    val creditLimit: String?,
    val requestedLimit: String,
) {
    enum class IncreaseType {
        FULL,
        PARTIAL,
    }
}
