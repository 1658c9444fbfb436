/*
 * Builds analytics event payloads for personalized offers, as maps from string keys to values, for
 * three cases: a single-offer page view, an offer click from the landing page, and a link-button
 * click on the offer page. Each builder mixes fixed constants with offer fields passed through
 * sanitize. Each also reads three dy_ identifiers from DataStore, using an empty string when one
 * is absent. No state is kept, so every call reads DataStore again and reflects whatever is stored
 * at that moment.
 */
package com.welronor.marketplace.ui.screens.home

import com.welronor.marketplace.marketplace.Offer
import com.welronor.marketplace.ui.data.DataStore
import com.welronor.marketplace.ui.utils.sanitize

object PersonalizedOfferAnalytics {
    const val BUTTON_TITLE_KEY = "button_title"
    const val BUTTON_TYPE_BUTTON = "button"
    const val BUTTON_TYPE_KEY = "button_type"
    const val BUTTON_TYPE_LINK = "link"
    const val CLICK = "click"
    const val DEVICE_OS_TYPE_KEY = "deviceOStype"
    const val DEVICE_OS_TYPE_VALUE = "mysyfanapp"
    const val DY_SLOT_ID = "dy_slot_id"
    const val OFFER = "offer"
    const val OFFER_ID_KEY = "offer_id"
    const val OFFER_TYPE_KEY = "offer_type"
    const val PAGE_FUNCTION_LANDING = "landing-page"
    const val PAGE_FUNCTION_SINGLE_OFFER = "view-single-offer"
    const val PAGE_KIND = "marketplace"
    const val PAGE_NAME_VIEW = "view"
    const val PAGE_VIEW = "pageview"
    const val PERSONALIZED = "personalized"

    /**
     * The sanitized brand name is joined to the constants with hyphens, so a brand that sanitizes
     * to "acme" gives "acme-offer-personalized".
     */
    fun getPageName(brandName: String): String = "${brandName.sanitize()}-$OFFER-$PERSONALIZED"

    /**
     * The page-view payload carries no button, offer-type or device-OS entries, unlike the two
     * click payloads.
     */
    fun personalizedOfferPageLaunch(offer: Offer): Map<String, Any> {
        return mapOf(
            "event_type" to PAGE_VIEW,
            "pagekind" to PAGE_KIND,
            "pagefunction" to PAGE_FUNCTION_SINGLE_OFFER,
            "pagename" to getPageName(offer.brand.name),
            "attr" to PERSONALIZED,
            OFFER_ID_KEY to offer.offerId.sanitize(),
            DY_SLOT_ID to (offer.slotId ?: ""),
            "dy_id" to (DataStore.retrieve<String>("dy_id") ?: ""),
            "dy_sessionid" to (DataStore.retrieve<String>("dy_sessionid") ?: ""),
            "dy_decision_id" to (DataStore.retrieve<String>("dy_decision_id") ?: "")
        )
    }

    /**
     * The page name here is the fixed "view" rather than the brand-derived name, and the button
     * title is built from the brand as "<sanitized brand>-personalized".
     */
    fun personalizedOfferClick(offer: Offer): Map<String, Any> {
        return mapOf(
            "event_type" to CLICK,
            "pagekind" to PAGE_KIND,
            "pagefunction" to PAGE_FUNCTION_LANDING,
            "pagename" to PAGE_NAME_VIEW,
            BUTTON_TYPE_KEY to BUTTON_TYPE_BUTTON,
            BUTTON_TITLE_KEY to "${offer.brand.name.sanitize()}-$PERSONALIZED",
            OFFER_ID_KEY to offer.offerId.sanitize(),
            OFFER_TYPE_KEY to offer.offerType.name.sanitize(),
            DEVICE_OS_TYPE_KEY to DEVICE_OS_TYPE_VALUE,
            DY_SLOT_ID to (offer.slotId ?: ""),
            "dy_id" to (DataStore.retrieve<String>("dy_id") ?: ""),
            "dy_sessionid" to (DataStore.retrieve<String>("dy_sessionid") ?: ""),
            "dy_decision_id" to (DataStore.retrieve<String>("dy_decision_id") ?: "")
        )
    }

    /**
     * The title is stored exactly as passed in, with no sanitize step, while the id and type
     * fields are still sanitized.
     */
    fun personalizedOfferButtonClick(offer: Offer, buttonTitle: String): Map<String, Any> {
        return mapOf(
            "event_type" to CLICK,
            "pagekind" to PAGE_KIND,
            "pagefunction" to PAGE_FUNCTION_SINGLE_OFFER,
            "pagename" to getPageName(offer.brand.name),
            BUTTON_TYPE_KEY to BUTTON_TYPE_LINK,
            BUTTON_TITLE_KEY to buttonTitle,
            OFFER_ID_KEY to offer.offerId.sanitize(),
            OFFER_TYPE_KEY to offer.offerType.name.sanitize(),
            DEVICE_OS_TYPE_KEY to DEVICE_OS_TYPE_VALUE,
            DY_SLOT_ID to (offer.slotId ?: ""),
            "dy_id" to (DataStore.retrieve<String>("dy_id") ?: ""),
            "dy_sessionid" to (DataStore.retrieve<String>("dy_sessionid") ?: ""),
            "dy_decision_id" to (DataStore.retrieve<String>("dy_decision_id") ?: "")
        )
    }
}
