/*
 * Holds a decoded response listing payment methods, each with an id, a name and an optional
 * nickname.
 */
package com.welronor.onering.accountservicing

import kotlinx.serialization.Serializable

@Serializable
internal data class PaymentMethodsResponseBody(val paymentMethods: List<PaymentMethod> = emptyList()) {

    @Serializable
    data class PaymentMethod(
        val id: String,
        val name: String,
        val nickname: String? = null
    )
}
