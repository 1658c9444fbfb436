/*
 * Models the JSON request body for adding a payment, serialized with kotlinx.serialization.
 */
package com.welronor.onering.payments

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only accountId is renamed, to the key cipher.accountId, and the payment method is sent as a
 * nested object holding its id.
 */
@Serializable
data class AddPaymentRequestBody(
    @SerialName("cipher.accountId") val accountId: String,
    val accountIdType: String,
    val amount: String,
    val date: String,
    val paymentMethod: PaymentMethod,
    val paymentMedium: String? = null,
) {
    @Serializable
    data class PaymentMethod(val id: String)
}
