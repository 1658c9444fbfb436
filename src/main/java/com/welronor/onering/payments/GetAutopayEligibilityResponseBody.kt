/*
 * Deserializes the eligibility reply, whose allowed payment methods arrive under the JSON key
 * AUTOPAY.
 */
package com.welronor.onering.payments

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GetAutopayEligibilityResponseBody(
    @SerialName("AUTOPAY")
    val allowedPaymentMethods: List<AllowedPaymentMethod>
)
