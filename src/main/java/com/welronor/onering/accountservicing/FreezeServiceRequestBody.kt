/*
 * Serializable JSON body for the freeze endpoint, with the account ID written under the key
 * cipher.accountId.
 */
package com.welronor.onering.accountservicing

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class FreezeServiceRequestBody(
    @SerialName("cipher.accountId") val accountId: String,
    val accountIdType: String?,
    val freeze: Boolean,
    val paymentInstrumentReferenceId: String,
)
