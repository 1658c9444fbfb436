/*
 * Payment method nested in an enrollment request. Only id has a public setter. The others have
 * private setters, so outside this class only Gson reflection can fill them, and
 * AutoPayEnrollmentService sets id alone.
 */
package com.welronor.synchronysdk.autopay.enrollment.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class PaymentMethodRequest {
    @Expose
    @SerializedName("id")
    var id: String? = null

    @Expose
    @SerializedName("type")
    var type: String? = null
        private set

    @Expose
    @SerializedName("nickname")
    var nickname: String? = null
        private set

    @Expose
    @SerializedName("bankRoutingNumber")
    var bankRoutingNumber: String? = null
        private set

    /**
     * The Kotlin name accountNumber maps to the JSON key bankAccountNumber.
     */
    @Expose
    @SerializedName("bankAccountNumber")
    var accountNumber: String? = null
        private set

    @Expose
    @SerializedName("name")
    var name: String? = null
        private set
}
