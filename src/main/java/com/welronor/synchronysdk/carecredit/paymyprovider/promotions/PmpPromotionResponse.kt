/*
 * Gson model of a PMP promotion reply: two promotion titles, the promotions list, and error fields
 * that may come back instead (code, message, trackingId, transient and a nested businessError).
 * PmpPromotionService passes it to onPromotionSuccess whenever the HTTP status is successful and
 * the body is non-null, without checking these error fields.
 */
package com.welronor.synchronysdk.carecredit.paymyprovider.promotions

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.welronor.synchronysdk.carecredit.paymyprovider.promotions.objects.PmpPromotionCollection

class PmpPromotionResponse {

    @SerializedName("WPDIPromoTitle")
    @Expose
    var noInterestPromoTitle: String? = null

    @SerializedName("FPRRPromoTitle")
    @Expose
    var reducedInterestPromoTitle: String? = null

    /**
     * The error fields are read-only vals left null here, so only Gson fills them, through
     * reflection, while parsing.
     */
    @SerializedName("businessError")
    @Expose
    val businessError: BusinessError? = null

    @SerializedName("code")
    @Expose
    val code: String? = null

    @SerializedName("message")
    @Expose
    val message: String? = null

    @SerializedName("trackingId")
    @Expose
    val trackingId: String? = null

    @SerializedName("transient")
    @Expose
    val `transient`: Boolean? = null

    @SerializedName("promotions")
    @Expose
    var promotionCollection: List<PmpPromotionCollection>? = null

    class BusinessError {
        @SerializedName("code")
        @Expose
        val code: String? = null

        @SerializedName("message")
        @Expose
        val message: String? = null

    }

}
