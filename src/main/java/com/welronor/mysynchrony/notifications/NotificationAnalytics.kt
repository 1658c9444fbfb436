/*
 * Builds settings/notifications analytics events and hands them to an AnalyticsHelper, keeping one
 * shared attribute string between calls. The functions are AnalyticsHelper extensions scoped
 * inside this object, so callers enter with(NotificationAnalytics); updateAttribute stores the
 * text that later page views send.
 */
package com.welronor.mysynchrony.notifications

import com.welronor.mysynchrony.analytics.AnalyticsEvent
import com.welronor.mysynchrony.analytics.AnalyticsHelper
import kotlinx.coroutines.flow.MutableStateFlow

object NotificationAnalytics {

    /**
     * Held by the object, so an attribute set by one save is still sent by page views on later
     * visits to the screen.
     */
    private val attributeState = MutableStateFlow("")
    private fun createEvent() = AnalyticsEvent()

    fun AnalyticsHelper.updateAttribute(message: String): MutableStateFlow<String> {
        attributeState.value = message
        return attributeState
    }

    fun AnalyticsHelper.sendPageView() {
        createEvent().apply {
            addAttributes(
                "page_kind" to "settings",
                "page_function" to "notifications",
                "page_subfunction" to "",
                "page_name" to "update",
                "message" to "",
                "attribute" to attributeState.value,
                "event_type" to "pageview"
            )
        }.also {
            logEvent(it)
        }
    }

    fun AnalyticsHelper.sendSaveChangesEvent() {
        createEvent().apply {
            addAttributes(
                "page_kind" to "settings",
                "page_function" to "notifications",
                "page_subfunction" to "",
                "page_name" to "update",
                "message" to "",
                "button_type" to "button",
                "button_title" to "savechanges"
            )
        }.also {
            // The save event goes through trackEvent, while page views go through logEvent.
            trackEvent(it)
        }
    }

}
