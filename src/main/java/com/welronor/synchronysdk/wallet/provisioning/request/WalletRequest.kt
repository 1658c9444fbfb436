/*
 * Carries wallet provisioning request values as nullable strings, which Gson maps to the JSON keys
 * named in each annotation.
 */
package com.welronor.synchronysdk.wallet.provisioning.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class WalletRequest {
    /**
     * Gson treats this dotted name as one flat key, not as a nested object.
     */
    @SerializedName("cipher.accountId")
    @Expose
    var accountId: String? = null

    @SerializedName("accountIdType")
    @Expose
    var accountIdType: String? = null

    @SerializedName("country")
    @Expose
    var country: String? = null

    @SerializedName("issuerNonce")
    @Expose
    var issuerNonce: String? = null

    @SerializedName("passthruFromApp")
    @Expose
    var passThruFromApp: String? = null
}
