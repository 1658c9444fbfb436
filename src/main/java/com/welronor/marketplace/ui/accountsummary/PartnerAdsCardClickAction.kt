/*
 * Logs an offer click through AnalyticsHelper and then sets a shared Boolean state to true.
 */
package com.welronor.marketplace.ui.accountsummary

import androidx.compose.runtime.MutableState
import com.welronor.marketplace.marketplace.Offer
import com.welronor.marketplace.ui.analytics.AnalyticsHelper

internal class PartnerAdsCardClickAction(
    private val helper: AnalyticsHelper,
    private val offer: Offer,
    private val state: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        helper.trackCustomEvent(
            "click",
            AccountSummaryAnalytics.accountSummaryOfferViewedClicked(offer)
        )
        // The flag is set only after the analytics call has returned.
        state.value = true
    }
}
