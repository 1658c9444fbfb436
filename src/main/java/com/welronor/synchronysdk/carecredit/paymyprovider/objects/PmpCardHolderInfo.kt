/*
 * Gson model of card holder details, each field written under the JSON key named in its
 * @SerializedName.
 */
package com.welronor.synchronysdk.carecredit.paymyprovider.objects

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class PmpCardHolderInfo() {
    @SerializedName("cardHolderName")
    @Expose
    var cardHolderName: String? = null

    /**
     * Sent under the key cipher.accountId, the same key PmpPromotionRequest uses for its account
     * alias.
     */
    @SerializedName("cipher.accountId")
    @Expose
    var accountAlias: String? = null

    @SerializedName("cardHolderEmail")
    @Expose
    var cardHolderEmail: String? = null

    @SerializedName("accountIdType")
    @Expose
    var accountIdType: String = "ccAlias"
}
