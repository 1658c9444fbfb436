/*
 * Serializable rewards balance reply: a list whose entries, and every field in them, may be null.
 */
package com.welronor.onering.accountservicing

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GetRewardsBalanceResponse(
    val rewardDetails: List<RewardBalanceDetail?>
) {
    /**
     * The id field is read from and written to the serialized key "Id", with a capital I.
     */
    @Serializable
    data class RewardBalanceDetail(
        val displayName: String?,
        @SerialName("Id")
        val id: String?,
        val value: String?,
        val currencyFormat: String?
    )
}
