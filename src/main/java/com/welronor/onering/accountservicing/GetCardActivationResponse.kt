/*
 * Models, for kotlinx.serialization, whether card activation is allowed, whether income is
 * required, an optional product name and the cards the answer covers.
 */
package com.welronor.onering.accountservicing

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GetCardActivationResponse(
    val eligible: Boolean,
    val incomeRequired: Boolean?,
    val productDisplayName: String?,
    val cards: List<Card>,
) {
    /**
     * Name fields use literal dotted JSON keys, not nested objects; only the middle initial has a
     * default, so it alone may be omitted.
     */
    @Serializable
    data class Card(
        @SerialName("cipher.firstName")
        val cipherFirstName: String,
        @SerialName("cipher.middleInitial")
        val cipherMiddleInitial: String? = null,
        @SerialName("cipher.lastName")
        val cipherLastName: String,
        val cardShipmentDate: String?,
        val paymentInstrumentReferenceId: String?,
        val cardLast4: String,
    )
}
