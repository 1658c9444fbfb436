/*
 * Turns the eligibility response into AutopayEligibility by scanning allowedPaymentMethods for
 * entries matched on subEligibilityType.
 */
@file:JvmName("GetAutopayEligibilityHandlerKt")

package com.welronor.onering.payments

import com.welronor.onering.core.domain.AutopayEligibility

import java.time.LocalDate
import java.time.format.DateTimeFormatter

internal fun GetAutopayEligibilityResponseBody.toAutopayEligibility(): AutopayEligibility {
    // Only the first AUTOPAY_ENROLL entry counts, and a missing entry yields false.
    val isAutopayEligible: Boolean = allowedPaymentMethods
        .firstOrNull { it.subEligibilityType == "AUTOPAY_ENROLL" }
        ?.let { it.eligible } ?: false

    val isModifyAutopayEligible: Boolean = allowedPaymentMethods
        .firstOrNull { it.subEligibilityType == "AUTOPAY_MODIFY" }
        ?.let { it.eligible } ?: false

    // Takes the effectiveDueDate criterion from whichever AUTOPAY_ENROLL or OTHER entry comes
    // first.
    val nextDueDateString: String? = allowedPaymentMethods
        .firstOrNull { "AUTOPAY_ENROLL" == it.subEligibilityType || "OTHER" == it.subEligibilityType }
        ?.criteria
        ?.firstOrNull { "effectiveDueDate".equals(it.attribute) }
        ?.value
    // A value that ISO_DATE can't parse throws DateTimeParseException instead of giving null.
    val nextDueDate: LocalDate? = nextDueDateString?.let { LocalDate.parse(it, DateTimeFormatter.ISO_DATE) }

    return AutopayEligibility(
        isAutopayEligible,
        isModifyAutopayEligible,
        nextDueDate
    )
}
