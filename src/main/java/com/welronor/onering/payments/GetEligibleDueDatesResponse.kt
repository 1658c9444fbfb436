package com.welronor.onering.payments

import java.time.LocalDate

/**
 * Domain model for eligible payment due dates response data. This isn't transferred over the network.
 */
data class GetEligibleDueDatesResponse(
    var currentDueDay: Int?,
    var eligibleDueDays: List<EligibleDueDays>,
) {
    /** Represents an eligible due date with its associated billing cycle information */
    data class EligibleDueDays(
        var eligibleDueDay: Int,
        var expectedCycleDate: LocalDate,
        var expectedDueDate: LocalDate,
    )
}
