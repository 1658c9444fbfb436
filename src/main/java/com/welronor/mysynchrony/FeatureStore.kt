/*
 * Declares the feature flags and per-client lists the app reads. It also gives a default
 * describe() that sums up two of the flags as text.
 */
package com.welronor.mysynchrony

interface FeatureStore {

    fun isFeatureEnabled(feature: Feature): Boolean

    val isMarketplaceNativeEnabled: Boolean

    val isQuickLinksOnTop: Boolean

    val rewardCertificateClients: List<String>

    val plccCardAccessClients: List<String>

    val universalEnabledClients: List<String>

    val featureSettings: Map<String, String>

    val rewardsOnlyMfeClients: List<String>

    val dcCardAccessClients: List<String>

    val rewardsClients: List<String>

    /**
     * For example, marketplace enabled with quick links not on top gives
     * "marketplace_native_enabled=true, quick_links_below".
     */
    fun describe(): String {
        return buildString {
            append("marketplace_native_enabled=")
            append(isMarketplaceNativeEnabled)
            append(", ")
            append(if (isQuickLinksOnTop) "quick_links_top" else "quick_links_below")
        }
    }

    /**
     * This empty companion lets extensions be declared on FeatureStore.Companion.
     */
    companion object
}
