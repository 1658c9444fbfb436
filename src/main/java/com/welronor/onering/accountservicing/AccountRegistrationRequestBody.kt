/*
 * Wire form of one registration entry: registerAccounts builds one per AccountRegistrationRequest,
 * field for field, and sends the whole list as the JSON body of the sync post. The fields are
 * private, yet kotlinx.serialization still encodes primary-constructor properties, so their names
 * are the JSON keys.
 */
package com.welronor.onering.accountservicing

import kotlinx.serialization.Serializable

/**
 * Every property type, LineOfBusiness included, needs a serializer for this to compile, and
 * renaming a parameter changes its JSON key.
 */
@Serializable
class AccountRegistrationRequestBody(
    private val targetAccountId: String,
    private val eligibleForAutoRegistration: Boolean,
    private val registered: Boolean,
    private val registeredAccountId: String,
    private val transferable: Boolean,
    private val lineOfBusiness: LineOfBusiness) {

    /**
     * Same field-by-field value equality as AccountRegistrationRequest.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AccountRegistrationRequestBody) return false

        if (targetAccountId != other.targetAccountId) return false
        if (eligibleForAutoRegistration != other.eligibleForAutoRegistration) return false
        if (registered != other.registered) return false
        if (registeredAccountId != other.registeredAccountId) return false
        if (transferable != other.transferable) return false
        if (lineOfBusiness != other.lineOfBusiness) return false

        return true
    }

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
        return "AccountRegistrationRequestBody(targetAccountId=$targetAccountId, eligibleForAutoRegistration=$eligibleForAutoRegistration, registered=$registered, registeredAccountId=$registeredAccountId, transferable=$transferable, lineOfBusiness=$lineOfBusiness)"
    }


}
