/*
 * Describes an account's feature availability as a serializable response, with reward and wallet
 * flags nested inside it.
 */
package com.welronor.onering.accountservicing

import kotlinx.serialization.Serializable

/**
 * Decoding fails without paperFeeApplicable, accessToStatements, rewardDetails or walletDetails;
 * the other flags become null when absent.
 */
@Serializable
data class AccountFeaturesResponseBody(
    val paperFeeApplicable: Boolean,
    val accessToStatements: Boolean,
    val rewardDetails: RewardDetails,
    val accessToPromotions: Boolean? = null,
    val accessToSpendManagement: Boolean? = null,
    val accessToChangeDueDate: Boolean? = null,
    val accessToCreditBalanceRefund: Boolean? = null,
    val accessToManageAuthUser: Boolean? = null,
    val walletDetails: WalletDetails,
    val accessToFreeze: Boolean? = null,
) {
    /**
     * Both flags default to false, so an empty object decodes as no reward access.
     */
    @Serializable
    data class RewardDetails(
        val accessToRewards: Boolean = false,
        val accessToRewardsMfe: Boolean = false,
    )

    /**
     * Absent wallet flags stay null, so they remain distinct from false.
     */
    @Serializable
    data class WalletDetails(
        val accessToSyf: Boolean? = null,
        val accessToApple: Boolean? = null,
        val accessToGoogle: Boolean? = null,
        val accessToSamsung: Boolean? = null,
        val accessToVirtualCard: Boolean? = null,
    )
}
