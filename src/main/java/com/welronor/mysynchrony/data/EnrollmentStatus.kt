package com.welronor.mysynchrony.data

import com.welronor.mysynchrony.domain.EStatementEnrollment

/**
 * Encapsulates the possible outcomes when checking e-statement eligibility status.
 */
sealed interface EnrollmentStatus {
    data class Eligible(val enrollment: EStatementEnrollment) : EnrollmentStatus
    object NotEligible : EnrollmentStatus
    /**
     * Kept apart from NotEligible, so a failed check isn't read as ineligibility.
     */
    object Error : EnrollmentStatus
}
