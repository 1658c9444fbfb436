/*
 * Gson request body for fetching account statement details, identifying the user and account
 * alias.
 */
package com.welronor.synchronysdk.statements.availablestatements

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.welronor.synchronysdk.models.common.Header

class GetAccountStatementDetailsRequest {
    /**
     * Optional common header object, serialized under the "header" key.
     */
    @SerializedName("header")
    @Expose
    var header: Header? = null

    @SerializedName("username")
    @Expose
    var username: String? = null

    @SerializedName("account_alias")
    @Expose
    var accountAlias: String? = null
}
