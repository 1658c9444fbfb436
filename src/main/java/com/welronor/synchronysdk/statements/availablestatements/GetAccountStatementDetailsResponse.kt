package com.welronor.synchronysdk.statements.availablestatements

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.welronor.synchronysdk.models.common.BaseSyfResponse

/**
 * The statement dates available for the account, newest first.
 */
class GetAccountStatementDetailsResponse : BaseSyfResponse() {
    @SerializedName("statementDates") @Expose var statementDates: List<String>? = null
}
