/*
 * Builds the analytics event payloads for a sticky apply modal: a page view when it opens, and a
 * click when its apply-now or exit button is pressed. Each function returns a new mutable map that
 * the caller owns. The maps are filled from the shared constants so key names and values match
 * across events. All three take the page name and offer id from the given offer, and only the
 * launch event also reads stored identifiers.
 */
package com.welronor.marketplace.ui.screens.offers.inAppWebView

import com.welronor.marketplace.marketplace.Offer
import com.welronor.marketplace.ui.data.DataStore
import com.welronor.marketplace.ui.utils.sanitize

object StickyApplyAnalytics {
    const val PAGE_KIND = "marketplace"
    const val PAGE_FUNCTION = "sticky-apply"
    const val BUTTON_TYPE_KEY = "button_type"
    const val BUTTON_TITLE_KEY = "button_title"
    const val OFFER_ID_KEY = "offer_id"

    const val BUTTON_TYPE = "button"

    const val PAGE_VIEW = "pageview"
    const val CLICK = "click"
    const val APPLY = "apply"

    const val TITLE_APPLY_NOW = "apply-now"
    const val TITLE_EXIT = "exit"


    /**
     * The page-view payload also carries empty subfunction and attr entries and two identifiers
     * read from DataStore; a null lookup result becomes an empty string, so those keys are always
     * present.
     */
    fun stickyApplyModalLaunch(offer: Offer): MutableMap<String, Any?> {
        val eventData = mutableMapOf<String, Any?>()
        eventData["event_type"] = PAGE_VIEW
        eventData["pagekind"] = PAGE_KIND
        eventData["pagefunction"] = PAGE_FUNCTION
        eventData["pagesubfunction"] = ""
        // If sanitize turns the brand name into "acme", the page name is "acme-apply"; both click
        // events build it the same way.
        eventData["pagename"] = "${offer.brand.name.sanitize()}-apply"

        eventData["attr"] = ""
        eventData[OFFER_ID_KEY] = offer.offerId.sanitize()
        eventData["dy_id"] = DataStore.retrieve("dy_id") as String? ?: ""
        eventData["dy_sessionid"] = DataStore.retrieve("dy_sessionid") as String? ?: ""
        return eventData
    }

    fun stickyApplyNowButtonClick(offer: Offer): MutableMap<String, Any?> {
        val eventData = mutableMapOf<String, Any?>()
        eventData["event_type"] = CLICK
        eventData["pagekind"] = PAGE_KIND
        eventData["pagefunction"] = PAGE_FUNCTION
        eventData["pagename"] = "${offer.brand.name.sanitize()}-apply"

        eventData[BUTTON_TYPE_KEY] = BUTTON_TYPE
        eventData[BUTTON_TITLE_KEY] = TITLE_APPLY_NOW
        eventData[OFFER_ID_KEY] = offer.offerId.sanitize()

        return eventData
    }
    fun stickyApplyXButtonClick(offer: Offer): MutableMap<String, Any?> {
        val eventData = mutableMapOf<String, Any?>()
        eventData["event_type"] = CLICK
        eventData["pagekind"] = PAGE_KIND
        eventData["pagefunction"] = PAGE_FUNCTION
        eventData["pagename"] = "${offer.brand.name.sanitize()}-apply"

        eventData[BUTTON_TYPE_KEY] = "button"
        eventData[BUTTON_TITLE_KEY] = TITLE_EXIT
        eventData[OFFER_ID_KEY] = offer.offerId.sanitize()

        return eventData
    }
}
