/*
 * Domain result for one account from the registration sync, built by toResponse from the decoded
 * body, with the raw status code turned into a Status.
 */
package com.welronor.onering.accountservicing

/**
 * All fields are private and have no getters, so callers can compare, hash or print a response but
 * cannot read its fields.
 */
class AccountRegistrationResponse(
    private val code: String,
    private val message: String,
    private val status: Status,
    private val enterpriseAccountId: String
) {



    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AccountRegistrationResponse) return false

        if (code != other.code) return false
        if (message != other.message) return false
        if (status != other.status) return false
        if (enterpriseAccountId != other.enterpriseAccountId) return false

        return true
    }

    override fun hashCode(): Int {
        var result = code.hashCode()
        result = 31 * result + message.hashCode()
        result = 31 * result + status.hashCode()
        result = 31 * result + enterpriseAccountId.hashCode()
        return result
    }

    override fun toString(): String {
        return "AccountRegistrationResponse(code=$code, message=$message, status=$status, enterpriseAccountId=$enterpriseAccountId)"
    }


}
