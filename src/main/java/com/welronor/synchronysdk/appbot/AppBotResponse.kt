package com.welronor.synchronysdk.appbot

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * AppBot's answer to a posted review.
 */
class AppBotResponse {
    @SerializedName("id") @Expose var id: String? = null
}
