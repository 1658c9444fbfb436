/*
 * Pairs the current enrollment type with the list of available types.
 */
package com.welronor.onering.core.domain

data class StatementsEnrollment(
    val enrollmentType: EStatementEnrollmentType,
    val availableEnrollmentTypes: List<EStatementEnrollmentType>,
)
