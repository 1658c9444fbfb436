/*
 * Gson model of promotion disclosure text and of the promotions shown and chosen.
 */
package com.welronor.synchronysdk.carecredit.paymyprovider.objects

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class PmpPromotionInfo() {
    @SerializedName("promotionDisclosures")
    @Expose
    var promotionDisclosures: String? = null

    @SerializedName("promotionDisclosureTitle")
    @Expose
    var promotionDisclosureTitle: String? = null

    /**
     * Holds every promotion that was displayed as a list, while promoSelected below holds one
     * value.
     */
    @SerializedName("promoDisplayed")
    @Expose
    var promoDisplayed: List<String>? = null

    @SerializedName("promoSelected")
    @Expose
    var promoSelected: String? = null
 
}
