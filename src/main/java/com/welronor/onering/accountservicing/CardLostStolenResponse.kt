/*
 * Holds the result of a lost or stolen card report, where every field may be null.
 */
package com.welronor.onering.accountservicing

data class CardLostStolenResponse(
    val paymentInstrumentLast4: String?,
    val paymentInstrumentReferenceId: String?,
    val message: String?
)
