/*
 * Models the three amounts an autopay enrollment can draw, as a parcelable sealed type: minimum
 * due, statement balance, or a user-entered Money amount. Each case can be turned into screen text
 * or into the enrollment PaymentOption.
 */
package com.welronor.mysynchrony.makepayment.autopay

import android.os.Parcelable
import com.welronor.mysynchrony.R
import com.welronor.mysynchrony.domain.Money
import com.welronor.mysynchrony.utils.ResourceProvider
import com.welronor.onering.core.domain.AutopayStatus
import kotlinx.parcelize.Parcelize

sealed class AutopayAmount : Parcelable {
    @Parcelize
    data object MinimumDue : AutopayAmount()

    @Parcelize
    data class Other(val amount: Money) : AutopayAmount()

    @Parcelize
    data object StatementBalance : AutopayAmount()

    /**
     * Named options resolve to localized strings, while Other shows its Money's own toString, so
     * that row's format depends entirely on Money.
     */
    fun toDisplayString(resourceProvider: ResourceProvider): String {
        return when (this) {
            MinimumDue -> resourceProvider.getString(R.string.minimum_payment_due)
            is Other -> amount.toString()
            StatementBalance -> resourceProvider.getString(R.string.statement_balance)
        }
    }

    /**
     * As a member extension this is callable only where an AutopayAmount is also the dispatch
     * receiver. Other maps to USER_ENTERED_AMOUNT without carrying its amount.
     */
    fun AutopayAmount.toPaymentOption(): AutopayStatus.EnrollmentDetails.PaymentOption {
        return when (this) {
            MinimumDue -> AutopayStatus.EnrollmentDetails.PaymentOption.MINIMUM_PAYMENT_DUE
            is Other -> AutopayStatus.EnrollmentDetails.PaymentOption.USER_ENTERED_AMOUNT
            StatementBalance -> AutopayStatus.EnrollmentDetails.PaymentOption.STATEMENT_BALANCE
        }
    }
}
