/*
 * Describes one payment instrument on an account by reference id, category and last four
 * characters, with frozen and active flags.
 */
package com.welronor.mysynchrony.domain

data class AccountPaymentInstrument(
    val customerFrozen: Boolean,
    val paymentInstrumentReferenceId: String,
    val paymentInstrumentCategory: PaymentInstrumentCategory,
    val paymentInstrumentLast4: String,
    /** False for a terminated instrument. */
    val isActive: Boolean = true,
) {
    companion object
}
