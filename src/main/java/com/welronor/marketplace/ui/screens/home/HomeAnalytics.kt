/*
 * Builds analytics event maps for the marketplace landing page, one function per tracked
 * interaction. Most reuse the three page constants. Click events pair either type/title or
 * button_type with the shared button-title key. marketPlaceLaunch is the only pageview and also
 * adds the stored dy_id and dy_sessionid. Offer fields always pass through sanitize before they
 * are stored.
 */
package com.welronor.marketplace.ui.screens.home

import com.welronor.marketplace.marketplace.Offer
import com.welronor.marketplace.ui.analytics.AnalyticsConstants
import com.welronor.marketplace.ui.data.DataStore
import com.welronor.marketplace.ui.models.Category
import com.welronor.marketplace.ui.models.SynchronyNetwork
import com.welronor.marketplace.ui.utils.sanitize

object HomeAnalytics {
    const val PAGE_KIND = "marketplace"
    const val PAGE_FUNCTION = "landing-page"
    const val PAGE_NAME = "view"

    /**
     * This builder and seeAllFeaturedDealsClicked declare Map as the return type. The other
     * builders return the MutableMap that mutableMapOf creates.
     */
    fun seeAllCategoriesClicked(): Map<String, Any> {
        return mutableMapOf<String, Any>(
            "event_type" to "click",
            "pagekind" to PAGE_KIND,
            "pagefunction" to PAGE_FUNCTION,
            "pagename" to PAGE_NAME,
            "type" to "button",
            "title" to "see-all-category",
            "message" to ""
        )
    }

    fun seeAllFeaturedDealsClicked(): Map<String, Any> {
        return mutableMapOf<String, Any>(
            "event_type" to "click",
            "pagekind" to PAGE_KIND,
            "pagefunction" to PAGE_FUNCTION,
            "pagename" to PAGE_NAME,
            "type" to "button",
            "title" to "see-all-deals",
            "message" to ""
        )
    }

    fun networkCardClicked(network: SynchronyNetwork) = mutableMapOf<String, Any>(
        "event_type" to "click",
        "pagekind" to PAGE_KIND,
        "pagefunction" to PAGE_FUNCTION,
        "pagename" to PAGE_NAME,
        "type" to "button",
        "title" to "${network.network.sanitize()}-network"
    )

    /**
     * Starts with only event_type and fills in the rest inside apply. mutableMapOf keeps insertion
     * order, so event_type stays the first entry.
     */
    fun featuredDealsClicked(offer: Offer) = mutableMapOf<String, Any>("event_type" to "click").apply {
        this["pagekind"] = PAGE_KIND
        this["pagefunction"] = PAGE_FUNCTION
        this["pagename"] = PAGE_NAME
        this["type"] = "button"
        this["title"] = offer.brand.name.sanitize()
        this["offer_id"] = offer.offerId.sanitize()
        this["offer_type"] = offer.offerType.name.sanitize()
        this["deviceOStype"] = "mysyfanapp"
    }

    /**
     * Unlike the card and category clicks, this uses button_type and the shared title key.
     * offer_id joins the sanitized id, the mysyfanapp tag and the sanitized brand with "|", the
     * same per-offer format that createOffersAnalyticString produces.
     */
    fun financingOfferCardClicked(offer: Offer) = mutableMapOf<String, Any>("event_type" to "click").apply {
        this["pagekind"] = PAGE_KIND
        this["pagefunction"] = PAGE_FUNCTION
        this["pagename"] = PAGE_NAME
        this["button_type"] = "button"
        this[AnalyticsConstants.BUTTON_TITLE_KEY] = offer.brand.name.sanitize() + "-offer-financing"
        this["offer_id"] = offer.offerId.sanitize() + "|mysyfanapp|" + offer.brand.name.sanitize()
        this["offer_type"] = offer.offerType.name.sanitize()
        this["deviceOStype"] = "mysyfanapp"
    }

    /**
     * offer_id lists every offer passed in. Each dy_ value is read from DataStore, and a missing
     * or null value becomes an empty string.
     */
    fun marketPlaceLaunch(offers: List<Offer>?) = mutableMapOf<String, Any>(
        "event_type" to "pageview",
        "pagekind" to PAGE_KIND,
        "pagefunction" to PAGE_FUNCTION,
        "pagesubfunction" to "",
        "pagename" to PAGE_NAME,
        "attr" to "",
        "offer_id" to createOffersAnalyticString(offers),
        "dy_id" to (DataStore.retrieve("dy_id") as String? ?: ""),
        "dy_sessionid" to (DataStore.retrieve("dy_sessionid") as String? ?: "")
    )

    /**
     * Same shape as financingOfferCardClicked; only the title suffix differs.
     */
    fun premiumOfferClicked(offer: Offer) = mutableMapOf<String, Any>("event_type" to "click").apply {
        this["pagekind"] = PAGE_KIND
        this["pagefunction"] = PAGE_FUNCTION
        this["pagename"] = PAGE_NAME
        this["button_type"] = "button"
        this[AnalyticsConstants.BUTTON_TITLE_KEY] = offer.brand.name.sanitize() + "-premium"
        this["offer_id"] = offer.offerId.sanitize() + "|mysyfanapp|" + offer.brand.name.sanitize()
        this["offer_type"] = offer.offerType.name.sanitize()
        this["deviceOStype"] = "mysyfanapp"
    }

    /**
     * Writes page values as literals equal to the constants, so changing PAGE_KIND, PAGE_FUNCTION
     * or PAGE_NAME leaves this event unchanged.
     */
    fun bankTileClicked() = mutableMapOf<String, Any>(
        "event_type" to "click",
        "pagekind" to "marketplace",
        "pagefunction" to "landing-page",
        "pagename" to "view",
        "button_type" to "link",
        "button_title" to "synchrony-bank"
    )

    fun seeAllNetworkComponentClicked() = mutableMapOf<String, Any>(
        "event_type" to "click",
        "pagekind" to PAGE_KIND,
        "pagefunction" to PAGE_FUNCTION,
        "pagename" to PAGE_NAME,
        "type" to "button",
        "title" to "view-all-networks",
        "message" to ""
    )

    fun categoryClicked(category: Category) = mutableMapOf<String, Any>(
        "event_type" to "click",
        "pagekind" to PAGE_KIND,
        "pagefunction" to PAGE_FUNCTION,
        "pagename" to PAGE_NAME,
        "type" to "button",
        "title" to category.name.sanitize(),
        "message" to ""
    )

    fun AiSearchComponentClicked() = mutableMapOf<String, Any>(
        "event_type" to "click",
        "pagekind" to PAGE_KIND,
        "pagefunction" to PAGE_FUNCTION,
        "pagename" to PAGE_NAME,
        "type" to "button",
        "title" to "search-product-ai"
    )

    /**
     * A null or empty list gives "". Otherwise there is one entry per offer, in list order, joined
     * by commas with no trailing separator. For example, two offers give
     * "idA|mysyfanapp|brandA,idB|mysyfanapp|brandB", with each part sanitized.
     */
    internal fun createOffersAnalyticString(offers: List<Offer>?): String {
        val list = mutableListOf<String>()
        offers
            ?.forEach { item ->
                list.add(
                    item.offerId.sanitize() + "|mysyfanapp|" + item.brand.name.sanitize()
                )
            }
        return list.joinToString(",")
    }
}
