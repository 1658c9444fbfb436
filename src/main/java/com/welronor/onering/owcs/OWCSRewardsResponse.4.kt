package com.welronor.onering.owcs

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so a payload that omits any of these rewards blocks still
 * decodes and that block reads as null.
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
    var harborFreightRewards: HarborFreightRewards? = null,
    var jcrewRewards: JcrewRewards? = null,

    ) {
    /**
     * The JSON key "LSEarned" differs from the property name, so it is mapped explicitly. Other
     * fields use their property names as keys, and all values stay strings.
     */
    @Serializable
    data class CathayRewards(
        var dining2: String? = null,
        var world: String? = null,
        var cathay: String? = null,
        var bonus: String? = null,
        @SerialName("LSEarned")
        var lsEarned: String? = null,
        var dining15: String? = null,
        var adjustment: String? = null,
        var overseas: String? = null,
        var summaryBalanceKey: String? = null,
    )
}
