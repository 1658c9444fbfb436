/*
 * Serializable JSON payload that the handler builds from the caller's request.
 */
package com.welronor.onering.loan

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class UpdateLoanNicknameRequestBody(
    @SerialName("cipher.accountId")
    val accountId: String,
    val nickName: String,
    val accountIdType: String
)
