package com.welronor.onering.owcs

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

// Rewards details of the card programs; each program's block is optional.
@Serializable
class OWCSRewardsResponse {
    /**
     * With null defaults, a program key missing from the JSON still decodes, leaving that block
     * null.
     */
    var amazonRewards :AmazonRewards? =null
    var athomeRewards :AthomeRewards? =null

    var belkRewards               : BelkRewards?                    = null
    var careCreditRewardsMasterCardRewards : CareCreditRewardsMasterCardRewards? = null
    var cathayRewards             : CathayRewards?                 = null
    var ebayCoBrandRewards        : EbayCoBrandRewards?            = null
    var gpccRewards               : GpccRewards?                    = null
    var harborFreightRewards      : HarborFreightRewards?           = null
    var jcrewRewards              : JcrewRewards?                   = null


    /**
     * JSON keys for this block are all lowercase via SerialName. Only adjustments and
     * summaryBalanceKey keep their property names as keys, so those two must match exactly.
     */
    @Serializable
    data class AmazonRewards constructor(
        var adjustments: String? = null,
        @SerialName("earnedthisperiod")
        var earnedThisPeriod: String? = null,
        @SerialName("autoredeemedflag")
        var autoRedeemedFlag: String? = null,
        @SerialName("prevbalance")
        var prevBalance: String? = null,
        @SerialName("ctdredeemed")
        var ctdRedeemed: String? = null,
        @SerialName("promoearned")
        var promoEarned: String? = null,
        @SerialName("currentbalance")
        var currentBalance: String? = null,
        var summaryBalanceKey: String? = null
    )

    /**
     * redeemedYTD and earnedYTD have no SerialName, so their keys keep this camel case, unlike the
     * lowercased fields.
     */
    @Serializable
    data class AthomeRewards constructor(
        @SerialName("currentptsbalance")
        var currentPtsBalance: String? = null,
        @SerialName("pointstogo")
        var pointsToGo: String? = null,
        @SerialName("rewardsthreshold")
        var rewardsThreshold: String? = null,
        var redeemedYTD: String? = null,
        var earnedYTD: String? = null,
        var summaryBalanceKey: String? = null
    )




}
