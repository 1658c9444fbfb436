/*
 * Values of the scene query parameter that DeeplinkHandler maps to navigation events.
 */
package com.welronor.marketplace.ui.deeplink

enum class DestinationRoute(val queryValue: String) {
    NETWORK_LIST("networklist"),
    CATEGORY_RESULTS("categorylist"),
    SPECIFIC_AD_OFFER("offer"),
    PARTNER_BRAND_OFFER("brandofferlist"),
    EXPIRING_SOON_LIST("expiringsoonlist"),
    FEATURED_DEALS_LIST("featureddeals")
}
