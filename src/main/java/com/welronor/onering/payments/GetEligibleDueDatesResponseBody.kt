package com.welronor.onering.payments

import kotlinx.serialization.Serializable

/**
 * Response body for eligible due dates API. Represents the list of due dates a customer can eligibly change to.
 */
@Serializable
data class GetEligibleDueDatesResponseBody(
    var currentDueDay: Int? = null,
    var eligibleDueDays: List<EligibleDueDays> = emptyList(),
) {
    /** Represents an eligible due date with its associated billing cycle information */
    @Serializable
    data class EligibleDueDays(
        var eligibleDueDay: Int,
        var expectedCycleDate: String,
        var expectedDueDate: String,
    )
}
