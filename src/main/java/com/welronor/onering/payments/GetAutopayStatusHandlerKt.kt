/*
 * Maps the deserialized autopay status reply onto the domain AutopayStatus, with one mapper for
 * each nested part. A nested part that is absent stays null.
 */
package com.welronor.onering.payments

import com.welronor.onering.core.domain.AutopayStatus
import com.welronor.onering.core.domain.PaymentMethodType
import com.welronor.onering.core.formatCurrency

internal fun GetAutopayStatusResponseBody.toAutopayStatus(): AutopayStatus {
    return AutopayStatus(
        isEnrollment = enrollment,
        enrollmentDetails = enrollmentDetails?.toEnrollmentDetails(),
        paymentMedium = paymentMedium.findPaymentMedium(),
        paymentMethod = paymentMethod?.toPaymentMethod()
    )
}

fun GetAutopayStatusResponseBody.EnrollmentDetails.toEnrollmentDetails(): AutopayStatus.EnrollmentDetails {
    return AutopayStatus.EnrollmentDetails(
        effectiveCurrentCycle = effectiveCurrentCycle,
        nextDueDate = nextDueDate,
        paymentAmount = paymentAmount?.formatCurrency(),
        paymentOption = paymentOption?.let { AutopayStatus.EnrollmentDetails.PaymentOption.valueOf(it) }
    )
}

fun GetAutopayStatusResponseBody.PaymentMethod.toPaymentMethod(): AutopayStatus.PaymentMethod {
    return AutopayStatus.PaymentMethod(
        id = id,
        nickname = nickname,
        nameOnAccount = name,
        type = type.toPaymentMethodType()
    )
}

@Suppress("DEPRECATION")
fun String.toPaymentMethodType(): PaymentMethodType? = PaymentMethodType.values().firstOrNull {
    it.value.equals(this, ignoreCase = true)
}
