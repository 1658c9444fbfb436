/*
 * Adds an account list to the base response; the class is open so MultiAcctsResponse can extend
 * it.
 */
package com.welronor.synchronysdk.models.responses

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.welronor.synchronysdk.models.common.AccountDetails
import com.welronor.synchronysdk.models.common.BaseSyfResponse
import com.welronor.synchronysdk.models.common.Status

/**
 * A response that lists the user's accounts.
 */
open class AccountResponse(status: Status? = null) : BaseSyfResponse(status) {
    /**
     * Starts empty, so when the JSON has no accountDetailsList key, callers see zero accounts
     * rather than null.
     */
    @SerializedName("accountDetailsList") @Expose var accountDetailsList: List<AccountDetails> = emptyList()
}
