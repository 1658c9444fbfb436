/*
 * Models the body Gson reads from a PMP transaction call. The same model serves two cases: a
 * successful reply, which is handed to onTransactionSuccess, and a 422 error body, which
 * PmpTransactionService parses itself. On errors the service reads only businessErrors, and only
 * the code of its first entry.
 */
package com.welronor.synchronysdk.carecredit.paymyprovider.transactions

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class PmpTransactionResponse {

    @Expose
    @SerializedName("code")
    var code: String? = null

    @Expose
    @SerializedName("message")
    var message: String? = null

    @Expose
    @SerializedName("documentationUrl")
    var documentationUrl: String? = null

    @Expose
    @SerializedName("remediationInfo")
    var remediationInfo: String? = null

    @Expose
    @SerializedName("authorizationCode")
    var authorizationCode: String? = null

    @Expose
    @SerializedName("trackingId")
    var trackingId: String? = null

    @Expose
    @SerializedName("transient")
    var transient: Boolean? = null

    /**
     * A first entry with code "000" selects notEnoughCreditFailure, and "001" selects
     * onFraudTransactionFailure. Any other code, or an empty list, gives onTransactionFailure.
     */
    @Expose
    @SerializedName("businessErrors")
    var businessErrors: List<BusinessError>? = null

    class BusinessError {

        @Expose
        @SerializedName("field")
        var field: String? = null

        @Expose
        @SerializedName("location")
        var location: String? = null

        @Expose
        @SerializedName("code")
        var code: String? = null

        @Expose
        @SerializedName("reason")
        var reason: String? = null
    }
}
