/*
 * Serializable request for a credit limit change; accountId is written under the key
 * cipher.accountId and the other fields under their property names.
 */
package com.welronor.onering.creditline

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CreditLimitChangeRequestBody(
    @SerialName("cipher.accountId")
    val accountId: String,
    val accountIdType: String,
    val income: Int,
    val requestedLimit: Int,
)
