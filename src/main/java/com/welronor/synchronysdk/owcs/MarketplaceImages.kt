/*
 * Reads two Android card image strings from JSON through Gson. Both keys end in "_android", and a
 * missing key leaves its property null.
 */
package com.welronor.synchronysdk.owcs

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class MarketplaceImages {
    @SerializedName("premium_title_card_image_android")
    @Expose
    var premiumTitleCardImage: String? = null
    @SerializedName("limited_offer_card_image_android")
    @Expose
    var limitedOfferCardImage: String? = null
}
