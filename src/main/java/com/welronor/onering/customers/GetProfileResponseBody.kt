/*
 * Decodes a profile response with kotlinx.serialization: the body pairs an eligibility flag with a
 * Profile, which nests one mailing Address and a list of TelephoneNumber entries, each bound to
 * JSON keys by SerialName.
 */
package com.welronor.onering.customers

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Get profile response body.
 */
@Serializable
internal data class GetProfileResponseBody(
    val profile: Profile,
    val eligibility: Boolean,
) {

    /**
     * An entry with only contactType still decodes, since number defaults to null.
     */
    @Serializable
    internal data class TelephoneNumber(
        @SerialName("cipher.contactNumber")
        val number: String? = null,
        @SerialName("contactType")
        val type: String
    )

    /**
     * A missing phone key gives an empty list and a missing income gives null; any other missing
     * key fails decoding.
     */
    @Serializable
    internal data class Profile(
        @SerialName("cipher.firstName")
        val firstName: String,
        @SerialName("cipher.lastName")
        val lastName: String,
        @SerialName("cipher.annualIncomeLastUpdated")
        val annualIncomeLastUpdated: String,
        @SerialName("cipher.annualNetIncome")
        var annualNetIncome: String? = null,
        @SerialName("cipher.email")
        val email: String,
        @SerialName("mailingAddress")
        val mailingAddress: Address,
        @SerialName("phone")
        val phoneNumbers: List<TelephoneNumber> = emptyList()
    )

    /**
     * Only line2 may be absent.
     */
    @Serializable
    internal data class Address(
        @SerialName("cipher.addressLine1")
        val line1: String,
        @SerialName("cipher.addressLine2")
        val line2: String? = null,
        @SerialName("cipher.city")
        val city: String,
        @SerialName("cipher.state")
        val state: String,
        @SerialName("cipher.zipCode")
        val zipCode: String
    )
}
