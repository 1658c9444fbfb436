/*
 * Describes autopay enrollment with a flag, optional enrollment details, payment medium and
 * payment method. Every field except isEnrollment is nullable, so callers must handle each part
 * being absent.
 */
package com.welronor.onering.core.domain

data class AutopayStatus(
    val isEnrollment: Boolean,
    val enrollmentDetails: EnrollmentDetails?,
    val paymentMedium: PaymentAccount.PaymentMedium?,
    val paymentMethod: PaymentMethod?,
) {
    /**
     * The due date and payment amount are plain strings, not parsed types.
     */
    data class EnrollmentDetails(
        val effectiveCurrentCycle: Boolean?,
        val nextDueDate: String?,
        val paymentAmount: String?,
        val paymentOption: PaymentOption?,
    ) {
        enum class PaymentOption {
            MINIMUM_PAYMENT_DUE,
            STATEMENT_BALANCE,
            USER_ENTERED_AMOUNT,
        }
    }

    data class PaymentMethod(
        val id: String?,
        val nickname: String?,
        val nameOnAccount: String?,
        val type: PaymentMethodType?,
    )
}
