/*
 * Holds the string keys and values for analytics event payloads as compile-time constants in a
 * stateless object; some values, such as PREMIUM and DEALS, begin with a hyphen.
 */
package com.welronor.marketplace.ui.analytics

object AnalyticsConstants {

    const val BUTTON = "button"

    const val BUTTON_TYPE_KEY = "button_type"
    const val TITLE_KEY = "button_title"
    /**
     * Reads TITLE_KEY on every access, so it always equals "button_title"; as a getter and not a
     * const, it cannot be used where a constant expression is required.
     */
    internal val BUTTON_TITLE_KEY: kotlin.String
        get() = TITLE_KEY


    const val PAGE_VIEW = "pageview"
    const val OFFER_ID_KEY = "offer_id"
    const val OFFER_TYPE_KEY = "offer_type"
    const val PAGE_KIND = "marketplace"
    const val PAGE_FUNCTION = "landing-page"
    const val DEVICE_OS_TYPE_KEY = "deviceOStype"
    const val DEVICE_OS = "myacmeanapp"
    const val CLICK = "click"
    /**
     * Holds the same "button_type" string as BUTTON_TYPE_KEY; editing only one of them makes the
     * two keys differ.
     */
    const val TYPE_KEY = "button_type"
    const val LINK = "link"
    const val VIEW = "view"
    const val VIEW_SINGLE_OFFER = "view-single-offer"
    const val FILTERED = "filtered"
    const val SEASONAL_OFFERS = "seasonaloffers"
    const val EXPIRING_SOON = "expiringsoon"
    const val EVERYDAY_VALUE = "everydayvalue"
    const val PREMIUM = "-premium"
    const val DEALS = "-deals"
    const val GET_DETAILS = "get-details"
    const val OFFER_FINANCING = "-offer-financing"
    const val OFFER_PREMIUM = "-offer-premium"
    const val PREMIUM_OFFER = "premium-offer"
    const val FEATURED_FINANCING_OFFERS = "financingoffers"
}
