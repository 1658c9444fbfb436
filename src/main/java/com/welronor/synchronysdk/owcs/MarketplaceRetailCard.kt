/*
 * Carries one marketplace retail card decoded by Gson, with list-valued body and cta fields and a
 * nested disclosure object; absent keys stay null.
 */
package com.welronor.synchronysdk.owcs

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class MarketplaceRetailCard {
    /**
     * Each body string is a separate entry; null means the key was absent, which differs from an
     * empty JSON array giving an empty list.
     */
    @SerializedName("body")
    @Expose
    var body: ArrayList<String>? = null

    @SerializedName("cta")
    @Expose
    var cta: ArrayList<RetailCardCTA>? = null

    @SerializedName("disclosure")
    @Expose
    var disclosure: RetailCardDisclosure? = null

    @SerializedName("feature_card")
    @Expose
    var featureCard: Boolean? = null

    @SerializedName("feature_card_text")
    @Expose
    var featureCardText: String? = null

    @SerializedName("get_details_text")
    @Expose
    var getDetailsText: String? = null

    @SerializedName("header")
    @Expose
    var header: String? = null

    @SerializedName("image")
    @Expose
    var  image: String? = null

    @SerializedName("subtitle")
    @Expose
    var subtitle: String? = null
}
