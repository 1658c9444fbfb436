/*
 * Has the same two keys and nullable properties as MarketplaceImages, so one JSON object binds to
 * either class with identical results.
 */
package com.welronor.synchronysdk.owcs

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class MarketplaceImagesV2 {

    @SerializedName("premium_title_card_image_android")
    @Expose
    var premiumTitleCardImage: String? = null
    @SerializedName("limited_offer_card_image_android")
    @Expose
    var limitedOfferCardImage: String? = null
}
