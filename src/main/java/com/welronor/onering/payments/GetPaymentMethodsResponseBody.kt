/*
 * Describes the serializable payment-methods response: a list of bank payment methods, each with
 * required account fields and optional descriptive ones.
 */
package com.welronor.onering.payments

import kotlinx.serialization.Serializable

/**
 * A missing paymentMethods key decodes as an empty list.
 */
@Serializable
data class GetPaymentMethodsResponseBody(
    val paymentMethods: List<PaymentMethod> = emptyList(),
) {
    /**
     * Each nullable field defaults to null, so its key may be absent; the four non-null fields
     * have no default and must be present.
     */
    @Serializable
    data class PaymentMethod(
        val bankAccountNumberLast4: String,
        val bankRoutingNumber: String,
        val id: String,
        val name: String? = null,
        val nickname: String? = null,
        val rejected: Boolean? = null,
        val type: String,
        val paymentMedium: String? = null,
    )
}
