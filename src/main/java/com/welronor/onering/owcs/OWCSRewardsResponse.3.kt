package com.welronor.onering.owcs

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

// Rewards data of the supported card programs; every program entry is optional.
@Serializable
class OWCSRewardsResponse {

    /**
     * Each serial name is the exact JSON key. The Kotlin property names can be renamed freely, but
     * these strings cannot.
     */
    @SerialName("amazonrewards")
    private var amazonRewards: AmazonRewards? = null

    @SerialName("athomerewards")
    private var athomeRewards: AthomeRewards? = null

    @SerialName("belkrewards")
    private var belkRewards: BelkRewards? = null

    @SerialName("caregrecrmasterrewards")
    private var careCreditRewardsMasterCardRewards: CareCreditRewardsMasterCardRewards? = null

    @SerialName("cathayrewards")
    private var cathayRewards: CathayRewards? = null

    @SerialName("ebaycobrandrewards")
    private var ebayCoBrandRewards: EbayCoBrandRewards? = null

    @SerialName("gpccrewards")
    private var gpccRewards: GpccRewards? = null

    @SerialName("harborfrghtrewards")
    private var harborFreightRewards: HarborFreightRewards? = null

    @SerialName("jcrewrewards")
    private var jcrewRewards: JcrewRewards? = null

    /**
     * Returns null when the response has no "belkrewards" object.
     */
    fun getBelkRewards(): BelkRewards? {
        return belkRewards
    }


    /**
     * Balances, thresholds and tier arrive as strings, so callers must parse any numbers
     * themselves. Every field defaults to null, so a missing key decodes as null instead of
     * failing.
     */
    @Serializable
    data class BelkRewards(
        @SerialName("currentptsbalance")
        private val currentPtsBalance: String? = null,

        @SerialName("pointstogo")
        private val pointsToGo: String? = null,

        @SerialName("rewardsthreshold")
        private val rewardsThreshold: String? = null,

        @SerialName("belkspend")
        private val belkSpend: String? = null,

        @SerialName("tierlevel")
        private val tierLevel: String? = null,

        @SerialName("escrowbalance")
        private val escrowBalance: String? = null,

        @SerialName("spentonnexttier")
        private val spentOnNextTier: String? = null,

        @SerialName("summaryBalanceKey")
        private val summaryBalanceKey: String? = null
    )


    /**
     * "summaryBalanceKey" is camelCase, unlike the other keys, and must match the payload exactly.
     */
    @Serializable
    data class CareCreditRewardsMasterCardRewards(

        @SerialName("rewardsummary")
        private val rewardSummary: String? = null,

        @SerialName("lastredeemed")
        private val lastRedeemed: String? = null,

        @SerialName("totalptsavailable")
        private val totalPtsAvailable: String? = null,

        @SerialName("prevbalance")
        private val prevBalance: String? = null,

        @SerialName("currentptsearned")
        private val currentPtsEarned: String? = null,

        @SerialName("summaryBalanceKey")
        private val summaryBalanceKey: String? = null


    )

}
