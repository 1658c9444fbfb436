/*
 * Answers whether a single feature is switched on, given a map from flag names to booleans. Each
 * function reads the key held by one ApptimizeFeatureFlags entry. Callers pass in the whole map,
 * so these functions keep no state and can be called in any order.
 */
@file:JvmName("ApptimizeFeatureFlagsKt")

package com.welronor.marketplace.ui.utils

/**
 * The comparison with true makes a missing key count as disabled, the same as an explicit false;
 * for example, an empty map gives false, and mapOf("feature_flag_mysynch_mp_ai_search" to true)
 * gives true.
 */
fun isAISearchEnabled(apptimizeFlags: Map<String, Boolean>) =
    apptimizeFlags[ApptimizeFeatureFlags.AISEARCHBANNER.flagName] == true

fun isDeeplinkEnabled(apptimizeFlags: Map<String, Boolean>) =
    apptimizeFlags[ApptimizeFeatureFlags.DEEPLINKS.flagName] == true

fun isFavouriteOffersEnabled(apptimizeFlags: Map<String, Boolean>) =
    apptimizeFlags[ApptimizeFeatureFlags.FAVOURITE_OFFERS.flagName] == true

fun isFinancingPillEnabled(apptimizeFlags: Map<String, Boolean>) =
    apptimizeFlags[ApptimizeFeatureFlags.FINANCING_PILL.flagName] == true

fun isOAuthTokenEnabled(apptimizeFlags: Map<String, Boolean>) =
    apptimizeFlags[ApptimizeFeatureFlags.OAUTH.flagName] == true

fun isPersonalizedOffersEnabled(apptimizeFlags: Map<String, Boolean>) =
    apptimizeFlags[ApptimizeFeatureFlags.PERSONALIZED_OFFERS.flagName] == true

fun isStickyApplyEveryDayValueEnabled(apptimizeFlags: Map<String, Boolean>) =
    apptimizeFlags[ApptimizeFeatureFlags.STICKY_APPLY_EVERYDAY_VALUE.flagName] == true

fun isStickyApplyFinancingEnabled(apptimizeFlags: Map<String, Boolean>) =
    apptimizeFlags[ApptimizeFeatureFlags.STICKY_APPLY_FINANCING.flagName] == true

fun isStoreLocatorEnabled(apptimizeFlags: Map<String, Boolean>) =
    apptimizeFlags[ApptimizeFeatureFlags.STORE_LOCATOR.flagName] == true
