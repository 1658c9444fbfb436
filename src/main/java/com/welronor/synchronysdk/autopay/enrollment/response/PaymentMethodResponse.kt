/*
 * Gson data holder for the "paymentMethod" object of an auto-pay enrollment reply. Every field is
 * a read-only nullable string that stays null when its key is absent.
 */
package com.welronor.synchronysdk.autopay.enrollment.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class PaymentMethodResponse {

    @SerializedName("bankAccountNumberLast4")
    @Expose
    val bankAccountNumberLast4: String? = null

    @SerializedName("bankRoutingNumber")
    @Expose
    val bankRoutingNumber: String? = null

    @SerializedName("id")
    @Expose
    val id: String? = null

    @SerializedName("name")
    @Expose
    val name: String? = null

    @SerializedName("nickname")
    @Expose
    val nickname: String? = null

    @SerializedName("status")
    @Expose
    val status: String? = null

    /**
     * Type and status are free-form strings, and no enum limits their values.
     */
    @SerializedName("type")
    @Expose
    val type: String? = null
}
