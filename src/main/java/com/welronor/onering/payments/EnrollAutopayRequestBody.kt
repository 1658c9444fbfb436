/*
 * Models the JSON body of an autopay enrollment request for kotlinx.serialization; accountId is
 * written under the key "cipher.accountId".
 */
package com.welronor.onering.payments

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class EnrollAutopayRequestBody(
    @SerialName("cipher.accountId") val accountId: String,
    val accountIdType: String,
    val enrollment: Boolean,
    val paymentOption: String,
    val paymentAmount: String,
    val paymentMethod: PaymentMethod,
    val paymentMedium: String? = null,
) {
    /**
     * Serialized as a nested object that holds only the method id.
     */
    @Serializable
    data class PaymentMethod(
        val id: String,
    )
}
