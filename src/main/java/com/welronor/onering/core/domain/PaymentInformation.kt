/*
 * Summarizes a payment with its days delinquent, message texts, four amounts, the next payment
 * date and a type.
 */
package com.welronor.onering.core.domain

import java.time.LocalDate

/**
 * Only messageSubtext and nextPaymentDate may be null.
 */
data class PaymentInformation(
    val daysDelinquent: Int,
    val messageSubtext: String?,
    val messageText: String,
    val minimumPaymentAmount: Amount,
    val minimumPaymentDueNow: Amount,
    val nextPaymentDate: LocalDate?,
    val pastDueAmount: Amount,
    val statementBalance: Amount,
    val type: Type,
) {
    enum class Type {
        DELINQUENT,
        UPCOMING,
        NONE,
    }
}
