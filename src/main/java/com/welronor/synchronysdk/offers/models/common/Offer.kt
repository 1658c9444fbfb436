/*
 * Gson model for one offer, as found in the map values that OffersClient.getOffers returns. Each
 * field is a nullable string and stays null when its key is absent.
 */
package com.welronor.synchronysdk.offers.models.common

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * One offer of the offers document.
 */
class Offer {
    @SerializedName("id") @Expose var id: String? = null
    @SerializedName("title") @Expose var title: String? = null
    @SerializedName("description") @Expose var description: String? = null
    @SerializedName("imageUrl") @Expose var imageUrl: String? = null
    @SerializedName("url") @Expose var url: String? = null
}
