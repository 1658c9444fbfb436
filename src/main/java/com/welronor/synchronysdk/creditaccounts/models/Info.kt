/*
 * Gson model for an account's identifying fields. accountId comes from the JSON key
 * "cipher.accountId", and Account.convert reads accountId and accountLast4.
 */
package com.welronor.synchronysdk.creditaccounts.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Info {
    @SerializedName("cipher.accountId")
    @Expose
    var accountId: String? = null
    @SerializedName("accountIdType")
    @Expose
    var accountIdType: String? = null
    @SerializedName("accountLast4")
    @Expose
    var accountLast4: String? = null
}
