package com.welronor.synchronysdk.appbot

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Request object for an AppBot review
 */
class AppBotRequest {

    /**
     * AppBotService always fills this with a single-element list holding one review.
     */
    @SerializedName("reviews")
    @Expose
    var reviews: List<AppBotReview>? = null
}
