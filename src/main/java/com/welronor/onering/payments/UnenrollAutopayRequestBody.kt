/*
 * JSON body for the unenroll call: accountId is written under the key cipher.accountId, and the
 * other fields keep their own names.
 */
package com.welronor.onering.payments

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class UnenrollAutopayRequestBody(
    @SerialName("cipher.accountId")
    val accountId: String,
    val accountIdType: String,
    val enrollment: Boolean,
)
