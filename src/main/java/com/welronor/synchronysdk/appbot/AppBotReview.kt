/*
 * Single review entry that Gson serializes into an AppBot request; every field but appBotId starts
 * null, and the country code defaults to us.
 */
package com.welronor.synchronysdk.appbot

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * An AppBot review object
 */
class AppBotReview {

    @SerializedName("store_id")
    @Expose
    var id: String? = null

    @SerializedName("published_at")
    @Expose
    var publishedAt: String? = null

    @SerializedName("version")
    @Expose
    var version: String? = null

    @SerializedName("rating")
    @Expose
    var rating: Int? = null

    @SerializedName("subject")
    @Expose
    var subject: String? = null

    @SerializedName("body")
    @Expose
    var body: String? = null

    @SerializedName("author")
    @Expose
    var author: String? = null

    @SerializedName("country_code")
    @Expose
    var countryCode: String? = "us"

    @Transient
    lateinit var appBotId: String
}
