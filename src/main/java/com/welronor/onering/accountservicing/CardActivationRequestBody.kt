package com.welronor.onering.accountservicing

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Wire keys are "cipher.accountId", "cipher.cvv2", "cardLast4Digits" and "totalAnnualIncome", so
 * renaming these properties leaves the JSON unchanged.
 */
@Serializable
data class CardActivationRequestBody(
    @SerialName("cipher.accountId") val accountId: String,
    val accountIdType: String? = null,
    @SerialName("cipher.cvv2") val cvv2: String,
    val paymentInstrumentReferenceId: String? = null,
    @SerialName("cardLast4Digits") val cardLast4: String? = null,
    @SerialName("totalAnnualIncome") val income: String? = null,
)
