/*
 * Decodes the reply to adding a payment method, keeping only the nested method id.
 */
package com.welronor.onering.payments

import kotlinx.serialization.Serializable

@Serializable
internal data class AddPaymentMethodResponseBody(
    val paymentMethod: PaymentMethod,
) {
    @Serializable
    data class PaymentMethod(
        val id: String,
    )
}
