/*
 * Builds analytics event payloads for the seasonal offers screens as insertion-ordered maps, so
 * keys come out in the order they are written here. Each function returns a fresh map and keeps no
 * state between calls. Offer-based events share an offer_id built as the sanitized offer id, the
 * literal "|mysyfanapp|", then the sanitized brand name. Both pageview builders read dy_id and
 * dy_sessionid from DataStore at call time, so each payload carries whatever those keys hold at
 * that moment.
 */
package com.welronor.marketplace.ui.screens.seasonal

import com.welronor.marketplace.marketplace.Offer
import com.welronor.marketplace.ui.data.DataStore
import com.welronor.marketplace.ui.utils.sanitize

object SeasonalOffersAnalytics {

    /**
     * Click on the apply link of a single seasonal offer; pagename uses the brand name without
     * passing it through sanitize.
     */
    fun seasonalApplyLinkClicked(offer: Offer): Map<String, Any?> = linkedMapOf(
        "event_type" to "click",
        "pagekind" to "marketplace",
        "pagefunction" to "view-single-offer",
        "pagename" to "${offer.brand.name}-offer-seasonal",
        "button_type" to "link",
        "button_title" to "apply",
        "offer_id" to "${offer.offerId.sanitize()}|mysyfanapp|${offer.brand.name.sanitize()}",
        "offer_type" to offer.offerType.name.sanitize(),
        "deviceOStype" to "mysyfanapp"
    )

    /**
     * Pageview for the landing page, listing every shown offer in one comma-joined offer_id; for
     * example, offers (id "a", brand "b") and (id "c", brand "d") give
     * "a|mysyfanapp|b,c|mysyfanapp|d". A null list and an empty list both yield an empty string.
     */
    fun seasonalOffersLandingPageView(seasonal: List<Offer>?): Map<String, Any?> = linkedMapOf(
        "event_type" to "pageview",
        "pagekind" to "marketplace",
        "pagefunction" to "landing-page",
        "pagesubfunction" to "",
        "pagename" to "view",
        "attr" to "",
        "offer_id" to (
            seasonal?.joinToString(",") { offer ->
                offer.offerId.sanitize() +
                    "|mysyfanapp|" + offer.brand.name.sanitize()
            } ?: ""
        ),
        "dy_id" to (
            DataStore.retrieve("dy_id") as String? ?: ""
        ),
        "dy_sessionid" to (
            DataStore.retrieve("dy_sessionid") as String? ?: ""
        )
    )

    /**
     * Same shape as the apply-link event, but with button type "button", title "pre-qualify" and
     * an empty message field.
     */
    fun seasonalPrequalifiedOfferClicked(offer: Offer): Map<String, Any?> = linkedMapOf(
        "event_type" to "click",
        "pagekind" to "marketplace",
        "pagefunction" to "view-single-offer",
        "pagename" to "${offer.brand.name}-offer-seasonal",
        "button_type" to "button",
        "button_title" to "pre-qualify",
        "message" to "",
        "offer_id" to "${offer.offerId.sanitize()}|mysyfanapp|${offer.brand.name.sanitize()}",
        "offer_type" to offer.offerType.name.sanitize(),
        "deviceOStype" to "mysyfanapp"
    )

    /**
     * Fired from the landing page, so the page fields are the landing-page ones while button_title
     * carries the sanitized brand name.
     */
    fun seasonalSingleOfferClicked(offer: Offer): Map<String, Any?> = linkedMapOf(
        "event_type" to "click",
        "pagekind" to "marketplace",
        "pagefunction" to "landing-page",
        "pagename" to "view",
        "button_type" to "button",
        "button_title" to "${offer.brand.name.sanitize()}-seasonal",
        "offer_id" to "${offer.offerId.sanitize()}|mysyfanapp|${offer.brand.name.sanitize()}",
        "offer_type" to offer.offerType.name.sanitize(),
        "deviceOStype" to "mysyfanapp"
    )

    fun seasonalSingleOfferLinkDetailClicked(offer: Offer): Map<String, Any?> = linkedMapOf(
        "event_type" to "click",
        "pagekind" to "marketplace",
        "pagefunction" to "view-single-offer",
        "pagename" to "${offer.brand.name.sanitize()}-offer-seasonal",
        "button_type" to "link",
        "button_title" to "get-details",
        "offer_type" to offer.offerType.name.sanitize(),
        "offer_id" to "${offer.offerId.sanitize()}|mysyfanapp|${offer.brand.name.sanitize()}",
        "deviceOStype" to "mysyfanapp"
    )

    /**
     * The caller-supplied title goes into button_title exactly as given, with no sanitize step.
     */
    fun seasonalSingleOfferShopClicked(offer: Offer, title: String): Map<String, Any?> = linkedMapOf(
        "event_type" to "click",
        "pagekind" to "marketplace",
        "pagefunction" to "view-single-offer",
        "pagesubfunction" to "",
        "pagename" to "${offer.brand.name.sanitize()}-offer-seasonal",
        "button_type" to "link",
        "button_title" to title,
        "offer_type" to offer.offerType.name.sanitize(),
        "offer_id" to "${offer.offerId.sanitize()}|mysyfanapp|${offer.brand.name.sanitize()}",
        "deviceOStype" to "mysyfanapp"
    )

    /**
     * Single-offer pageview; like the landing-page view it reads dy_id and dy_sessionid from
     * DataStore at call time.
     */
    fun seasonalSingleOfferViewed(offer: Offer): Map<String, Any?> = linkedMapOf(
        "event_type" to "pageview",
        "pagekind" to "marketplace",
        "pagefunction" to "view-single-offer",
        "pagesubfunction" to "",
        "pagename" to "${offer.brand.name.sanitize()}-offer-seasonal",
        "attr" to "seasonal-offer",
        "offer_id" to "${offer.offerId.sanitize()}|mysyfanapp|${offer.brand.name.sanitize()}",
        "dy_id" to (
            DataStore.retrieve("dy_id") as String? ?: ""
        ),
        "dy_sessionid" to (
            DataStore.retrieve("dy_sessionid") as String? ?: ""
        )
    )

    /**
     * Takes no offer, so this payload has neither offer_id nor offer_type.
     */
    fun seeAllSeasonalOffersClicked(): Map<String, Any?> = linkedMapOf(
        "event_type" to "click",
        "pagekind" to "marketplace",
        "pagefunction" to "landing-page",
        "pagename" to "view",
        "button_type" to "button",
        "button_title" to "view-all-seasonal",
        "message" to ""
    )
}
