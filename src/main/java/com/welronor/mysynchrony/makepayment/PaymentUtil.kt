/*
 * Decides whether to show the scheduled-payment banner. It keeps pending or processing payments
 * dated from today through twelve months ahead and sorts them by date. The banner is shown, led by
 * the earliest payment, only when the feature flag is on and at least one payment qualifies.
 */
package com.welronor.mysynchrony.makepayment

import com.welronor.mysynchrony.Feature
import com.welronor.mysynchrony.FeatureStore
import com.welronor.mysynchrony.accountsummary.composables.ScheduledPaymentBannerData
import com.welronor.mysynchrony.domain.Transaction
import com.welronor.mysynchrony.utils.VisibilityState
import java.time.LocalDate

fun buildScheduledPaymentBanner(
    featureStore: FeatureStore,
    transactions: List<Transaction>,
): VisibilityState<ScheduledPaymentBannerData> {
    val today = LocalDate.now()
    val oneYearFromToday = today.plusMonths(12)
    val futurePayments = transactions.mapNotNull { transaction ->
        val result = transaction.date?.let { date -> LocalDate.parse(date) }
        if (result != null
            && transaction.type == Transaction.Type.PAYMENT
            && listOf(Transaction.Status.PENDING, Transaction.Status.PROCESSING).contains(transaction.status)
            && result >= today // inclusive of today
            && result <= oneYearFromToday
        ) {
            return@mapNotNull transaction
        }
        null
    }.sortedBy { it.date }

    return if (featureStore.isFeatureEnabled(Feature.SCHEDULED_PAYMENTS) && futurePayments.isNotEmpty()) {
        VisibilityState.Shown(
            data = ScheduledPaymentBannerData(
                earliestPayment = futurePayments.first(),
                allScheduledPayments = futurePayments,
                badgeCount = futurePayments.size.takeIf { size -> size > 1 },
            ),
        )
    } else {
        VisibilityState.Hidden
    }
}
