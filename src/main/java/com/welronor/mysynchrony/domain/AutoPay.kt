/*
 * Holds an account's autopay state as two separate parcelable sealed states, enrollment and
 * eligibility, and derives flags from how they combine. Each derived property reads only these two
 * fields and is recomputed on every access.
 */
package com.welronor.mysynchrony.domain

import android.os.Parcelable
import com.welronor.mysynchrony.makepayment.autopay.AutopayAmount
import java.time.LocalDate
import kotlinx.parcelize.Parcelize

/**
 * Both states default to Unknown, so AutoPay() reports not enrolled and not eligible to enroll.
 */
@Parcelize
data class AutoPay(
    val enrollmentStatus: EnrollmentStatus = EnrollmentStatus.Unknown,
    val autopayEligibilityState: AutopayEligibilityState = AutopayEligibilityState.Unknown,
) : Parcelable {

    /**
     * An eligibility Error counts as eligible, so enrolling stays possible when the check failed;
     * Unknown, or Success with eligibleToEnroll false, gives false.
     */
    val isEligibleToEnroll: Boolean
        get() = !isEnrolled && (autopayEligibilityState is AutopayEligibilityState.Error ||
                successEligibility?.eligibleToEnroll == true)

    /**
     * Enrolled with eligibility Unknown gives false; Success or Error gives true.
     */
    val isEnrolledAndEligibilityKnown: Boolean
        get() = (isEnrolled && successEligibility != null) ||
            (isEnrolled && autopayEligibilityState is AutopayEligibilityState.Error)

    /**
     * Null whenever eligibility is Unknown or Error.
     */
    val successEligibility: AutopayEligibilityState.Success?
        get() = (autopayEligibilityState as? AutopayEligibilityState.Success)

    val enrolled: EnrollmentStatus.Enrolled?
        get() = enrollmentStatus as? EnrollmentStatus.Enrolled

    val isEnrolled: Boolean
        get() = enrollmentStatus is EnrollmentStatus.Enrolled

    companion object

    @Parcelize
    sealed class EnrollmentStatus : Parcelable {
        companion object

        @Parcelize
        data object Unknown : EnrollmentStatus()

        @Parcelize
        data class Enrolled(
            val nextDueDate: LocalDate?,
            val amount: AutopayAmount,
            val paymentMethod: PaymentMethod,
            val resolvedPaymentAmount: Money?
        ) : EnrollmentStatus()

        @Parcelize
        data object UnEnrolled : EnrollmentStatus()

        @Parcelize
        data object Error: EnrollmentStatus()
    }

    @Parcelize
    sealed class AutopayEligibilityState : Parcelable {
        companion object

        @Parcelize
        data class Success(
            val eligibleToEnroll: Boolean,
            val eligibleToModify: Boolean,
            val effectiveDueDate: LocalDate?
        ) : AutopayEligibilityState()

        @Parcelize
        data object Unknown : AutopayEligibilityState()

        @Parcelize
        data object Error : AutopayEligibilityState()
    }
}
