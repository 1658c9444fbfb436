/*
 * Defines the kotlinx.serialization request body for a profile edit: a required account plus an
 * optional profile with an optional address and phone list. Properties tagged @SerialName use
 * "cipher."-prefixed JSON keys; the rest keep their property names.
 */
package com.welronor.onering.accountservicing

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The profile is nullable, so a body can carry the account alone.
 */
@Serializable
data class EditProfileRequestBody(
    val account: Account,
    val profile: Profile?,
){
    @Serializable
    data class Account(
        @SerialName("cipher.accountId")
        val accountId: String,
        val accountIdType: String?
    )

    @Serializable
    data class Profile(
        @SerialName("cipher.annualNetIncome")
        val annualNetIncome: String?,
        @SerialName("cipher.email")
        val email: String?,
        val mailingAddress: MailingAddress?,
        val phone: List<PhoneInfo>?
    ) {
        /**
         * Only addressLine2 is optional; the other four address fields are required.
         */
        @Serializable
        data class MailingAddress(
            @SerialName("cipher.addressLine1")
            val addressLine1: String,
            @SerialName("cipher.addressLine2")
            val addressLine2: String?,
            @SerialName("cipher.city")
            val city: String,
            @SerialName("cipher.state")
            val state: String,
            @SerialName("cipher.zipCode")
            val zipCode: String,
        )

        /**
         * contactType is always required, but contactNumber may be null.
         */
        @Serializable
        data class PhoneInfo(
            val contactType: String,
            @SerialName("cipher.contactNumber")
            val contactNumber: String?
        )
    }
}
