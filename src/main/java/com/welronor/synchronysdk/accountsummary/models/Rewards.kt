/*
 * Holds a rewards balance as text, together with whether that balance counts dollars or points.
 */
package com.welronor.synchronysdk.accountsummary.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Rewards {

    @SerializedName("currency")
    @Expose
    var currency: Currency? = null

    @SerializedName("rewardsBalance")
    @Expose
    var rewardsBalance: String? = null

}
