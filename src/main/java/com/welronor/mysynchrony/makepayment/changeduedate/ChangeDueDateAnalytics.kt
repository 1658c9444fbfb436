/*
 * Builds and sends the analytics events for the change due date flow as extension functions on
 * AnalyticsHelper, so a caller brings them into scope with with(ChangeDueDateAnalytics) and calls
 * them on its helper. Each function starts from a fresh base event holding the shared page
 * attributes, then adds a page name plus either a message or button details. Screen and error
 * events are sent through logEvent, while the two button clicks are sent through trackEvent.
 */
package com.welronor.mysynchrony.makepayment.changeduedate

import com.welronor.mysynchrony.analytics.AnalyticsEvent
import com.welronor.mysynchrony.analytics.AnalyticsHelper

/**
 * ChangeDueDateAnalytics is a class that tracks analytics for the change due date flow.
 */
object ChangeDueDateAnalytics {
    /**
     * Called anew by every tracker, so each event starts from just these two shared attributes
     * before its own are added.
     */
    private fun baseEvent() = AnalyticsEvent(
        // These attributes are shared by all events in this flow.
        "page_kind" to "accountsummary",
        "page_function" to "change-pay-due-date"
    )

    fun AnalyticsHelper.trackNotEligibleError(message: String) {
        val event = baseEvent()
        event.addAttributes(
            "page_name" to "not-eligible-error",
            "message" to message
        )
        logEvent(event)
    }

    fun AnalyticsHelper.trackCannotChangeError(message: String) {
        val event = baseEvent()
        event.addAttributes(
            "page_name" to "cannot-change-error",
            "message" to message
        )
        logEvent(event)
    }

    fun AnalyticsHelper.trackChangeDueDateClick() {
        val event = baseEvent()
        event.addAttributes(
            "page_name" to "view",
            "button_type" to "button",
            "button_title" to "change-due-date"
        )
        trackEvent(event)
    }

    /**
     * When promosExtended is false the message attribute is still added, carrying an empty string.
     */
    fun AnalyticsHelper.trackComplete(promosExtended: Boolean) {
        val event = baseEvent()
        event.addAttributes(
            "page_name" to "complete",
            "message" to if (promosExtended) "promotion expiration data changed" else ""
        )
        logEvent(event)
    }

    fun AnalyticsHelper.trackUserConfirmation() {
        val event = baseEvent()
        event.addAttributes(
            "page_name" to "user-confirmation"
        )
        logEvent(event)
    }

    fun AnalyticsHelper.trackStart() {
        val event = baseEvent()
        event.addAttributes("page_name" to "start")
        logEvent(event)
    }

    /**
     * Shares the user-confirmation page name with trackUserConfirmation; the button attributes and
     * trackEvent set this click apart from the screen event.
     */
    fun AnalyticsHelper.trackYesChangeClick() {
        val event = baseEvent()
        event.addAttributes(
            "page_name" to "user-confirmation",
            "button_type" to "button",
            "button_title" to "yes-change"
        )
        trackEvent(event)
    }

    fun AnalyticsHelper.trackUnavailableError(message: String) {
        val event = baseEvent()
        event.addAttributes(
            "page_name" to "unavailable-error",
            "message" to message
        )
        logEvent(event)
    }

    fun AnalyticsHelper.trackUnsuccessfulError(message: String) {
        val event = baseEvent()
        event.addAttributes(
            "page_name" to "unsuccessful-error",
            "message" to message
        )
        logEvent(event)
    }
}
