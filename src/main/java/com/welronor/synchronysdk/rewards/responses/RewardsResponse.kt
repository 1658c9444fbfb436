/*
 * Gson model for a successful rewards reply.
 */
package com.welronor.synchronysdk.rewards.responses

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.welronor.synchronysdk.models.common.BaseSyfResponse
import com.welronor.synchronysdk.rewards.models.RewardsBalance

class RewardsResponse : BaseSyfResponse() {

    @SerializedName("rewards_balance")
    @Expose
    var rewardsBalances: List<RewardsBalance> = ArrayList()
}
