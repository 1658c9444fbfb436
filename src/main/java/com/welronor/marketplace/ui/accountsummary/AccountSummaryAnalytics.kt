/*
 * Builds the key-value maps sent as analytics events for an offer on the account summary screen:
 * viewing a single offer, tapping its view button, and tapping a referral link. Each builder fills
 * a new insertion-ordered map with the same four base keys, then adds offer fields and the keys
 * that tell the events apart.
 */
package com.welronor.marketplace.ui.accountsummary

import com.welronor.marketplace.marketplace.Offer
import com.welronor.marketplace.ui.utils.sanitize

object AccountSummaryAnalytics {
    const val CLICK = "click"
    const val EVENT_TYPE = "pageview"
    /**
     * The later assignments overwrite CLICK and "accountsummary", so this map ends with event_type
     * "pageview" and pagefunction "as-view-single-offer"; pagename is the sanitized brand name
     * followed by "-offer".
     */
    internal fun accountSummaryPageViewed(offer: Offer): Map<String, Any> =
        mutableMapOf<String, Any>().apply {
            this["event_type"] = CLICK
            this["pagekind"] = "marketplace"
            this["pagefunction"] = "accountsummary"
            this["deviceOStype"] = "mysyfanapp"
            // replaces the values set above, keeping the key order
            this["event_type"] = EVENT_TYPE
            this["pagefunction"] = "as-view-single-offer"
            this["pagename"] = "${offer.brand.name.sanitize()}-offer"
            this["offer_id"] = offer.offerId
            this["offer_type"] = offer.offerType.name
        }

    /**
     * Unlike the other builders, this one keeps event_type "click" and pagefunction
     * "accountsummary", uses the fixed pagename "view" and sends the sanitized brand name as
     * button_title.
     */
    internal fun accountSummaryOfferViewedClicked(offer: Offer): Map<String, Any> =
        mutableMapOf<String, Any>().apply {
            this["event_type"] = CLICK
            this["pagekind"] = "marketplace"
            this["pagefunction"] = "accountsummary"
            this["deviceOStype"] = "mysyfanapp"
            this["button_type"] = "button"
            this["button_title"] = offer.brand.name.sanitize()
            this["offer_id"] = offer.offerId
            this["pagename"] = "view"
            this["offer_type"] = offer.offerType.name
        }

    /**
     * The caller's button title is sanitized the same way as the brand name, and button_type
     * "link" separates this event from the view-button tap.
     */
    internal fun accountSummaryReferralLinkClicked(
        buttonTitle: String,
        offer: Offer
    ): Map<String, Any> = mutableMapOf<String, Any>(
        "event_type" to CLICK,
        "pagekind" to "marketplace",
        "pagefunction" to "accountsummary",
        "deviceOStype" to "mysyfanapp",
        // replaces the value above, keeping the key order
        "pagefunction" to "as-view-single-offer",
        "pagename" to "${offer.brand.name.sanitize()}-offer",
        "button_title" to buttonTitle.sanitize(),
        "button_type" to "link",
        "offer_id" to offer.offerId,
        "offer_type" to offer.offerType.name
    )
}
