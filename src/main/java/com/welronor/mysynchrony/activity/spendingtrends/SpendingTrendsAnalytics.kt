/*
 * Builds the spending-trends page-view analytics event and sends it through AnalyticsHelper
 * extensions, either as a plain view or extended with statements-filter button attributes.
 */
package com.welronor.mysynchrony.activity.spendingtrends

import com.welronor.mysynchrony.analytics.AnalyticsEvent
import com.welronor.mysynchrony.analytics.AnalyticsHelper

object SpendingTrendsAnalytics {

    fun pageViewEvent(): AnalyticsEvent =
        AnalyticsEvent(
            "page_kind" to "accountsummary",
            "page_function" to "spending-trends",
            "page_name" to "view",
        )

    fun AnalyticsHelper.trackPageView() {
        logEvent(pageViewEvent())
    }

    fun AnalyticsHelper.trackStatementsFilterClick() {
        // A fresh event is built on each call, so the added button attributes never leak into
        // later page views.
        val event = pageViewEvent()
        event.addAttributes(
            "button_type" to "button",
            "button_title" to "statements-filter",
        )
        trackEvent(event)
    }
}
