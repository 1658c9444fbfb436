/*
 * Pairs an optional payment date with how it was picked: today, the due date, or some other date.
 */
package com.welronor.mysynchrony.makepayment

import java.time.LocalDate

data class PaymentDate(
    val date: LocalDate?,
    val type: Type
) {
    sealed class Type {
        data object Today : Type()
        data object DueDate : Type()
        data object Other : Type()
    }
}
