/*
 * Lightweight parcelable card that holds a mutable selection flag and a display number, which is
 * built from the last four digits through a string resource.
 */
package com.welronor.mysynchrony.domain

import android.os.Parcelable

import com.welronor.mysynchrony.R
import com.welronor.mysynchrony.utils.ResourceProvider

import kotlinx.parcelize.Parcelize

@Parcelize
data class SimpleCard(
    val cardLast4: String = "",
    val paymentInstrumentReferenceId: String? = null,
    val formattedCardNumber: String = "",
    var isSelected: Boolean = false
) : Parcelable {

    companion object {
        /**
         * Copies the last four digits and reference id from Card and fills formattedCardNumber by
         * passing those digits into the my_synchrony_formatted_number resource.
         */
        fun fromCard(card: Card, resourceProvider: ResourceProvider): SimpleCard {
            return SimpleCard(
                cardLast4 = card.cardLast4,
                paymentInstrumentReferenceId = card.paymentInstrumentReferenceId,
                formattedCardNumber = resourceProvider.getString(R.string.my_synchrony_formatted_number, card.cardLast4 ),
                isSelected = false
            )
        }
    }
    /**
     * Does the same formatting from raw fields, leaving isSelected at its default false.
     */
    constructor(
        cardLast4: String,
        paymentInstrumentReferenceId: String?,
        resourceProvider: ResourceProvider
    ) : this(
        cardLast4,
        paymentInstrumentReferenceId,
        resourceProvider.getString(R.string.my_synchrony_formatted_number, cardLast4)
    )
}
