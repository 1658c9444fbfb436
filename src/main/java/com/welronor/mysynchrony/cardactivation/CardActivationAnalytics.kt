/*
 * Builds analytics events for the card activation screens. Every event starts from
 * createBaseEvent, which holds the shared page attributes, and then gains an event_type, a
 * page_name and, for clicks, button fields. The create* functions return a pageview event for the
 * caller to send. The AnalyticsHelper extensions build an error pageview or click event and pass
 * it straight to that helper's trackEvent. Because those extensions are declared inside the
 * object, callers need both an AnalyticsHelper receiver and CardActivationAnalytics in scope, and
 * each call makes its own event without any shared state.
 */
package com.welronor.mysynchrony.cardactivation

import androidx.compose.runtime.internal.StabilityInferred
import com.welronor.mysynchrony.analytics.AnalyticsEvent
import com.welronor.mysynchrony.analytics.AnalyticsHelper

/**
 * This file includes analytics events for card activation
 * There are 5 sections in card activation:
 * 1. Update Income
 * 2. Start Page (activate Card)
 * 3. Complete Page
 * 4. Card Selection screen
 * 5. Error Screens
 */

@StabilityInferred(parameters = 0) // object
object CardActivationAnalytics {

    //START Page Create Event
    fun createStartEvent(): AnalyticsEvent {
        // The event is returned without being sent, so the caller chooses when the start pageview
        // is tracked.
        return createBaseEvent().apply {
            addAttributes("event_type" to "pageview",
                "page_name" to "start")
        }
    }
    //START Page Click
    fun AnalyticsHelper.trackActivateCardClick() {
        // The also(this::trackEvent) step hands the finished event to the receiving
        // AnalyticsHelper, so one call both builds and records the click.
        createBaseEvent().apply {
            // page_function here carries the same value that createBaseEvent already sets.
            addAttributes("event_type" to "click",
                "page_function" to "activate-card",
                "page_name" to "start",
                "button_type" to "button",
                "button_title" to "activate-card")
        }.also(this::trackEvent)
    }

    //COMPLETE Page Create Event
    fun createCompleteEvent(): AnalyticsEvent {
        return createBaseEvent().apply {
            addAttributes("event_type" to "pageview",
                "page_name" to "complete")
        }
    }

    //CARD SELection Page Create Event
    fun createCardSelectionEvent(): AnalyticsEvent {
        return createBaseEvent().apply {
            addAttributes("event_type" to "pageview",
                "page_name" to "card-selection")
        }
    }

    //ERROR Pages
    fun AnalyticsHelper.trackActivateLoadError() {
        // Unlike the create* builders, each error pageview is tracked as soon as it is built and
        // nothing is returned to the caller.
        createBaseEvent().apply {
            addAttributes("event_type" to "pageview",
                "page_name" to "activate-load-error")
        }.also(this::trackEvent)
    }

    fun AnalyticsHelper.trackActivationUnsuccessfulError() {
        createBaseEvent().apply {
            addAttributes("event_type" to "pageview",
                "page_name" to "activation-unsuccessful-error")
        }.also(this::trackEvent)
    }

    fun AnalyticsHelper.trackMaxAttemptsError() {
        createBaseEvent().apply {
            addAttributes("event_type" to "pageview",
                "page_name" to "max-attempts-error")
        }.also(this::trackEvent)
    }

    fun AnalyticsHelper.trackAlreadyActivatedError() {
        createBaseEvent().apply {
            addAttributes("event_type" to "pageview",
                "page_name" to "already-activated-error")
        }.also(this::trackEvent)
    }

    fun AnalyticsHelper.trackNotRequiredError() {
        createBaseEvent().apply {
            addAttributes("event_type" to "pageview",
                "page_name" to "not-required-error")
        }.also(this::trackEvent)
    }

    //UPDATE Income Page Create Event
    fun createUpdateIncomeEvent(): AnalyticsEvent {
        return createBaseEvent().apply {
            addAttributes("event_type" to "pageview",
                "page_name" to "update-income")
        }
    }

    //UPDATE Income Clicks
    fun AnalyticsHelper.trackUpdateIncomeUpdateClick() {
        // The update and skip clicks share page_name and button_type and differ only in
        // button_title, which is the attribute that tells them apart.
        createBaseEvent().apply {
            addAttributes("event_type" to "click",
                "page_name" to "update-income",
                "button_title" to "update",
                "button_type" to "button")
        }.also(this::trackEvent)
    }

    fun AnalyticsHelper.trackUpdateIncomeSkipClick() {
        createBaseEvent().apply {
            addAttributes("event_type" to "click",
                "page_name" to "update-income",
                "button_title" to "skip",
                "button_type" to "button")
        }.also(this::trackEvent)
    }

    // Helpers
    private fun createBaseEvent(): AnalyticsEvent {
        // A new event is built on each call, so attributes that one builder adds with apply never
        // show up on another builder's event.
        return AnalyticsEvent(
            "page_kind" to "accountsummary",
            "page_function" to "activate-card",
            "page_subfunction" to ""
        )
    }

}
