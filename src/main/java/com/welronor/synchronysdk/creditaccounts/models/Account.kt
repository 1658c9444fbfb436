/*
 * Holds one account record read by Gson and turns it into the SDK's common AccountDetails. Only
 * the info and product sections feed that result.
 */
package com.welronor.synchronysdk.creditaccounts.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.welronor.synchronysdk.interfaces.Convertible
import com.welronor.synchronysdk.models.common.AccountDetails

/**
 * Server mapping of account data.
 */
class Account : Convertible<AccountDetails> {
    @SerializedName("info")
    @Expose
    var info: Info? = null
    @SerializedName("product")
    @Expose
    var product: Product? = null
    @SerializedName("registration")
    @Expose
    var registration: Registration? = null
    @SerializedName("servicing")
    @Expose
    var servicing: Servicing? = null

    /**
     * Each missing section or key leaves its mapped field null. For example, with no product
     * section, ccProgramName stays null. Registration and servicing are never read here.
     */
    override fun convert(): AccountDetails {
        return AccountDetails().apply {
            accountAlias = info?.accountId
            ccProgramName = product?.productDisplayName
            last4Account = info?.accountLast4
        }
    }
}
