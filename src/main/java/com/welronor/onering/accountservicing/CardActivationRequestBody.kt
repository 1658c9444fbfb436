package com.welronor.onering.accountservicing

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Wire keys are "cipher.accountId" and "cipher.cvv2", so renaming these properties leaves the JSON
 * unchanged.
 */
@Serializable
data class CardActivationRequestBody(
    @SerialName("cipher.accountId") val accountId: String,
    val accountIdType: String? = null,
    @SerialName("cipher.cvv2") val cvv2: String,
    val paymentInstrumentReferenceId: String? = null,
    val cardLast4: String? = null,
    val income: String? = null,
)
