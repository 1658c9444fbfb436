/*
 * Splits promotions into two lists by JSON key; a list stays null when its key is missing.
 */
package com.welronor.synchronysdk.carecredit.paymyprovider.promotions.objects

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class PmpPromotionCollection {
    @SerializedName("WPDIPromotions")
    @Expose
    var noInterestPromotions: List<PmpPromotion>? = null

    @SerializedName("FPRRPromotions")
    @Expose
    var reducedInterestPromotions: List<PmpPromotion>? = null
}
