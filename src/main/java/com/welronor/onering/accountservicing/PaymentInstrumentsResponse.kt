/*
 * Defines the kotlinx-serializable shape of a payment instruments list, where each instrument
 * carries status flags, a last-four string, identifiers and a nested cardholder profile.
 */
package com.welronor.onering.accountservicing

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PaymentInstrumentsResponse(
    val paymentInstruments: List<PaymentInstrument>,
) {
    @Serializable
    data class PaymentInstrument(
        val authorizedUser: Boolean,
        val paymentInstrumentLast4: String,
        val authorizationAllowed: Boolean,
        val customerFrozen: Boolean,
        val terminated: Boolean,
        val paymentInstrumentReferenceId: String,
        val paymentInstrumentType: String,
        val profile: Profile,
    ) {

        @Serializable
        data class Profile(
            @SerialName("cipher.firstName")
            val firstName: String,

            @SerialName("cipher.lastName")
            val lastName: String,
        )
    }
}
