/*
 * Body that AutoPayEnrollmentService fills field by field for an enrollment call; every field is
 * publicly settable and stays null until set.
 */
package com.welronor.synchronysdk.autopay.enrollment.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class AutoPayEnrollmentRequest {
    /**
     * The JSON key is literally "cipher.accountId" with the dot included; Gson writes it as one
     * flat key, not as a nested object.
     */
    @Expose
    @SerializedName("cipher.accountId")
    var accountId: String? = null

    @Expose
    @SerializedName("accountIdType")
    var accountIdType: String? = null

    @Expose
    @SerializedName("enrollment")
    var enrollment: Boolean? = null

    @Expose
    @SerializedName("paymentOption")
    var paymentOption: String? = null

    @Expose
    @SerializedName("paymentAmount")
    var paymentAmount: String? = null

    @Expose
    @SerializedName("paymentMethod")
    var paymentMethod: PaymentMethodRequest? = null
}
