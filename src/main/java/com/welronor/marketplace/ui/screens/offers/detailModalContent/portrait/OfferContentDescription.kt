/*
 * Semantics block that builds an accessibility content description from a label and the offer's
 * brand name, separated by a space.
 */
package com.welronor.marketplace.ui.screens.offers.detailModalContent.portrait

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import com.welronor.marketplace.marketplace.Offer

internal class OfferContentDescription(private val label: String?, private val offer: Offer) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        // In string concatenation a null label becomes the text "null".
        receiver.contentDescription = "" + this@OfferContentDescription.label + " " + this@OfferContentDescription.offer.brand.name + ""
    }
}
