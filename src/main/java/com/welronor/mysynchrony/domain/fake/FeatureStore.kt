/*
 * Builds a FeatureStore whose answers all come from caller-supplied lambdas, so a caller can set
 * only the flags and client lists it cares about and take defaults for the rest. The object keeps
 * no state: isFeatureEnabled and each property getter invoke their handler again on every read, so
 * a handler over changing data gives changing answers.
 */
package com.welronor.mysynchrony.domain.fake

import com.welronor.mysynchrony.Feature
import com.welronor.mysynchrony.FeatureStore

/**
 * Defaults: every feature reports enabled, both boolean flags report false and each list is empty,
 * so createFeatureStore(marketplaceNativeEnabledHandler = { true }) changes only
 * isMarketplaceNativeEnabled.
 */
fun createFeatureStore(
    isEnabledHandler: (Feature) -> Boolean = { _ -> true },
    getUniversalEnabledClientHandler: () -> List<String> = { emptyList() },
    getRewardsListHandler: () -> List<String> = { emptyList() },
    getRewardsCertificatesListHandler: () -> List<String> = { emptyList() },
    getRewardsOnlyMfeClientListHandler: () -> List<String> = { emptyList() },
    getDcCardAccessClientListHandler: () -> List<String> = { emptyList() },
    getPlccCardAccessClientListHandler: () -> List<String> = { emptyList() },
    topQuickActionsEnabledHandler: () -> Boolean = { false },
    marketplaceNativeEnabledHandler: () -> Boolean = { false },
): FeatureStore =
    object : FeatureStore {
        override fun isFeatureEnabled(feature: Feature): Boolean = isEnabledHandler(feature)

        // featureSettings has no handler and is an empty map for any arguments.
        override val featureSettings: Map<String, String> get() = emptyMap()

        // Each list handler backs only the method on its own line, so getUniversalEnabledClientHandler
        // answers universalEnabledClients. The defaults give empty lists, never null.
        override val universalEnabledClients: List<String> get() = getUniversalEnabledClientHandler()

        override val rewardsClients: List<String> get() = getRewardsListHandler()

        override val rewardCertificateClients: List<String> get() = getRewardsCertificatesListHandler()

        override val rewardsOnlyMfeClients: List<String> get() = getRewardsOnlyMfeClientListHandler()

        override val dcCardAccessClients: List<String> get() = getDcCardAccessClientListHandler()

        override val plccCardAccessClients: List<String> get() = getPlccCardAccessClientListHandler()

        override val isQuickLinksOnTop: Boolean get() = topQuickActionsEnabledHandler()

        override val isMarketplaceNativeEnabled: Boolean get() = marketplaceNativeEnabledHandler()
    }
