package com.welronor.synchronysdk.cli.eligibility

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.welronor.synchronysdk.models.common.Header

/**
 * Request body for checking whether an account is eligible for a credit line increase.
 */
class CliEligibilityRequest {
    /**
     * Request header. Information required in every request.
     */
    @Expose @SerializedName("header")
    var header: Header? = null
    /**
     * Username.
     */
    @Expose @SerializedName("username")
    var username: String? = null
    /**
     * Account Alias.
     */
    @Expose @SerializedName("account_alias")
    var accountAlias: String? = null


    /**
     * @suppress
     */
    constructor() { }

    /**
     * @suppress
     */
    constructor(header: Header, username: String, accountAlias: String) {
        // This constructor sets all three fields together; the no-argument constructor leaves
        // header, username and alias null until assigned.
        this.header = header
        this.username = username
        this.accountAlias = accountAlias
    }
}
