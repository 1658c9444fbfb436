/*
 * Builds analytics events for the loan summary screens. Each tracker starts from a fresh base
 * event with the three loansummary page fields and adds its own attributes. Page views are sent
 * through logEvent and clicks through trackEvent. They are extensions on AnalyticsHelper, so
 * callers bring them into scope with with(PayLaterAnalytics).
 */
package com.welronor.mysynchrony.accountsummary.loan

import android.content.Context
import com.welronor.mysynchrony.analytics.AnalyticsEvent
import com.welronor.mysynchrony.analytics.AnalyticsHelper

object PayLaterAnalytics {
    fun createBaseEvent(): AnalyticsEvent = AnalyticsEvent(
        "page_kind" to "loansummary",
        "page_subfunction" to "loansummary",
        "page_function" to "loansummary",
    )
    
    fun AnalyticsHelper.trackPageView() = createBaseEvent().run {
        addAttributes(
            "event_type" to "pageview",
            "page_name" to "loan-details",
            "attribute" to "product: ${getAccountIdLowerCase()}",
        )

        logEvent(this)
    }
    
    fun AnalyticsHelper.trackInfoSheetView(context: Context, title: String) = createBaseEvent().run {
        addAttributes(
            "event_type" to "pageview",
            "page_name" to (resolvePageName(context, title) + "-infosheet"),
            "attribute" to "product: ${getAccountIdLowerCase()}",
        )

        logEvent(this)
    }
    
    fun AnalyticsHelper.trackViewAutopayClick() = createBaseEvent().run {
        addAttributes(
            "event_type" to "click",
            "page_name" to "view",
            "button_type" to "button",
            "button_title" to "view-autopay",
        )

        trackEvent(this)
    }

    fun AnalyticsHelper.trackManageAutopayClick() = createBaseEvent().run {
        addAttributes(
            "event_type" to "click",
            "page_name" to "loan-details",
            "button_type" to "button",
            "button_title" to "manage-autopay",
        )

        trackEvent(this)
    }
}
