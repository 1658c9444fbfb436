/*
 * Records the clicks and page views for the autopay payment method screens, tagging each with the
 * page_kind and page_function passed to the constructor. Every method writes into the single event
 * field built at construction instead of a fresh event, so that shared object collects attributes
 * across calls in the order they are made. The two composable methods pass it to
 * TrackPageViewEvent, and the three click methods send it with the helper's trackEvent.
 */
package com.welronor.mysynchrony.makepayment.autopay

import androidx.compose.runtime.Composable
import com.welronor.mysynchrony.analytics.AnalyticsEvent
import com.welronor.mysynchrony.analytics.AnalyticsHelper
import com.welronor.mysynchrony.ui.TrackPageViewEvent

class AutoPayPaymentMethodAnalytics(
    private val analyticsHelper: AnalyticsHelper,
    private val pageKind: String,
    private val pageFunction: String,
) {
    /**
     * Created once per instance; no method reassigns it, so every report goes out on this same
     * object.
     */
    private var event = AnalyticsEvent("page_kind" to pageKind, "page_function" to pageFunction)

    fun trackAddPaymentMethodClick() {
        event.addAttributes(
            "event_type" to "click",
            "page_subfunction" to "paymentmethod",
            "page_name" to "paymentmethod",
            "button_type" to "button",
            "button_title" to "addpaymentmethod",
        )
        analyticsHelper.trackEvent(event = event)
    }

    fun trackEditPaymentMethodClick() {
        event.addAttributes(
            "event_type" to "click",
            "page_subfunction" to "paymentmethod",
            "page_name" to "paymentmethod",
            "button_type" to "button",
            "button_title" to "edit",
        )
        analyticsHelper.trackEvent(event = event)
    }

    @Composable
    fun trackPaymentMethodPageView() {
        // Runs each time this composable executes, so the attributes are added again at every
        // recomposition.
        event.addAttributes(
            "event_type" to "pageview",
            "page_subfunction" to "paymentmethod",
            "page_name" to "paymentmethod"
        )
        TrackPageViewEvent(analyticsEvent = event)
    }

    /**
     * Differs from the add and edit clicks only in button_title remove.
     */
    fun trackRemovePaymentMethodClick() {
        event.addAttributes(
            "event_type" to "click",
            "page_subfunction" to "paymentmethod",
            "page_name" to "paymentmethod",
            "button_type" to "button",
            "button_title" to "remove",
        )
        analyticsHelper.trackEvent(event = event)
    }

    @Composable
    fun trackRemovePaymentMethodPageView() {
        // Uses page_subfunction removebank and page_name start instead of paymentmethod, written
        // onto the same instance the other methods use.
        event.addAttributes(
            "event_type" to "pageview",
            "page_subfunction" to "removebank",
            "page_name" to "start"
        )
        TrackPageViewEvent(analyticsEvent = event)
    }
}
