/*
 * Gson model of the credit accounts body as received, which convert turns into the public
 * CreditAccountsResponse.
 */
package com.welronor.synchronysdk.creditaccounts

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.welronor.synchronysdk.creditaccounts.models.Account
import com.welronor.synchronysdk.interfaces.Convertible
import com.welronor.synchronysdk.models.common.BaseApigeeResponse

class CreditAccountsRawResponse
    : BaseApigeeResponse(), Convertible<CreditAccountsResponse> {

    @Expose
    @SerializedName("accounts")
    var accounts: List<Account> = emptyList()

    // Maps each raw Account through its own convert, keeping list order, so an empty accounts list
    // converts to an empty list.
    override fun convert(): CreditAccountsResponse =
        CreditAccountsResponse().also { response ->
            response.accounts = accounts.map { it.convert() }
            // Copying errorStatus keeps the status from the raw body visible to the caller after
            // conversion.
            response.errorStatus = this.errorStatus
        }
}
