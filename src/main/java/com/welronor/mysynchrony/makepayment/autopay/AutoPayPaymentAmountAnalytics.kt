/*
 * Records the autopay payment amount page views and the done click, with page_kind and
 * page_function fixed by the constructor. All three methods write into one event object held by
 * the instance, so each call adds to whatever earlier calls left on it.
 */
package com.welronor.mysynchrony.makepayment.autopay

import androidx.compose.runtime.Composable
import com.welronor.mysynchrony.analytics.AnalyticsEvent
import com.welronor.mysynchrony.analytics.AnalyticsHelper
import com.welronor.mysynchrony.ui.TrackPageViewEvent

class AutoPayPaymentAmountAnalytics(
    private val analyticsHelper: AnalyticsHelper,
    private val pageKind: String,
    private val pageFunction: String,
) {
    /**
     * Built once from the constructor values and never replaced; the methods below only add
     * attributes to it.
     */
    private var event = AnalyticsEvent("page_kind" to pageKind, "page_function" to pageFunction)

    @Composable
    fun TrackOtherAmountPageView() {
        // Runs on every execution of this composable, so these attributes are added again at each
        // recomposition.
        event.addAttributes(
            "event_type" to "pageview",
            "page_subfunction" to "paymentamount",
            "page_name" to "otheramount"
        )
        TrackPageViewEvent(analyticsEvent = event)
    }

    @Composable
    fun TrackPaymentAmountPageView() {
        event.addAttributes(
            "event_type" to "pageview",
            "page_subfunction" to "paymentamount",
            "page_name" to "paymentamount"
        )
        TrackPageViewEvent(analyticsEvent = event)
    }

    fun trackDoneClick() {
        event.addAttributes(
            "event_type" to "click",
            "page_name" to "otheramount",
            "page_subfunction" to "paymentamount",
            "button_type" to "button",
            "button_title" to "done",
        )
        // Sends the same shared object that the page view methods also modify.
        analyticsHelper.trackEvent(event = event)
    }
}
