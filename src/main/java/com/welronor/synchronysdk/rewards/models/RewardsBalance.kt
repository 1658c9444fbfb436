/*
 * Gson model for a single rewards balance entry, mapped from snake_case JSON keys.
 */
package com.welronor.synchronysdk.rewards.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class RewardsBalance {
    @SerializedName("id")
    @Expose
    var id: String? = null

    @SerializedName("display_name")
    @Expose
    var displayName: String? = null

    /**
     * The value is kept as a string, as received.
     */
    @SerializedName("value")
    @Expose
    var value: String? = null
}
