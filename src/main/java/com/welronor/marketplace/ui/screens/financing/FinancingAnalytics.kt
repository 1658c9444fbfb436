/*
 * Builds analytics key/value maps for the financing page. getAnalyticHelper creates a fresh map of
 * common click and page fields. financingPageLaunch and onTileClick each start from that map and
 * add their own entries, so every call returns a new mutable map that callers can extend.
 * onTileClick picks the button type and title by comparing the incoming tile name with the
 * TILENAME constant names.
 */
package com.welronor.marketplace.ui.screens.financing

import com.welronor.marketplace.ui.utils.sanitize

object FinancingAnalytics {
    /**
     * Each constant is a getter that returns the same literal on every read. All of them are
     * visible only within the module.
     */
    internal val PAGE_FUNCTION: String
        get() = "financing-page"
    internal val PAGE_NAME_VIEW: String
        get() = "view"
    internal val TITLE_CREDITCARD: String
        get() = "-creditcard"
    internal val TITLE_NETWORK: String
        get() = "-network"
    internal val TITLE_SEEMORECARDS: String
        get() = "see-more-cards"
    internal val TITLE_VIEWALLNETWORKS: String
        get() = "view-all-networks"
    internal val PAGE_KIND: String
        get() = "marketplace"
    internal val BUTTON: String
        get() = "button"
    internal val LINK: String
        get() = "link"
    internal val BUTTON_TYPE_KEY: String
        get() = "button_type"
    internal val BUTTON_TITLE_KEY: String
        get() = "button_title"
    internal val DEVICE_OS_TYPE_KEY: String
        get() = "deviceOStype"
    internal val DEVICE_OS_TYPE_VALUE: String
        get() = "mysyfanapp"
    internal val TITLE_CARECREDIT: String
        get() = "carecredit-explore"
    internal val TITLE_SEEMOREBRANDS: String
        get() = "see-more-brands"
    internal val TITLE_MASTERCARD: String
        get() = "synchrony-mastercard"
    internal val TITLE_STORELOCATOR: String
        get() = "store-locator"
    internal val TITLE_PAYLATER: String
        get() = "pay-later"
    internal val CLICK: String
        get() = "click"

    /**
     * Callers pass these names as strings. onTileClick compares against toString(), which for an
     * enum is the constant name, e.g. "RETAILCARD".
     */
    enum class TILENAME {
        CARECREDIT,
        STORELOCATOR,
        RETAILCARDSSEEMORE,
        RETAILCARD,
        TOPBRANDSSEEMORE,
        TOPBRANDSSINGLE,
        MASTERCARDS,
        NETWORKVIEWALL,
        NETWORKSINGLE,
        PAYLATER,
    }

    /**
     * Returns four entries: event_type "click", pagekind "marketplace", pagefunction
     * "financing-page" and pagename "view".
     */
    fun getAnalyticHelper(): MutableMap<String, Any> {
        val map = mutableMapOf<String, Any>(
            "event_type" to CLICK,
            "pagekind" to PAGE_KIND
        )
        map["pagefunction"] = PAGE_FUNCTION
        map["pagename"] = PAGE_NAME_VIEW
        return map
    }

    fun financingPageLaunch(): MutableMap<String, Any> {
        val map = getAnalyticHelper()
        // The launch map still carries event_type "click" from the helper. It adds an empty
        // pagesubfunction and the device OS type.
        map["pagesubfunction"] = ""
        map[DEVICE_OS_TYPE_KEY] = DEVICE_OS_TYPE_VALUE
        return map
    }

    fun onTileClick(
        tileName: String,
        brandName: String = "",
        networkName: String = ""
    ): MutableMap<String, Any> {
        val map = getAnalyticHelper()
        // "button" is the default. CARECREDIT, MASTERCARDS and PAYLATER overwrite it with "link".
        // A tileName that matches no case returns the base entries plus button_type "button", with
        // no button_title.
        map[BUTTON_TYPE_KEY] = BUTTON
        when (tileName) {
            TILENAME.CARECREDIT.toString() -> {
                map[BUTTON_TYPE_KEY] = LINK
                map[BUTTON_TITLE_KEY] = TITLE_CARECREDIT
            }

            TILENAME.STORELOCATOR.toString() -> {
                map[BUTTON_TITLE_KEY] = TITLE_STORELOCATOR
            }

            TILENAME.RETAILCARDSSEEMORE.toString() -> {
                map[BUTTON_TITLE_KEY] = TITLE_SEEMORECARDS
            }

            TILENAME.RETAILCARD.toString() -> {
                // The title is the sanitized brand plus a suffix, e.g. a brand that sanitizes to
                // "acme" gives "acme-creditcard".
                map[BUTTON_TITLE_KEY] = "${brandName.sanitize()}$TITLE_CREDITCARD"
                // Only RETAILCARD and TOPBRANDSSINGLE add the device OS type entry to a tile
                // click.
                map[DEVICE_OS_TYPE_KEY] = DEVICE_OS_TYPE_VALUE
            }

            TILENAME.TOPBRANDSSEEMORE.toString() -> {
                map[BUTTON_TITLE_KEY] = TITLE_SEEMOREBRANDS
            }

            TILENAME.TOPBRANDSSINGLE.toString() -> {
                map[BUTTON_TITLE_KEY] = brandName.sanitize()
                map[DEVICE_OS_TYPE_KEY] = DEVICE_OS_TYPE_VALUE
            }

            TILENAME.MASTERCARDS.toString() -> {
                map[BUTTON_TYPE_KEY] = LINK
                map[BUTTON_TITLE_KEY] = TITLE_MASTERCARD
            }

            TILENAME.NETWORKVIEWALL.toString() -> {
                map[BUTTON_TITLE_KEY] = TITLE_VIEWALLNETWORKS
            }

            TILENAME.NETWORKSINGLE.toString() -> {
                // The network title follows the same pattern as the retail card title, e.g. a
                // network that sanitizes to "shop" gives "shop-network".
                map[BUTTON_TITLE_KEY] = "${networkName.sanitize()}$TITLE_NETWORK"
            }

            TILENAME.PAYLATER.toString() -> {
                map[BUTTON_TYPE_KEY] = LINK
                map[BUTTON_TITLE_KEY] = TITLE_PAYLATER
            }
        }
        return map
    }
}
