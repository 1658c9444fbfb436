/*
 * Holds optional promotional loan terms that all default to null, so an empty instance is valid.
 */
package com.welronor.mysynchrony.domain

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class IntroRateLoan(
    val promoStatus: List<String>? = null,
    val promoMonthlyPaymentAmount: Money? = null,
    val promoLoanTerm: String? = null,
    val promoInterestRate: String? = null,
    val promoExpiryDate: String? = null,
    val promoLastPaymentDueDate: String? = null,
): Parcelable {
    companion object
}
