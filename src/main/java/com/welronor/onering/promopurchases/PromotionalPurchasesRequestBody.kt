/*
 * Models the JSON request body as an account alias plus a nested header, with snake_case keys set
 * by @SerialName.
 */
package com.welronor.onering.promopurchases

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PromotionalPurchasesRequestBody(
    @SerialName("account_alias")
    val accountAlias: String,
    @SerialName("header")
    val header: Header
) {
    /**
     * Serialized under the "header" key; all three identifiers are required and have no defaults.
     */
    @Serializable
    data class Header(
        @SerialName("device_id")
        val deviceId: String,
        @SerialName("channel")
        val channel: String,
        @SerialName("trans_id")
        val transId: String
    )
}
