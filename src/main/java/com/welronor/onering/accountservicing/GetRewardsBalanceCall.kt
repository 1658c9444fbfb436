/*
 * Suspend wrapper that hands the client and request to GetRewardsBalanceHandler and returns its
 * RewardsBalanceDetails with no further processing.
 */
package com.welronor.onering.accountservicing

import com.welronor.onering.core.networking.credit.CreditAuthClient

/**
 * Get the rewards balance details
 */
@JvmSynthetic
internal suspend fun getRewardsBalanceCall(
    client: CreditAuthClient,
    request: GetRewardsBalanceRequest,
): RewardsBalanceDetails {
    return GetRewardsBalanceHandler.fetchRewardsBalance(client, request)
}
