/*
 * Builds the analytics maps for a premium offer: a pageview map for when its details page is shown
 * and a click map for when a button on that page is tapped. Both maps take pagename and offer_id
 * from the offer's brand name and offer id, and each call returns a new mutable map.
 */
package com.welronor.marketplace.ui.screens.premium

import com.welronor.marketplace.marketplace.Offer
import com.welronor.marketplace.ui.analytics.AnalyticsConstants
import com.welronor.marketplace.ui.utils.sanitize

/**
 * Builds the analytics event maps for premium offer screens and user interactions.
 */
object PremiumOfferAnalytics {

    /**
     * Premium offer details page viewed event.
     */
    fun premiumOfferDetailsViewed(offer: Offer): MutableMap<String, Any?> {
        // The brand name is read once and used for both pagename and offer_id.
        val offerName = offer.brand.name
        return mutableMapOf<String, Any?>("event_type" to "pageview").apply {
            put("pagekind", "marketplace")
            put("pagefunction", "view-single-offer")
            put("pagesubfunction", "")
            put("pagename", "${offerName.sanitize()}-offer-premium")
            put("attr", "premium-offer")
            put("offer_id", "${offer.offerId.sanitize()}|mysyfanapp|${offerName.sanitize()}")
        }
    }
    /**
    * Premium offer button clicked event
    */
    fun premiumOffersButtonClicked(
        buttonName: String,
        offer: Offer
    ) : MutableMap<String, Any?> {
       // pagekind, pagefunction and offer_id are built exactly as in the pageview map above.
       return mutableMapOf<String, Any?>(
            "event_type" to "click",
           "pagekind" to "marketplace",
           "pagefunction" to "view-single-offer",
           "pagename" to "${offer.brand.name}-offer-premium",
            "button_type" to "link",
           AnalyticsConstants.BUTTON_TITLE_KEY to buttonName,
           "offer_id" to "${offer.offerId.sanitize()}|mysyfanapp|${offer.brand.name.sanitize()}",
           "offer_type" to offer.offerType.name.sanitize(),
           "deviceOStype" to "mysyfanapp"
        )
    }


}
