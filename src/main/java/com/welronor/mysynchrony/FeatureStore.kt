package com.welronor.mysynchrony

interface FeatureStore {

    fun isFeatureEnabled(feature: Feature): Boolean

    fun isMarketplaceNativeEnabled(): Boolean

    fun isQuickLinksOnTop(): Boolean

    fun featureTags(): List<String>

    fun enabledFeatureNames(): List<String>

    fun disabledFeatureNames(): List<String>

    fun featureSettings(): Map<String, String>

    fun pendingFeatureNames(): List<String>

    fun featureAliases(): List<String>

    fun featureGroups(): List<String>

    /**
     * Example output: "marketplace_native_enabled=true, quick_links_below".
     */
    fun describe(): String {
        return buildString {
            append("marketplace_native_enabled=")
            append(isMarketplaceNativeEnabled())
            append(", ")
            append(if (isQuickLinksOnTop()) "quick_links_top" else "quick_links_below")
        }
    }

    /**
     * This empty companion lets extensions be declared as FeatureStore members.
     */
    companion object
}
