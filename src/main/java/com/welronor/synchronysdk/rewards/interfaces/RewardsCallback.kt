/*
 * Callback through which the rewards flow reports a parsed rewards response on success or an error
 * response on failure.
 */
package com.welronor.synchronysdk.rewards.interfaces

import com.welronor.synchronysdk.rewards.responses.RewardsErrorResponse
import com.welronor.synchronysdk.rewards.responses.RewardsResponse

interface RewardsCallback {
    fun onRewardsSuccess(rewardsResponse: RewardsResponse?)
    fun onRewardsFailure(rewardsErrorResponse: RewardsErrorResponse?)
}
