/*
 * Maps each marketplace feature to the remote flag key that the lookup functions in
 * ApptimizeFeatureFlagsKt read. Those lookups are plain map gets, so each flagName string must
 * match the key in the flag map exactly, including case and spelling.
 */
package com.welronor.marketplace.ui.utils

/**
 * Feature flags, each keyed by its Apptimize flag name.
 */
enum class ApptimizeFeatureFlags(val flagName: String) {
    AISEARCHBANNER("feature_flag_mysynch_mp_ai_search"),
    DEEPLINKS("feature_flag_mysynch_marketplace_deeplinks"),
    FAVOURITE_OFFERS("feature_flag_mysynch_marketplace_favorite_offers"),
    PERSONALIZED_OFFERS("feature_flag_mysynch_marketplace_personalized_offers"),
    STORE_LOCATOR("feature_flag_mysync_marketplace_store_locator"),
    FINANCING_PILL("feature_flag_mysync_marketplace_financing_pill"),
    STICKY_APPLY_FINANCING("feature_flag_marketplace_sticky_apply_financing_offers"),
    STICKY_APPLY_EVERYDAY_VALUE("feature_flag_marketplace_sticky_apply_everyday_value"),
    OAUTH("feature_flag_marketplace_oauth_token_authentication")
}
