/*
 * Query parameter names that DeeplinkHandler reads from deep link URLs.
 */
package com.welronor.marketplace.ui.deeplink

enum class DeeplinkQueryParam(val queryValue: String) {
    QUERY_TYPE("type"),
    QUERY_OFFER_ID("offerID"),
    QUERY_BRAND("brand"),
    QUERY_SCENE("scene")
}
