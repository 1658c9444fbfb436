/*
 * Contract for requesting home rewards for one account alias, with results delivered to the
 * callback.
 */
package com.welronor.synchronysdk.rewards.interfaces

interface RewardsMethods {
    fun getHomeRewards(callback: RewardsCallback?, accountAlias: String)
}
