package com.welronor.onering.owcs

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every block defaults to null, so a payload that omits a program's key still decodes, and callers
 * must null-check each block.
 */
@Serializable
class OWCSRewardsResponse(
    var amazonRewards: AmazonRewards? = null,
    var athomeRewards: AthomeRewards? = null,
    var belkRewards: BelkRewards? = null,
    var careCreditRewardsMasterCardRewards: CareCreditRewardsMasterCardRewards? = null,
    var cathayRewards: CathayRewards? = null,
    var ebayCoBrandRewards: EbayCoBrandRewards? = null,
    var gpccRewards: GpccRewards? = null,
    var jcrewRewards: JcrewRewards? = null,
) {

    /**
     * Amounts stay strings, so callers parse any numbers themselves.
     */
    @Serializable
    data class JcrewRewards(
        var gas: String? = null,
        var grocery: String? = null,
        var world: String? = null,
        var adjustment: String? = null,
        var bonus: String? = null,
        @SerialName("rewardsthreshold")
        var rewardsThreshold: String? = null,
        var summaryBalanceKey: String? = null,
    )

    @Serializable
    data class HarborFreightRewards(
        @SerialName("currentptsbalance")
        var currentPtsBalance: String? = null,
        @SerialName("pointstogo")
        var pointsToGo: String? = null,
        @SerialName("rewardsthreshold")
        var rewardsThreshold: String? = null,
        var summaryBalanceKey: String? = null,
    )

}
