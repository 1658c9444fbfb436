/*
 * Shows a notification banner with a calendar icon and a date-bearing string. The date is the
 * earliest scheduled payment's ISO date, reformatted to a short month-day form. A tap calls
 * onTapReview.
 */
package com.welronor.mysynchrony.accountsummary.composables

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.welronor.mysynchrony.R
import com.welronor.mysynchrony.ui.NotificationBanner
import com.welronor.mysynchrony.utils.isoToShortMonthDay

/** The banner naming the earliest scheduled payment's date; a tap opens the scheduled payments. */
@Composable
fun ScheduledPaymentBanner(bannerData: ScheduledPaymentBannerData, onTapReview: () -> Unit) {
    // The formatted date is passed as the format argument of the string resource.
    NotificationBanner(
        text = stringResource(
            R.string.content_desc_scheduled_payment_banner,
            bannerData.earliestPayment.date.isoToShortMonthDay()
        ),
        icon = painterResource(R.drawable.calendar_icon),
        onClick = onTapReview
    )
}
