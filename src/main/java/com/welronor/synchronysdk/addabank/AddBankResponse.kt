/*
 * Holds the result of adding a bank account; Gson fills its single field from the response JSON.
 */
package com.welronor.synchronysdk.addabank

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.welronor.synchronysdk.models.common.BaseSyfResponse

/**
 * Result of adding a bank account.
 */
class AddBankResponse : BaseSyfResponse() {
    @SerializedName("bankAccountId") @Expose var bankAccountId: String? = null
}
