package com.welronor.synchronysdk.statements.insert

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.welronor.synchronysdk.models.common.Header

/**
 * Asks for the inserts PDF of one statement.
 */
class FetchInsertsRequest(
    @SerializedName("header") @Expose var header: Header,
    @SerializedName("username") @Expose var username: String?,
    @SerializedName("accountAlias") @Expose var accountAlias: String?,
    @SerializedName("statementDate") @Expose var statementDate: String?
)
