/*
 * Extension that reports whether a PaymentDate's type is Type.Other, which dispatch uses to open
 * the calendar.
 */
@file:JvmName("PaymentDateViewModelKt")

package com.welronor.mysynchrony.makepayment

import com.welronor.mysynchrony.makepayment.PaymentDate.Type

fun PaymentDate.isOtherPaymentDate(): Boolean {
    return hasOtherType(this)
}

private fun hasOtherType(paymentDate: PaymentDate): Boolean {
    return when (paymentDate.type) {
        is Type.Other -> true
        else -> false
    }
}
