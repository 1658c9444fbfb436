package com.welronor.onering.owcs

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each block defaults to null, so a response missing any program still decodes; callers must
 * null-check each one.
 */
@Serializable
data class OWCSRewardsResponse(
    var amazonRewards: AmazonRewards? = null,
    var athomeRewards: AthomeRewards? = null,
    var belkRewards: BelkRewards? = null,
    var careCreditRewardsMasterCardRewards: CareCreditRewardsMasterCardRewards? = null,
    var cathayRewards: CathayRewards? = null,
    var jcrewRewards: JcrewRewards? = null,
    var verizonRewards: VerizonRewards? = null,
    var virginRewards: VirginRewards? = null,
    var walgreensRewards: WalgreensRewards? = null,
) {

    /**
     * SerialName fixes the JSON key, so renaming the property leaves the wire format unchanged.
     */
    @Serializable
    data class VerizonRewards(
        @SerialName("LSEarned")
        var lsEarned: String? = null,
        var summaryBalanceKey: String? = null
    )

    @Serializable
    data class VirginRewards(
        @SerialName("dineGroEVStream")
        var dineGroEvStream: String? = null,
        var baseEarn: String? = null,
        var virginPurchases: String? = null,
        var bonus: String? = null,
        var summaryBalanceKey: String? = null
    )

    /**
     * Lowercase server key, mapped explicitly.
     */
    @Serializable
    data class WalgreensRewards(
        @SerialName("currentptsbalance")
        var currentPtsBalance: String? = null,
        var summaryBalanceKey: String? = null
    )
}
