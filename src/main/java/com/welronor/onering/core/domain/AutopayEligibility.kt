/*
 * Holds the autopay enroll and modify eligibility flags and an optional effective due date.
 */
package com.welronor.onering.core.domain

import java.time.LocalDate

data class AutopayEligibility(
    val isEligibleToEnroll: Boolean,
    val isEligibleToModify: Boolean,
    val effectiveDueDate: LocalDate?,
)
