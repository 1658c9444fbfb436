/*
 * Describes the serializable autopay status reply: the enrollment flag is required, while details,
 * payment method and medium default to null when absent.
 */
package com.welronor.onering.payments

import kotlinx.serialization.Serializable

@Serializable data class GetAutopayStatusResponseBody(
    val enrollment: Boolean,
    val enrollmentDetails: EnrollmentDetails? = null,
    val paymentMethod: PaymentMethod? = null,
    val paymentMedium: String? = null,
) {
    @Serializable data class EnrollmentDetails(
        val effectiveCurrentCycle: Boolean? = null,
        val nextDueDate: String? = null,
        val paymentAmount: String? = null,
        val paymentOption: String? = null,
    )

    /**
     * Unlike its other fields, type has no default, so decoding a payment method without it fails.
     */
    @Serializable data class PaymentMethod(
        val name: String? = null,
        val nickname: String? = null,
        val id: String? = null,
        val type: String
    )
}
