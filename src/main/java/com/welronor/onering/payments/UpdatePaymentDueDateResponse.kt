/*
 * Holds the due-date change result, with every field nullable and null by default.
 */
package com.welronor.onering.payments

import java.time.LocalDate

data class UpdatePaymentDueDateResponse(
    var currentDueDate: LocalDate? = null,
    var nextCycleDate: LocalDate? = null,
    var nextDueDate: LocalDate? = null,
    var promosExtended: Boolean? = null
)
