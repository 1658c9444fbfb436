/*
 * Receives wallet provisioning response values as nullable strings that Gson fills from the named
 * JSON keys, alongside the base response class; keys missing from the JSON leave their fields
 * null.
 */
package com.welronor.synchronysdk.wallet.provisioning.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.welronor.synchronysdk.models.common.BaseApigeeResponse

class WalletResponse : BaseApigeeResponse() {
    /**
     * This is one flat key that contains a dot.
     */
    @SerializedName("cipher.accountLast4")
    @Expose
    var accountLastFour: String? = null

    @SerializedName("cipher.firstName")
    @Expose
    var firstName: String? = null

    @SerializedName("cipher.lastName")
    @Expose
    var lastName: String? = null

    @SerializedName("networkType")
    @Expose
    var networkType: String? = null

    @SerializedName("passthruFromApp")
    @Expose
    var passthruFromApp: String? = null

    @SerializedName("referenceId")
    @Expose
    var referenceId: String? = null
}
