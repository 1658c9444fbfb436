/*
 * Parcelable card activation state: cards, eligibility, income requirement (nullable, so it may be
 * unset), banner visibility and an optional error. Parcelize requires SimpleCard to be parcelable
 * as well.
 */
package com.welronor.mysynchrony.domain

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CardActivationModel(
    val cards: List<SimpleCard>,
    val eligible: Boolean,
    val incomeRequired: Boolean?,
    val isCardActivationBannerVisible: Boolean,
    val cardActivationError: CardActivationError?,
) : Parcelable {
    companion object
}
