/*
 * Builds route placeholder tokens by wrapping each constant's name in braces.
 */
package com.welronor.marketplace.ui.screens.home

enum class RoutePlaceholder {
    CATEGORY, NETWORK, SEARCH, PARTNER_BRAND;

    val placeholder: String
        get() = "{${this.name}}"
}
