/*
 * Maps the enrollment response body to the domain model by matching names to enum constants.
 */
@file:JvmName("GetStatementsEnrollmentHandlerKt")

package com.welronor.onering.statements

import com.welronor.onering.core.domain.EStatementEnrollmentType
import com.welronor.onering.core.domain.StatementsEnrollment

internal fun StatementsEnrollmentResponseBody.toStatementsEnrollment(): StatementsEnrollment {
    // valueOf throws IllegalArgumentException when a name has no matching constant, which fails
    // the whole conversion.
    val enrollment = EStatementEnrollmentType.valueOf(enrollmentType)
    val availableEnrollments = availableEnrollmentTypes.map { type ->
        EStatementEnrollmentType.valueOf(type.name)
    }
    return StatementsEnrollment(enrollment, availableEnrollments)
}
