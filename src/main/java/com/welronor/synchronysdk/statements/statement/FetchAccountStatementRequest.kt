package com.welronor.synchronysdk.statements.statement

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.welronor.synchronysdk.models.common.Header

/**
 * Asks for the PDF of one monthly statement.
 */
class FetchAccountStatementRequest(
    @SerializedName("header") @Expose var header: Header,
    @SerializedName("accountId") @Expose var accountId: String?,
    @SerializedName("accountDetails") @Expose var accountDetails: String?,
    @SerializedName("statementDate") @Expose var statementDate: String?
)
