package com.welronor.synchronysdk.promopurchases

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.welronor.synchronysdk.models.common.Header

/**
 * Asks for the promotional purchases of one account.
 */
class GetPromoPurchaseRequest(
    @SerializedName("header") @Expose var header: Header,
    @SerializedName("username") @Expose var username: String?,
    @SerializedName("accountAlias") @Expose var accountAlias: String?
)
