/*
 * Describes a payment token as decoded with kotlinx.serialization, nesting its type, lifecycle
 * status and expiry as serializable members.
 */
package com.welronor.onering.accountservicing

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The token number and CVV2 are read from and written to the JSON keys "cipher.tokenNumber" and
 * "cipher.cvv2", not their property names.
 */
@Serializable
data class ActivePaymentToken(
    val type: Type,
    val status: Status,
    val paymentInstrumentReferenceId: String,
    @SerialName("cipher.tokenNumber") val tokenNumber: String,
    val expiry: Expiry,
    @SerialName("cipher.cvv2") val cvv2: String,
    val tokenLast4: String,
    val cardLast4: String
) {
    @Serializable
    enum class Type {
        @SerialName("CREDENTIAL_ON_FILE")
        CREDENTIAL_ON_FILE,

        @SerialName("VIRTUAL_PAN")
        VIRTUAL_PAN
    }

    @Serializable
    enum class Status {
        @SerialName("ACTIVE")
        ACTIVE,

        @SerialName("SUSPENDED")
        SUSPENDED,

        @SerialName("RESUMED")
        RESUMED,

        @SerialName("TERMINATED")
        TERMINATED
    }

    /**
     * Month and year stay strings, bound to the keys "cipher.month" and "cipher.year".
     */
    @Serializable
    data class Expiry(
        @SerialName("cipher.month") val month: String,
        @SerialName("cipher.year") val year: String
    )
}
