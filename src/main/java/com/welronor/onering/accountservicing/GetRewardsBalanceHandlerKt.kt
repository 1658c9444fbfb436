/*
 * Converts a rewards balance response into RewardsBalanceDetails, one detail per entry. A null
 * entry still yields a detail with all fields null, and a currency format string goes through
 * CurrencyFormat.fromValue.
 */
package com.welronor.onering.accountservicing

@Suppress("ComplexMethod")
internal fun GetRewardsBalanceResponse.toRewardsBalanceDetails(): RewardsBalanceDetails {
    return RewardsBalanceDetails(
        rewardsDetails = this.rewardDetails.map { it ->
            RewardsBalanceDetails.RewardBalanceDetail(
                displayName = it?.displayName,
                id = it?.id,
                value = it?.value,
                currencyFormat = it?.currencyFormat?.let { format ->
                    CurrencyFormat.fromValue(format)
                },
            )
        },
    )
}
