/*
 * Builds analytics payloads for the search screens. Each function returns a new mutable map of
 * string keys to values, filled from the shared constants below, the arguments and, for page
 * views, identifiers read from DataStore. Callers pass the map to the analytics helper together
 * with an event name, as SearchViewModel does, so keys a caller adds affect only that one map.
 * User-supplied text such as brand names goes through sanitize before it is stored.
 */
package com.welronor.marketplace.ui.screens.search

import com.welronor.marketplace.marketplace.Offer
import com.welronor.marketplace.ui.data.DataStore
import com.welronor.marketplace.ui.utils.sanitize

/**
 * The constants are the values sent under keys such as event_type, pagekind, pagefunction and
 * pagename, so changing one changes every payload that uses it.
 */
object SearchAnalytics {
    const val CLICK = "click"
    const val BUTTON_TYPE_BUTTON = "button"
    const val PAGE_FUNCTION_LANDING = "landing-page"
    const val PAGE_FUNCTION_FILTER = "search-filter"
    const val PAGE_NAME_FILTER = "filter-modal"
    const val PAGE_NAME_SEARCHVIEW = "search-view"
    const val PAGE_NAME_SEARCH = "view"
    const val BUTTON_TYPE = "search"
    const val PAGE_VIEW = "pageview"
    const val PAGE_KIND = "marketplace"
    const val PAGE_SUBFUNCTION = ""

    /**
     * Unlike the other click payloads, this one reports the landing page function together with
     * the plain view page name.
     */
    fun searchBrandClicked(brandName: String): MutableMap<String, Any?> {
        val payload = mutableMapOf<String, Any?>()
        payload["event_type"] = CLICK
        payload["pagekind"] = PAGE_KIND
        payload["pagefunction"] = PAGE_FUNCTION_LANDING
        payload["pagename"] = PAGE_NAME_SEARCH
        payload["button_type"] = BUTTON_TYPE
        payload["button_title"] = brandName.sanitize()
        return payload
    }

    fun filterButtonClicked(): MutableMap<String, Any?> {
        val payload = mutableMapOf<String, Any?>()
        payload["event_type"] = PAGE_VIEW
        payload["pagekind"] = PAGE_KIND
        payload["pagefunction"] = PAGE_FUNCTION_FILTER
        payload["pagesubfunction"] = PAGE_SUBFUNCTION
        payload["pagename"] = PAGE_NAME_FILTER
        // The stored value is cast to String?, so a missing or null entry falls back to an empty
        // value. A stored value of any other type would throw ClassCastException.
        payload["dy_id"] = DataStore.retrieve("dy_id") as String? ?: ""
        payload["dy_sessionid"] = DataStore.retrieve("dy_sessionid") as String? ?: ""
        return payload
    }

    fun aiSearchComponentClicked(): MutableMap<String, Any?> {
        val payload = mutableMapOf<String, Any?>()
        payload["event_type"] = CLICK
        payload["pagekind"] = PAGE_KIND
        payload["pagefunction"] = PAGE_FUNCTION_FILTER
        payload["pagename"] = PAGE_NAME_SEARCHVIEW
        payload["type"] = BUTTON_TYPE_BUTTON
        payload["title"] = "search-product-ai"
        return payload
    }

    fun trackSearchViewPageLaunch(offers: List<Offer>?): MutableMap<String, Any?> {
        return mutableMapOf<String, Any?>().apply {
            put("event_type", PAGE_VIEW)
            put("pagekind", PAGE_KIND)
            put("pagefunction", PAGE_FUNCTION_FILTER)
            put("pagesubfunction", PAGE_SUBFUNCTION)
            put("pagename", PAGE_NAME_SEARCHVIEW)
            // Each offer becomes id|mysyfanapp|brand, and the entries are joined with commas. For
            // offers A1 of brand X and B2 of brand Y, with sanitize leaving them unchanged, this
            // gives A1|mysyfanapp|X,B2|mysyfanapp|Y. A null or empty list gives an empty value.
            put(
                "offer_id",
                offers?.map { "${it.offerId.sanitize()}|mysyfanapp|${it.brand.name.sanitize()}" }
                    ?.joinToString(",") ?: ""
            )
            put("dy_id", DataStore.retrieve("dy_id") as String? ?: "")
            put("dy_sessionid", DataStore.retrieve("dy_sessionid") as String? ?: "")
        }
    }

    fun trackRecentlyViewedOffersClicked(offer: Offer): MutableMap<String, Any?> {
        val dataOutput = mutableMapOf<String, Any?>()
        with(dataOutput) {
            put("event_type", CLICK)
            put("pagekind", PAGE_KIND)
            put("pagefunction", PAGE_FUNCTION_FILTER)
            put("pagename", PAGE_NAME_SEARCHVIEW)
            put("button_type", BUTTON_TYPE_BUTTON)
            put("button_title", offer.brand.name.sanitize())
            // The id goes in as stored, and offer_type takes the name of the offer's type.
            put("offer_id", offer.offerId)
            put("offer_type", offer.offerType.name)
            put("deviceOStype", "mysyfanapp")
        }
        return dataOutput
    }

    fun trackPartnerBrandsClicked(brandName: String): MutableMap<String, Any?> {
        val _dataOutput = mutableMapOf<String, Any?>()
        with(_dataOutput) {
            put("event_type", CLICK)
            put("pagekind", PAGE_KIND)
            put("pagefunction", PAGE_FUNCTION_FILTER)
            put("pagename", PAGE_NAME_SEARCHVIEW)
            put("button_type", BUTTON_TYPE_BUTTON)
            put("button_title", brandName.sanitize())
        }
        return _dataOutput
    }
}
