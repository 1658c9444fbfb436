/*
 * Gson body of a make-payment request: every field is exposed and written under the snake_case key
 * named in its @SerializedName, and the amount is held as a Double.
 */
package com.welronor.synchronysdk.makeapayment

import com.google.gson.GsonBuilder
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.newrelic.agent.android.instrumentation.GsonInstrumentation
import com.newrelic.agent.android.instrumentation.Instrumented
import com.welronor.synchronysdk.models.common.Header

@Instrumented
class MakePaymentRequest {
    @SerializedName("payment_amount")
    @Expose
    var paymentAmount: Double = 0.0

    @SerializedName("header")
    @Expose
    var header: Header? = null

    @SerializedName("username")
    @Expose
    var userName: String? = null

    @SerializedName("bank_account_id")
    @Expose
    var bankAccountId: String? = null

    @SerializedName("account_alias")
    @Expose
    var accountAlias: String? = null

    @SerializedName("payment_amount_type")
    @Expose
    var paymentAmountType: String? = null

    @SerializedName("scheduled_payment_post_date")
    @Expose
    var scheduledPaymentPostDate: String? = null
    /**
     * Renders the request as indented JSON with null fields written out, going through the New
     * Relic Gson instrumentation.
     */
    fun prettyPrint(): String {
        val gson =
            GsonBuilder().serializeNulls().setPrettyPrinting().create()
        return GsonInstrumentation.toJson(gson, this)
    }

    /**
     * Parses text such as "12.50" into 12.5; text that is not a number throws
     * NumberFormatException before the assignment, so the old value stays in place.
     */
    fun setPaymentAmount(paymentAmount: String) {
        this.paymentAmount = paymentAmount.toDouble()
    }
}
