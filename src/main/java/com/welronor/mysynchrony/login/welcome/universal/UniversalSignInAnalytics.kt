package com.welronor.mysynchrony.login.welcome.universal

import com.welronor.mysynchrony.analytics.AnalyticsEvent
import com.welronor.mysynchrony.analytics.AnalyticsHelper

/**
 * Analytics tracking for Universal Sign-In flow.
 * 
 * Provides structured analytics for:
 * - Login page views
 * - Biometric sign-in clicks
 * - Marketplace navigation clicks
 * - Register button clicks
 */
object UniversalSignInAnalytics {
    // Build base event properties for login page
    private fun buildBaseEvent() = AnalyticsEvent(
        "page_kind" to "login",
        "page_function" to "login",
        "page_name" to "welcome"
    )

    // Track Universal Sign-In page view
    fun AnalyticsHelper.trackPageView() {
        // Page views go through logEvent, while the clicks below use trackEvent. buildBaseEvent
        // returns a new event each call, so added attributes never carry over.
        val event = buildBaseEvent()
        event.addAttributes("event_type" to "pageview")
        logEvent(event)
    }

    // Track biometric sign-in button click
    fun AnalyticsHelper.trackBiometricSignInClick() {
        val event = buildBaseEvent()
        // The button_title strings are the values reporting sees. Keep them exact. The marketplace
        // title has no "signin-" prefix.
        event.addAttributes("event_type" to "click", "button_type" to "button", "button_title" to "signin-biometrics")
        trackEvent(event)
    }

    fun AnalyticsHelper.trackMarketplaceClick() {
        val event = buildBaseEvent()
        event.addAttributes("event_type" to "click", "button_type" to "button", "button_title" to "marketplace")
        trackEvent(event)
    }

    fun AnalyticsHelper.trackRegisterClick() {
        val event = buildBaseEvent()
        event.addAttributes("event_type" to "click", "button_type" to "button", "button_title" to "signin-register")
        trackEvent(event)
    }
}
