package com.welronor.mysynchrony.domain

/**
 * eStatement enrollment state of a user.
 *
 * @property enrollmentType the user's current enrollment type.
 * @property availableEnrollmentTypes a list of communication methods that
 * can be selected at the time.
 */
data class EStatementEnrollment(
    val enrollmentType: Account.StatementEnrollmentType,
    val availableEnrollmentTypes: List<Account.StatementEnrollmentType>
) {
    // True when electronic and paper is selectable or already the current type.
    fun isElectronicAndPaperEnabled() =
        availableEnrollmentTypes.contains(Account.StatementEnrollmentType.ELECTRONIC_AND_PAPER) ||
                enrollmentType == Account.StatementEnrollmentType.ELECTRONIC_AND_PAPER

    /**
     * Empty companion object, so extension functions can be called as EStatementEnrollment.name().
     * It holds no state and adds no members of its own.
     */
    companion object
}
