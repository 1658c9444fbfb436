/*
 * Gson model for the fetch-bank reply: the shared BaseSyfResponse fields plus the list of saved
 * accounts.
 */
package com.welronor.synchronysdk.fetchbank

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.welronor.synchronysdk.models.common.BaseSyfResponse
import com.welronor.synchronysdk.models.common.FetchBankAccountDetail

/**
 * The bank accounts saved for the user.
 */
class FetchBankResponse : BaseSyfResponse() {
    /**
     * Stays null, not an empty list, when the reply has no bankAccounts key.
     */
    @SerializedName("bankAccounts") @Expose var bankAccounts: List<FetchBankAccountDetail>? = null
}
