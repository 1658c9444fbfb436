/*
 * Builds the analytics parameter maps for the network detail screen: one page view, plus click
 * events for actions, category filters, merchants and offers. Every builder starts from
 * baseParams, which adds pagefunction to the shared entries, and then puts its own keys, so its
 * values win over any same-named keys already in the base map.
 */
package com.welronor.marketplace.ui.screens.synchronynetwork

import com.welronor.marketplace.marketplace.Offer
import com.welronor.marketplace.ui.accountsummary.PairMapFactory
import com.welronor.marketplace.ui.utils.sanitize

object SynchronyNetworkScreenAnalytics {
    const val CLICK = "click"
    const val EVENT_TYPE = "pageview"

    private fun baseParams(): MutableMap<String, Any> =
        PairMapFactory.mapFactory("event_type", "click", "pagekind", "marketplace").apply {
            put("pagefunction", "network-details")
        }

    internal fun networkDetailPageView(networkName: String, offers: List<Offer>): Map<String, Any> =
        baseParams().apply {
            // Replaces any event_type value baseParams set, so only this map reports EVENT_TYPE.
            put("event_type", EVENT_TYPE)
            // The page name is the sanitized network name plus "-network"; if sanitize returns
            // "home", it is "home-network".
            put("pagename", networkName.sanitize() + "-network")
            // Each offer becomes "id|mysyfanapp|brand" and the entries are joined by commas. If
            // sanitize leaves offers (a, x) and (b, y) unchanged, the result is
            // "a|mysyfanapp|x,b|mysyfanapp|y"; an empty list gives an empty string.
            put(
                "offer_id",
                offers.joinToString(",") { "${it.offerId.sanitize()}|mysyfanapp|${it.brand.name.sanitize()}" },
            )
        }

    internal fun networkDetailActionClicked(
        networkName: String,
        buttonLabel: String,
        isFindDealers: Boolean = false,
    ): Map<String, Any> =
        baseParams().apply {
            put("pagename", networkName.sanitize() + "-network")
            // buttonLabel is stored as given, while the other builders sanitize their titles.
            put("button_title", buttonLabel)
            // Defaults to false, which gives "button"; find-dealers actions report "link".
            put("button_type", if (isFindDealers) "link" else "button")
        }

    internal fun networkDetailCategorySelected(networkName: String, category: String): Map<String, Any> =
        baseParams().apply {
            put("pagename", networkName.sanitize() + "-network")
            // A category that sanitizes to "sale" gives "sale-filter".
            put("button_title", category.sanitize() + "-filter")
            put("button_type", "button")
        }

    internal fun networkMerchantClicked(networkName: String, merchantName: String): Map<String, Any> =
        baseParams().apply {
            put("pagename", networkName.sanitize() + "-network")
            // Follows the same pattern with "-merchant"; a merchant that sanitizes to "acme" gives
            // "acme-merchant".
            put("button_title", merchantName.sanitize() + "-merchant")
            put("button_type", "button")
        }

    internal fun networkDetailOfferClicked(networkName: String, offer: Offer): Map<String, Any> =
        baseParams().apply {
            put("pagename", networkName.sanitize() + "-network")
            // Uses the same id|mysyfanapp|brand format as each entry in the page view's offer
            // list.
            put("offer_id", "${offer.offerId.sanitize()}|mysyfanapp|${offer.brand.name.sanitize()}")
            // The title comes from the network name, not from the offer.
            put("button_title", networkName.sanitize() + "-offer")
            put("offer_type", offer.offerType)
            put("button_type", "button")
            // This builder is the only one that adds offer_type and deviceOStype.
            put("deviceOStype", "mysyfanapp")
        }
}
