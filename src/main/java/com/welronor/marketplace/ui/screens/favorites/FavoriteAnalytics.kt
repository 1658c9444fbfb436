/*
 * Builds analytics parameter maps for favorite-related screen views and button clicks on the
 * favorites list, offer details and offer list screens. Each builder starts from a new base map of
 * click defaults, then adds or overwrites keys; a later put with the same key replaces the base
 * value. Brand and offer type names pass through sanitize before they go into titles and fields.
 * Nothing is kept between calls, and each call returns its own map.
 */
package com.welronor.marketplace.ui.screens.favorites

import com.welronor.marketplace.marketplace.Offer
import com.welronor.marketplace.ui.utils.sanitize

internal object FavoriteAnalytics {
    const val EVENT_TYPE = "pageview"

    internal fun viewFavoriteListScreen(
        favoriteOffersList: List<String>
    ): Map<String, Any> = createBaseParams().apply {
        // Replaces the base "click" value, so this is the only builder that reports a page view.
        put("event_type", EVENT_TYPE)
        put("pagefunction", "favorites-list")
        put("pagesubfunction", "")
        put("pagename", "view")
        // Stores the whole list of ids as one value, where the click builders store a single
        // offerId.
        put("offer_id", favoriteOffersList)
    }

    internal fun clickOfferInFavoriteListScreen(offer: Offer): Map<String, Any> = createBaseParams().apply {
        put("pagefunction", "favorites-list")
        put("pagename", "view")
        put("button_type", "button")
        put("button_title", offer.brand.name.sanitize())
        put("offer_id", offer.offerId)
        put("offer_type", offer.offerType.name.sanitize())
        put("deviceOStype", "myexampleanapp")
    }

    internal fun favoriteOfferInOfferDetailsScreen(
        isFavorite: Boolean,
        offer: Offer,
    ): Map<String, Any> = createBaseParams().apply {
        put("pagefunction", "view-single-offer")
        put("pagename", offer.brand.name.sanitize().plus("-offer"))
        put("button_type", "button")
        // The suffix follows the new state: a sanitized brand of "acme" with isFavorite false
        // gives "acme-removefavorite".
        put(
            "button_title",
            offer.brand.name.sanitize().plus(if (isFavorite) "-favorite" else "-removefavorite")
        )
        put("offer_id", offer.offerId)
        put("offer_type", offer.offerType.name.sanitize())
        put("deviceOStype", "myexampleanapp")
    }

    internal fun favoriteOfferInOfferListScreen(
        headerTitle: String,
        isFavorite: Boolean,
        offer: Offer,
    ): Map<String, Any> = createBaseParams().apply {
        // No pagefunction is set here, so the base "view-offers" stays; a header title "Top" gives
        // the pagename "Top-deals".
        put("pagename", headerTitle.plus("-deals"))
        put("button_type", "button")
        put(
            "button_title",
            offer.brand.name.sanitize().plus(if (isFavorite) "-favorite" else "-removefavorite")
        )
        put("offer_id", offer.offerId)
        put("offer_type", offer.offerType.name.sanitize())
        put("deviceOStype", "myexampleanapp")
    }

    internal fun unfavoriteOfferInFavoriteListScreen(
        offer: Offer,
    ): Map<String, Any> = createBaseParams().apply {
        put("pagefunction", "favorites-list")
        put("pagename", "view")
        put("button_type", "button")
        put("button_title", offer.brand.name.sanitize().plus("-removefavorite"))
        put("offer_id", offer.offerId)
        put("offer_type", offer.offerType.name.sanitize())
        put("deviceOStype", "myexampleanapp")
    }

    // Common click parameters shared by every favorites event; callers override entries as needed.
    private fun createBaseParams(): MutableMap<String, Any> = mutableMapOf(
        "event_type" to "click",
        "pagekind" to "marketplace",
        "pagefunction" to "view-offers",
        "pagename" to "view",
    )
}
