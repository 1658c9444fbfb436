/*
 * Builds every display resource for the autopay button from an Account in one pass at
 * construction. The init block picks a branch from buttonValue, which reclassifies the account's
 * autoPay on each read, and assigns the label, text, format args, colors and icons for that
 * branch. Enrolled accounts get an amount-and-date message only when the detail flag is on and the
 * next autopay date is within the threshold; otherwise they get the plain "on" text. Because it
 * reads LocalDate.now(), the same account can yield different text on different days.
 */
package com.welronor.mysynchrony.makepayment.composables

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

import com.welronor.mysynchrony.R
import com.welronor.mysynchrony.domain.Account
import com.welronor.mysynchrony.domain.AutoPay
import com.welronor.mysynchrony.domain.AutoPay.EnrollmentStatus
import com.welronor.mysynchrony.domain.Loan
import com.welronor.mysynchrony.domain.Money
import com.welronor.mysynchrony.makepayment.autopay.AutopayAmount
import com.welronor.mysynchrony.utils.formatShortMonthDay

import java.time.LocalDate
import java.time.temporal.ChronoUnit

data class AutopayButtonState(
    private val account: Account,
    private val upcomingAutopayDetailEnabled: Boolean = false,
    private val upcomingAutopayThresholdDays: Long = 20,
) {
    /**
     * This is declared above init because Kotlin runs initializers and init blocks in source
     * order, and init reads it through buttonValue and resolveAutopayAmount.
     */
    val autoPay: AutoPay? = account.autoPay
    private val loan: Loan? = account.loan

    @StringRes val labelRes: Int
    @StringRes val textRes: Int
    /**
     * This holds the arguments for textRes. It is empty in every case except enrolled with detail,
     * where it holds the amount string and the formatted next due date.
     */
    val formatArgs: Array<Any>
    @ColorRes val backgroundColorRes: Int
    @ColorRes val contentColorRes: Int
    @DrawableRes val iconRes: Int
    @DrawableRes val altIconRes: Int

    // Days from today until the next enrolled autopay date, or null when not enrolled.
    private fun daysUntilAutopay(ap: AutoPay?): Long? =
        (ap?.enrollmentStatus as? EnrollmentStatus.Enrolled)?.nextDueDate?.let {
            // The result is negative once the date has passed. A date 20 days ahead gives 20,
            // which still passes the default threshold because the range check is inclusive.
            ChronoUnit.DAYS.between(LocalDate.now(), it)
        }

    init {
        // Every branch must assign all seven vals, since Kotlin requires definite assignment of
        // uninitialized vals before init ends.
        when (buttonValue) {
            is AutopayButtonValue.Enrolled -> {
                labelRes = R.string.autopay
                val autopayAmount = resolveAutopayAmount(account)
                val nextDueDate =
                    (autoPay?.enrollmentStatus as? EnrollmentStatus.Enrolled)
                        ?.nextDueDate
                val days = daysUntilAutopay(autoPay)
                // Any failed condition falls back to plain "on". With the default threshold, 21
                // days out falls back, and so does an overdue date (negative days) or a zero or
                // missing amount.
                if (
                    upcomingAutopayDetailEnabled &&
                        autopayAmount != null &&
                        autopayAmount.isPositive &&
                        nextDueDate != null &&
                        days != null &&
                        days in 0..upcomingAutopayThresholdDays
                ) {
                    textRes = R.string.autopay_status
                    formatArgs = arrayOf(autopayAmount.toString(), nextDueDate.formatShortMonthDay())
                } else {
                    textRes = R.string.on
                    formatArgs = emptyArray()
                }
                backgroundColorRes = R.color.green
                contentColorRes = R.color.dk_green
                iconRes = R.drawable.bg_pillow_dark
                altIconRes = R.drawable.check_circle_green
            }
            is AutopayButtonValue.NotEnrolled -> {
                labelRes = R.string.upcoming_payment
                textRes = R.string.set_up_autopay
                formatArgs = emptyArray()
                backgroundColorRes = R.color.iris_transparent
                contentColorRes = R.color.iris
                iconRes = R.drawable.bg_pillow_dark
                altIconRes = R.drawable.check_circle_gray
            }
            // Hidden still needs resources because init must assign every val, even though
            // AutopayButton draws nothing for it.
            AutopayButtonValue.Disabled,
            AutopayButtonValue.Hidden -> {
                labelRes = R.string.autopay
                textRes = R.string.not_set_up
                formatArgs = emptyArray()
                backgroundColorRes = R.color.light_gray
                contentColorRes = R.color.gray
                iconRes = R.drawable.bg_pillow_light
                altIconRes = R.drawable.check_circle_gray
            }
        }
    }

    private fun resolveButtonValue(): AutopayButtonValue =
        when {
            // Branch order decides overlaps: an unenrolled account marked ineligible is hidden
            // even if its status is Error. A null autoPay falls through to Hidden.
            autoPay != null &&
                !autoPay.isEnrolled &&
                autoPay.successEligibility?.eligibleToEnroll == false ->
                AutopayButtonValue.Hidden
            autoPay?.enrollmentStatus == EnrollmentStatus.Error -> AutopayButtonValue.Disabled
            autoPay?.isEnrolledAndEligibilityKnown == true -> AutopayButtonValue.Enrolled
            autoPay?.isEligibleToEnroll == true -> AutopayButtonValue.NotEnrolled
            else -> AutopayButtonValue.Hidden
        }

    /**
     * This returns null without enrolled details. A positive resolved amount wins. Otherwise
     * MinimumDue maps to the account's total minimum due and StatementBalance to its statement
     * balance. Any other amount type returns the non-positive or null resolved amount, which init
     * then treats as no detail.
     */
    private fun resolveAutopayAmount(account: Account): Money? {
        val enrolled = autoPay?.enrolled ?: return null
        return if (enrolled.resolvedPaymentAmount?.isPositive == true) {
            enrolled.resolvedPaymentAmount
        } else {
            when (enrolled.amount) {
                is AutopayAmount.MinimumDue -> account.paymentInfo.totalMinimumDue
                is AutopayAmount.StatementBalance -> account.statementBalance
                else -> enrolled.resolvedPaymentAmount
            }
        }
    }

    /**
     * This has no backing field, so every read re-runs resolveButtonValue: once in init and twice
     * in AutopayButton.
     */
    val buttonValue: AutopayButtonValue
        get() = resolveButtonValue()

    sealed class AutopayButtonValue {
        data object Enrolled : AutopayButtonValue()

        data object NotEnrolled : AutopayButtonValue()

        data object Disabled : AutopayButtonValue()

        data object Hidden : AutopayButtonValue()
    }
}
