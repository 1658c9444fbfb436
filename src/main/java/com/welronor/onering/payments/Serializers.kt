/*
 * Converts an autopay update response into the domain AutopayStatus, turning strings into enum
 * values and formatting the amount.
 */
package com.welronor.onering.payments

import com.welronor.onering.core.domain.AutopayStatus
import com.welronor.onering.core.domain.PaymentAccount
import com.welronor.onering.core.formatCurrency

/**
 * A null or empty paymentAmount becomes an empty string instead of being formatted. A null
 * paymentMethod still yields a PaymentMethod, with every field null.
 */
fun UpdateAutopayResponseBody.toAutopayStatus() = AutopayStatus(
    isEnrollment = this.enrollment,
    enrollmentDetails = AutopayStatus.EnrollmentDetails(
        paymentOption = this.enrollmentDetails.paymentOption?.let {
            // valueOf is case-sensitive and throws IllegalArgumentException when no PaymentOption
            // constant has this exact name.
            AutopayStatus.EnrollmentDetails.PaymentOption.valueOf(it)
        },
        paymentAmount = this.enrollmentDetails.paymentAmount?.takeIf { it.isNotEmpty() }
            ?.formatCurrency() ?: "",
        nextDueDate = this.enrollmentDetails.nextDueDate,
        effectiveCurrentCycle = this.enrollmentDetails.effectiveCurrentCycle,
    ),
    paymentMedium = this.paymentMedium.findPaymentMedium(),
    paymentMethod = AutopayStatus.PaymentMethod(
        nameOnAccount = this.paymentMethod?.name,
        nickname = this.paymentMethod?.nickname,
        id = this.paymentMethod?.id,
        type = this.paymentMethod?.type?.toPaymentMethodType()
    )
)

/**
 * Returns null for a null receiver or an unmatched name. A lowercase name still finds its
 * uppercase constant.
 */
fun String?.findPaymentMedium() =
    this?.let {
        PaymentAccount.PaymentMedium.values()
            .firstOrNull { it.name.equals(this, ignoreCase = true) }
    }
