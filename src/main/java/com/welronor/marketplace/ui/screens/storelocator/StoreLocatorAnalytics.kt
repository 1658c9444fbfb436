/*
 * Builds the analytics payload for a click on the store locator button from fixed string
 * constants.
 */
package com.welronor.marketplace.ui.screens.storelocator

object StoreLocatorAnalytics {

    val CLICK = "click"
    const val PAGE_KIND = "marketplace"
    const val PAGE_FUNCTION = "landing-page"
    const val PAGE_NAME = "view"
    const val BUTTON = "button"
    const val BUTTON_TITLE_KEY = "button_title"
    const val BUTTON_TITLE_VALUE = "store-locator"
    const val BUTTON_TYPE_KEY = "button_type"

    /**
     * Each call returns a new map with six fixed entries, kept in insertion order because
     * mutableMapOf is a LinkedHashMap. Four keys are literals and two come from the constants
     * above.
     */
    fun storeLocatorClicked(): Map<String, Any> {
        return mutableMapOf<String, Any>("event_type" to CLICK, "pagekind" to PAGE_KIND).apply {
            put("pagefunction", PAGE_FUNCTION)
            put("pagename", PAGE_NAME)
            put(BUTTON_TYPE_KEY, BUTTON)
            put(BUTTON_TITLE_KEY, BUTTON_TITLE_VALUE)
        }

    }

}
