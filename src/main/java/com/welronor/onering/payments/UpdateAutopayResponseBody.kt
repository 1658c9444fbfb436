/*
 * Describes the decoded result of an autopay update: an enrollment flag and its details, plus an
 * optional payment method and medium that decode as null when absent.
 */
package com.welronor.onering.payments

import kotlinx.serialization.Serializable

@Serializable
data class UpdateAutopayResponseBody(
    val enrollment: Boolean,
    val enrollmentDetails: EnrollmentDetails,
    val paymentMethod: PaymentMethod? = null,
    val paymentMedium: String? = null,
) {
    @Serializable
    data class PaymentMethod(
        val name: String? = null,
        val nickname: String? = null,
        val id: String? = null,
        val type: String? = null,
    )

    /**
     * effectiveCurrentCycle has no default, so decoding fails when it is missing, unlike the other
     * detail fields.
     */
    @Serializable
    data class EnrollmentDetails(
        val paymentOption: String? = null,
        val nextDueDate: String? = null,
        val effectiveCurrentCycle: Boolean,
        val paymentAmount: String? = null,
    )
}
