/*
 * Enumerates twelve fixed marketplace feature kinds as a closed set of named constants.
 */
package com.welronor.marketplace.marketplace

enum class FeatureType {
    CATEGORIES,
    FAVOURITES,
    DEALS,
    SEARCH,
    FILTER,
    FEATURED_DEALS,
    BRANDS,
    EXPIRING_SOON,
    SYNCHRONY_NETWORK,
    SEASONAL_OFFERS,
    FEATURED_FINANCING_OFFERS,
    EVERYDAY_VALUE
}
