/*
 * Models the JSON body for adding a bank payment method, where account, bank account and routing
 * numbers use dotted cipher-prefixed keys set by SerialName.
 */
package com.welronor.onering.payments

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * paymentMedium defaults to null and may be omitted, but nickname has no default and must be
 * passed, even as null.
 */
@Serializable
internal data class AddPaymentMethodRequestBody(
    @SerialName("cipher.accountId")
    val accountId: String,
    val accountIdType: String,
    val paymentMedium: String? = null,
    val paymentMethod: PaymentMethod,
) {
    @Serializable
    data class PaymentMethod(
        @SerialName("cipher.bankAccountNumber")
        val accountNumber: String,
        @SerialName("cipher.bankRoutingNumber")
        val routingNumber: String,
        val type: String,
        val nickname: String?,
    )
}
