/*
 * Models the JSON response as a list of promotional purchases under the "gpp" key, with balances,
 * amounts and dates kept as raw strings.
 */
package com.welronor.onering.promopurchases

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PromotionalPurchasesResponse(
    @SerialName("gpp")
    val promotionalPurchases: List<PromotionalPurchase>
) {
    @Serializable
    data class PromotionalPurchase(
        @SerialName("promo_status")
        var promoStatus: String,
        @SerialName("promo_desc")
        var promoDesc: String,
        @SerialName("promo_bal")
        var promoBal: String,
        @SerialName("promo_exp_dt")
        var promoExpDt: String? = null,
        @SerialName("init_purch_amt")
        var initPurchAmt: String,
        @SerialName("init_purch_dt")
        var initPurchDt: String
    )
}
