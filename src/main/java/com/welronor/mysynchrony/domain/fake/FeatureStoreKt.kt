package com.welronor.mysynchrony.domain.fake

import com.welronor.mysynchrony.Feature
import com.welronor.mysynchrony.FeatureStore

/**
 * Builds a FeatureStore whose answers all come from handler lambdas. By default every feature is
 * enabled, every list is empty and both flags are false.
 */
fun createFeatureStore(
    isEnabledHandler: (Feature) -> Boolean = { _ -> true },
    getRewardsListHandler: () -> List<String> = { emptyList() },
    getRewardsCertificatesListHandler: () -> List<String> = { emptyList() },
    getUniversalEnabledClientHandler: () -> List<String> = { emptyList() },
    getRewardsOnlyMfeClientListHandler: () -> List<String> = { emptyList() },
    getDcCardAccessClientListHandler: () -> List<String> = { emptyList() },
    getPlccCardAccessClientListHandler: () -> List<String> = { emptyList() },
    topQuickActionsEnabledHandler: () -> Boolean = { false },
    marketplaceNativeEnabledHandler: () -> Boolean = { false },
): FeatureStore =
    object : FeatureStore {
        override fun isFeatureEnabled(feature: Feature): Boolean = isEnabledHandler(feature)

        // Settings are always an empty map, and no parameter can change that.
        override fun getFeatureSettings(): Map<String, String> = emptyMap()

        // Each list handler backs only the method on its own line, so getRewardsListHandler
        // answers getDisabledFeatureNames. The defaults give empty lists, never null.
        override fun getDisabledFeatureNames(): List<String>? = getRewardsListHandler()

        override fun getFeatureGroups(): List<String>? = getRewardsCertificatesListHandler()

        override fun getFeatureTags(): List<String>? = getUniversalEnabledClientHandler()

        override fun getPendingFeatureNames(): List<String>? = getRewardsOnlyMfeClientListHandler()

        override fun getFeatureAliases(): List<String>? = getDcCardAccessClientListHandler()

        override fun getEnabledFeatureNames(): List<String>? = getPlccCardAccessClientListHandler()

        override fun isQuickLinksOnTop(): Boolean = topQuickActionsEnabledHandler()

        override fun isMarketplaceNativeEnabled(): Boolean = marketplaceNativeEnabledHandler()
    }
