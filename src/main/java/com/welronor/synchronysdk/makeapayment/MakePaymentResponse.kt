/*
 * Success payload of a make-payment call: besides the status inherited from BaseSyfResponse, Gson
 * fills the confirmation email, confirmation number and payment ID from their snake_case JSON
 * keys.
 */
package com.welronor.synchronysdk.makeapayment

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.welronor.synchronysdk.models.common.BaseSyfResponse

class MakePaymentResponse : BaseSyfResponse() {

    @SerializedName("confirmation_email_address")
    @Expose
    var confirmationEmailAddress: String? = null

    @SerializedName("payment_confirmation_number")
    @Expose
    var paymentConfirmationNumber: String? = null

    @SerializedName("payment_id")
    @Expose
    var paymentId: String? = null
}
