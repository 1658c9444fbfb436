/*
 * Describes one statement with its date, amount, the period from startDate to endDate, and two
 * flags.
 */
package com.welronor.onering.core.domain

import java.time.LocalDate

data class Statement(
    val date: LocalDate,
    val insert: String?,
    val amount: Amount,
    val startDate: LocalDate,
    val endDate: LocalDate,
    val changeInTerms: Boolean,
    val ebillAvailable: Boolean,
)
