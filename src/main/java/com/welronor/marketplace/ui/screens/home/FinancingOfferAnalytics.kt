/*
 * Builds analytics payloads for one financing offer as string-keyed maps: a click on its
 * call-to-action and a page view when it opens. Both derive page name, offer id and offer type
 * from the Offer through sanitize.
 */
package com.welronor.marketplace.ui.screens.home

import com.welronor.marketplace.marketplace.Offer
import com.welronor.marketplace.ui.data.DataStore
import com.welronor.marketplace.ui.utils.sanitize

object FinancingOfferAnalytics {
    const val BUTTON_TYPE_LINK = "link"
    const val FINANCING_OFFER = "financing-offer"

    /**
     * The label is trimmed and lowercased, and each run of whitespace becomes one hyphen, so "
     * Apply  Now " yields "apply-now".
     */
    fun financingOfferButtonCtaClicked(offer: Offer, label: String) = mutableMapOf<String, Any>(
        "event_type" to "click",
        "pagekind" to "marketplace",
        "pagefunction" to "view-single-offer",
        "pagename" to offer.brand.name.sanitize() + "-offer-financing",
        "type" to BUTTON_TYPE_LINK,
        "button_title" to label.trim()
            .lowercase()
            .replace("""\s+""".toRegex(), "-"),
        "offer_id" to offer.offerId.sanitize(),
        "offer_type" to offer.offerType.name.sanitize(),
        "deviceOStype" to "mysyfanapp"
    )

    fun financingOfferOpened(offer: Offer) = mutableMapOf<String, Any>("event_type" to "pageview").apply {
        this["pagekind"] = "marketplace"
        this["pagefunction"] = "view-single-offer"
        this["pagesubfunction"] = ""
        this["pagename"] = offer.brand.name.sanitize() + "-offer-financing"
        this["attr"] = FINANCING_OFFER
        this["offer_type"] = offer.offerType.name.sanitize()
        this["offer_id"] = offer.offerId.sanitize() + "|" + "mysyfanapp" + "|" + offer.brand.name.sanitize()
        // A missing stored value becomes an empty string, so the key is always present.
        this["dy_id"] = DataStore.retrieve("dy_id") as String? ?: ""
        this["dy_sessionid"] = DataStore.retrieve("dy_sessionid") as String? ?: ""
    }
}
