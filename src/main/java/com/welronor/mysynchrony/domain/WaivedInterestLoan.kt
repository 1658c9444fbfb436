/*
 * Groups a promo end date with two optional Money amounts, parcelable.
 */
package com.welronor.mysynchrony.domain

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class WaivedInterestLoan(
    val promoEndDate: String? = null,
    val payOffBalance: Money? = null,
    val paymentAmount: Money? = null
) : Parcelable {
    /**
     * The empty companion gives companion-scoped extension functions a receiver on
     * WaivedInterestLoan.
     */
    companion object
}
