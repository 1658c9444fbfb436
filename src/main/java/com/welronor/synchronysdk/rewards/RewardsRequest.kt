/*
 * Gson request model whose fields are written under the snake_case keys named in SerializedName
 * and are marked with Expose for Expose-filtered serialization.
 */
package com.welronor.synchronysdk.rewards

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.welronor.synchronysdk.models.common.Header

class RewardsRequest {

    @SerializedName("account_alias")
    @Expose
    var accountAlias: String? = null

    @SerializedName("header")
    @Expose
    var header: Header? = null

    @SerializedName("username")
    @Expose
    var userName: String? = null
}
