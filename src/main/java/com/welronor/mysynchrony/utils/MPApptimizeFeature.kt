/*
 * Maps each marketplace feature to the literal flag string kept in flagName. The string is written
 * out per constant rather than derived from the constant's name, so the two can differ, as
 * MP_FAVOURITEOFFERS and its "favorite" flag show.
 */
package com.welronor.mysynchrony.utils

/**
 * Constants for feature flag names
 */
enum class MPApptimizeFeature(val flagName: String) {
    MP_AISEARCH("feature_flag_mysynch_mp_ai_search"),
    MP_DEEPLINKS("feature_flag_mysynch_marketplace_deeplinks"),
    MP_FAVOURITEOFFERS("feature_flag_mysynch_marketplace_favorite_offers"),
    MP_PERSONALIZEDOFFERS("feature_flag_mysynch_marketplace_personalized_offers"),
    /**
     * Flag strings here use differing prefixes, so copy each one exactly instead of building it
     * from a pattern.
     */
    MP_STORE_LOCATOR("feature_flag_mysync_marketplace_store_locator"),
    MP_FINANCING_PILL("feature_flag_mysync_marketplace_financing_pill"),
    MP_STICKY_APPLY_FINANCING_OFFERS("feature_flag_marketplace_sticky_apply_financing_offers"),
    MP_STICKY_APPLY_EVERYDAY_VALUE("feature_flag_marketplace_sticky_apply_everyday_value"),
    MP_OAUTH("feature_flag_marketplace_oauth_token_authentication"),
    MP_SHARE_AD("feature_flag_marketplace_share_ad"),
    MP_RECENTLY_SEARCHED_BRANDS("feature_flag_marketplace_recent_brands"),
}
