/*
 * Holds one account's registration details as a caller hands them to registerAccounts, which
 * copies each field into an AccountRegistrationRequestBody for the JSON post. Equality and hashing
 * are by value over all six fields.
 */
package com.welronor.onering.accountservicing

class AccountRegistrationRequest(
    val targetAccountId: String,
    val eligibleForAutoRegistration: Boolean,
    val registered: Boolean,
    val registeredAccountId: String,
    val transferable: Boolean,
    val lineOfBusiness: LineOfBusiness) {

    /**
     * Two requests are equal only when all six fields match, so a new field must be added here and
     * in hashCode to keep the two consistent.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AccountRegistrationRequest) return false

        if (targetAccountId != other.targetAccountId) return false
        if (eligibleForAutoRegistration != other.eligibleForAutoRegistration) return false
        if (registered != other.registered) return false
        if (registeredAccountId != other.registeredAccountId) return false
        if (transferable != other.transferable) return false
        if (lineOfBusiness != other.lineOfBusiness) return false

        return true
    }

    /**
     * Folds in each field in declaration order, multiplying the running result by 31 each time.
     */
    override fun hashCode(): Int {
        var result = targetAccountId.hashCode()
        result = 31 * result + eligibleForAutoRegistration.hashCode()
        result = 31 * result + registered.hashCode()
        result = 31 * result + registeredAccountId.hashCode()
        result = 31 * result + transferable.hashCode()
        result = 31 * result + lineOfBusiness.hashCode()
        return result
    }

    override fun toString(): String {
        return "AccountRegistrationRequest(targetAccountId=$targetAccountId, eligibleForAutoRegistration=$eligibleForAutoRegistration, registered=$registered, registeredAccountId=$registeredAccountId, transferable=$transferable, lineOfBusiness=$lineOfBusiness)"
    }


}
