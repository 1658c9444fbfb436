package com.welronor.onering.owcs

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every program block defaults to null, so a response that omits any of them still decodes. Keys
 * match the property names here.
 */
@Serializable
data class OWCSRewardsResponse(
        var amazonRewards: AmazonRewards? = null,
        var athomeRewards: AthomeRewards? = null,
        var belkRewards: BelkRewards? = null,
        var careCreditRewardsMasterCardRewards: CareCreditRewardsMasterCardRewards? = null,
        var cathayRewards: CathayRewards? = null,
        var ebayCoBrandRewards: EbayCoBrandRewards? = null,
        var gpccRewards: GpccRewards? = null,
        var jcrewRewards: JcrewRewards? = null
) {


    @Serializable
    data class EbayCoBrandRewards(
        @SerialName("redemptionpts") var redemptionPts: String? = null,
        @SerialName("pendingpoints") var pendingPoints: String? = null,
        @SerialName("currentptsbalance") var currentPtsBalance: String? = null,
        @SerialName("ebayspend") var ebaySpend: String? = null,
        @SerialName("ytdredeemed") var ytdRedeemed: String? = null,
        @SerialName("valprop") var valProp: String? = null,
        var summaryBalanceKey: String? = null
    )

    /**
     * earnedYTD is read from the key "earnedYTD" as written.
     */
    @Serializable
    data class GpccRewards(
        @SerialName("earnedthisperiod") var earnedThisPeriod: String? = null,
        var earnedYTD: String? = null,
        var summaryBalanceKey: String? = null
    )

}
