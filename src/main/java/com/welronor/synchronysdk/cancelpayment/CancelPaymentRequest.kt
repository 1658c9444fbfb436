/*
 * Request body for cancelling a payment, which Gson serializes with snake_case keys. prettyPrint
 * renders the same object as indented JSON through the New Relic instrumented Gson call.
 */
package com.welronor.synchronysdk.cancelpayment

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.newrelic.agent.android.instrumentation.GsonInstrumentation
import com.newrelic.agent.android.instrumentation.Instrumented
import com.welronor.synchronysdk.models.common.Header

@Instrumented
class CancelPaymentRequest {

    @SerializedName("account_alias")
    @Expose
    var accountAlias: String? = null

    /**
     * CancelPaymentService sets this from CommonUtils.generateHeader and also passes its session
     * and tracking IDs as separate call arguments.
     */
    @SerializedName("header")
    @Expose
    var header: Header? = null

    @SerializedName("payment_confirmation_number")
    @Expose
    var paymentConfirmationNumber: String? = null

    @SerializedName("payment_id")
    @Expose
    var paymentId: String? = null

    @SerializedName("username")
    @Expose
    var userName: String? = null

    /**
     * Builds a new Gson on each call. serializeNulls keeps unset fields as explicit nulls, for
     * example "payment_id": null, so the output shows every key.
     */
    fun prettyPrint(): String {
        val gson: Gson = GsonBuilder()
            .serializeNulls()
            .setPrettyPrinting()
            .create()
        return GsonInstrumentation.toJson(gson, this)
    }
}
