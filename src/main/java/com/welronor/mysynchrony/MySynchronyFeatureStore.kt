/*
 * Answers feature questions from remote Apptimize values, passing an empty list or false as the
 * default. Each property reads the service on every access, with nothing cached. isFeatureEnabled
 * lets a Feature's fixed value win over its flag key. featureSettings gathers all of these values
 * into one string map.
 */
package com.welronor.mysynchrony

import javax.inject.Inject

class MySynchronyFeatureStore @Inject constructor(
    private val apptimizeService: ApptimizeService,
) : FeatureStore {

    override val plccCardAccessClients: List<String>
        get() = apptimizeService.getStringList("ANPlccClients", emptyList())

    override val universalEnabledClients: List<String>
        get() = apptimizeService.getStringList("universalEnabledClients", emptyList())

    override val rewardCertificateClients: List<String>
        get() = apptimizeService.getStringList("rewardCertificateClients", emptyList())

    override val isMarketplaceNativeEnabled: Boolean
        get() = apptimizeService.getBoolean("feature_flag_mysync_marketplace_native", false)

    override val isQuickLinksOnTop: Boolean
        get() = apptimizeService.getBoolean("mysync_quick_actions_AB", false)

    /**
     * For example, hardcodedValue = true returns true without asking the service, while no
     * hardcoded value and no flag key returns false.
     */
    override fun isFeatureEnabled(feature: Feature): Boolean {
        feature.hardcodedValue?.let { return it }

        return feature.apptimizeFlagKey?.let { key ->
            apptimizeService.isFeatureFlagOn(key)
        } ?: false
    }

    override val rewardsClients: List<String>
        get() = apptimizeService.getStringList("rewardsClients", emptyList())

    override val featureSettings: Map<String, String>
        get() {
            val map = mutableMapOf<String, String>()
            // Only features driven purely by a flag are listed, and hardcoded ones are left out.
            // If a flag key equals one of the fixed keys below, the later put overwrites it.
            Feature.entries.forEach { feature ->
                if (feature.apptimizeFlagKey != null && feature.hardcodedValue == null) {
                    map.put(feature.apptimizeFlagKey, isFeatureEnabled(feature).toString())
                }
            }

            // Lists are stored through toString, so they appear as text like [a, b], and an empty
            // list gives [].
            map.put("rewardsClients", rewardsClients.toString())
            map.put("rewardsOnlyMFEClients", rewardsOnlyMfeClients.toString())
            map.put("universalEnabledClients", universalEnabledClients.toString())
            map.put("ANDcClients", dcCardAccessClients.toString())
            map.put("ANPlccClients", plccCardAccessClients.toString())
            map.put("topQuickActionsEnabled", isQuickLinksOnTop.toString())
            map.put("marketplaceNativeEnabled", isMarketplaceNativeEnabled.toString())
            map.put("rewardCertificateClients", rewardCertificateClients.toString())
            return map.toMap()
        }

    override val rewardsOnlyMfeClients: List<String>
        get() = apptimizeService.getStringList("rewardsOnlyMFEClients", emptyList())

    override val dcCardAccessClients: List<String>
        get() = apptimizeService.getStringList("ANDcClients", emptyList())
}
