/*
 * Three offer categories, each paired with a fixed label string in queryValue.
 */
package com.welronor.marketplace.marketplace

enum class OfferType(val queryValue: String) {
    DEALS("Deals"),
    FINANCING_OFFERS("Financing Offers"),
    EVERYDAY_VALUE("Everyday Value")
}
