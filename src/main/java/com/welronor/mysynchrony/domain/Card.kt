/*
 * Holds a card's cipher name parts, optional shipment date and reference id, and its last four
 * digits.
 */
package com.welronor.mysynchrony.domain

data class Card(
    val cipherFirstName: String,
    val cipherMiddleInitial: String?,
    val cipherLastName: String,
    val cardShipmentDate: String?,
    val paymentInstrumentReferenceId: String?,
    val cardLast4: String,
) {
    companion object
}
