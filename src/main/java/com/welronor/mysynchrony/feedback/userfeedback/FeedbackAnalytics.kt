package com.welronor.mysynchrony.feedback.userfeedback

import com.welronor.mysynchrony.analytics.AnalyticsEvent
import com.welronor.mysynchrony.analytics.AnalyticsHelper

/**
 * Provides analytics tracking functions for the feedback pages:
 * View, Positive, and Dissatisfactory.
 */
object FeedbackAnalytics {

    /**
     * Each call returns a fresh event, so attributes added for one page or button never carry into
     * another.
     */
    private fun createEvent(): AnalyticsEvent {
        return AnalyticsEvent()
    }



    // View Page Analytics

    /**
     * Creates the page view event for the View page (main satisfaction rating).
     */
    fun createViewPageEvent(): AnalyticsEvent = createEvent().apply {
        // The event is only built here, and the caller sends it. The other functions send their
        // own events. Across all events, page_name tells the view, positive and dissatisfactory
        // pages apart.
        addAttributes(
            "event_type" to "pageview",
            "page_kind" to "appfeedback",
            "page_subfunction" to "",
            "page_function" to "appfeedback",
            "page_name" to "view"
        )
    }

    /**
     * Tracks a rating button click on the View page.
     *
     * @param rating the selected rating value
     */
    fun AnalyticsHelper.trackRatingClick(
        rating: Int
    ){
        val event = createEvent().apply {
            // button_title is the rating as text, so a rating of 3 is sent as "3".
            addAttributes(
                "event_type" to "click",
                "page_kind" to "appfeedback",
                "page_subfunction" to "",
                "page_function" to "appfeedback",
                "page_name" to "view",
                "button_type" to "button",
                "button_title" to "$rating"
            )
        }
        trackEvent(event)
    }



    // Positive Page Analytics

    /**
     * Tracks the page view when the Positive page (high satisfaction) is shown.
     */
    fun AnalyticsHelper.trackPositivePageView() {
        val event = createEvent().apply {
            addAttributes(
                "event_type" to "pageview",
                "page_kind" to "appfeedback",
                "page_subfunction" to "",
                "page_function" to "appfeedback",
                "page_name" to "positive"
            )
        }
        // Page views here are sent through logEvent, while button clicks go through trackEvent.
        logEvent(event)
    }

    /**
     * Tracks the "Rate App" button click on the Positive page.
     */
    fun AnalyticsHelper.trackRateAppClick(){
        // This click carries page_name "positive" so it is counted with the positive page, not the
        // view page.
        val event = createEvent().apply {
            addAttributes(
            "event_type" to "click",
            "page_kind" to "appfeedback",
            "page_subfunction" to "",
            "page_function" to "appfeedback",
            "page_name" to "positive",
            "button_type" to "button",
            "button_title" to "rate-app"
        )
        }
        trackEvent(event)
    }



    // Dissatisfactory Page Analytics
    /**
     * Tracks the page view when the Dissatisfactory page (low satisfaction) is shown.
     */
    fun AnalyticsHelper.trackDissatisfiedPageView() {
        val event = createEvent().apply {
            addAttributes(
                "event_type" to "pageview",
                "page_kind" to "appfeedback",
                "page_subfunction" to "",
                "page_function" to "appfeedback",
                "page_name" to "dissatisfactory"
            )
        }
        logEvent(event)
    }

    /**
     * Tracks the "YES" button click on the Dissatisfactory page.
     */
    fun AnalyticsHelper.trackYesClick(){
        // This click carries page_name "dissatisfactory", with "yes" as the button title.
        val event = createEvent().apply {
            addAttributes(
                "event_type" to "click",
                "page_kind" to "appfeedback",
                "page_subfunction" to "",
                "page_function" to "appfeedback",
                "page_name" to "dissatisfactory",
                "button_type" to "button",
                "button_title" to "yes"
            )
        }
        trackEvent(event)
    }
}
