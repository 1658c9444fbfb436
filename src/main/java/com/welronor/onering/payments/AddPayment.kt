/*
 * Holds the input for recording a payment, and its init throws IllegalArgumentException when the
 * amount fails isValidAmount or the date is not within the last day.
 */
package com.welronor.onering.payments

import com.welronor.onering.core.domain.AccountId
import com.welronor.onering.core.domain.AccountIdType
import com.welronor.onering.core.domain.Amount
import com.welronor.onering.core.domain.PaymentAccount
import java.time.ZonedDateTime

data class AddPayment(
    val accountId: AccountId,
    val accountIdType: AccountIdType,
    val amount: Amount,
    val date: ZonedDateTime,
    val paymentAccountId: String,
    val paymentMedium: PaymentAccount.PaymentMedium? = null,
) {
    init {
        require(isValidAmount(amount.value)) {
            "Invalid AddPayment.amount: '${amount}'"
        }

        require(isWithinLastDay(date)) {
            "Invalid AddPayment.date: '${date}'"
        }
    }

    companion object {
        /**
         * Checks against the clock at call time, so the same date can pass now and fail later; any
         * later instant, future ones included, passes.
         */
        fun isWithinLastDay(value: ZonedDateTime): Boolean {
            return value.isAfter(ZonedDateTime.now().minusDays(1))
        }
    }
}
