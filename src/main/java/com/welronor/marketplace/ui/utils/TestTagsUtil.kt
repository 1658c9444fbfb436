/*
 * Keeps the tag strings used to label and locate UI elements as compile-time constants, so the
 * element and anything that finds it refer to one shared value.
 */
package com.welronor.marketplace.ui.utils

object TestTagsUtil {
    /**
     * Some values are spaced phrases while others are snake_case. Tag lookups compare the exact
     * string, so a value's spelling, spacing and case all matter.
     */
    const val PARTNER_BRANDS = "Partner Brands"
    const val PREMIUM_OFFER_GRAPHIC_IMAGE = "premium_offer_graphic_image"
    const val AI_SEARCH_CARD = "ai_search_card"
    const val RETAIL_IMAGE = "retail_image"
    const val LIFESTYLE_IMAGE = "lifestyle_image"
    const val BUY_NOW_PAY_LATER_IMAGE = "buy_now_pay_later_image"
    const val CREDIT_CARD_IMAGE = "credit_card_image"
    const val FEATURED_CARD_ICON = "featured_card_icon"
    const val GET_DETAILS_ARROW_ICON = "get_details_arrow_icon"
    const val DISCLAIMER_ICON = "disclaimer_icon"
    const val EXPLORE_NOW_ICON = "explore_now_icon"
    const val START_SEARCHING_ICON = "start_searching_icon"
    const val EMPTY_FAVORITES_IMAGE = "empty_favorites_image"
    const val AI_SEARCH_CARD_IMAGE = "ai_search_card_image"
    const val SORT_ICON = "sort_icon"
    const val CLOSE_ICON = "close_icon"
    const val ALL_CATEGORIES_ICON = "all_categories_icon"
    const val DISCLOSURE_ICON = "disclosure_icon"
    const val FILTER_ICON = "Filter icon"
    const val FAVORITE_HEART_ICON = "favorite_heart_icon"
    const val FAVORITE_IMAGE_STAR = "Favorite Image Star"
    const val FAVORITES_NOTIFICATION_ICON = "favorites_notification_icon"
    const val SEARCH_TEXT_FIELD = "Search text field"
    const val SHOP_BY_CATEGORY = "Shop by category"
}
