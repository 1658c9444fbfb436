/*
 * Builds and sends analytics events for the multi-account dashboard. Each tracker starts from a
 * fresh base event with four page attributes, adds button or message attributes, then hands the
 * event to the AnalyticsHelper receiver through logEvent, trackEvent or the TrackPageViewEvent
 * composable. Because the trackers are extensions declared inside an object, callers must bring
 * them into scope, for example by importing the members or using with(MultiAccountAnalytics).
 */
package com.welronor.mysynchrony.multiaccount

import androidx.compose.runtime.Composable
import com.welronor.mysynchrony.analytics.AnalyticsEvent
import com.welronor.mysynchrony.analytics.AnalyticsHelper
import com.welronor.mysynchrony.ui.TrackPageViewEvent

object MultiAccountAnalytics {

    /**
     * A new event is built on every call, so attributes added by one tracker never carry over into
     * another.
     */
    private fun buildBaseEvent(): AnalyticsEvent {
        return AnalyticsEvent(
            "page_kind" to "multiaccount",
            "page_function" to "dashboard",
            "page_subfunction" to "onering",
            "page_name" to "view",
        )
    }

    fun AnalyticsHelper.trackViewAccountClick(accountName: String) {
        val event = buildBaseEvent()
        // The account name is embedded as given, so an account named "Checking" produces the title
        // "View: Checking".
        event.addAttributes(
            "button_type" to "button",
            "button_title" to "View: $accountName",
        )
        logEvent(event)
    }

    fun AnalyticsHelper.trackViewLoanClick(accountName: String) {
        val event = buildBaseEvent()
        // Differs from the other click trackers by adding an event_type attribute, and it passes
        // its own page_subfunction key along with the base one.
        event.addAttributes(
            "page_subfunction" to "",
            "event_type" to "click",
            "button_type" to "button",
            "button_title" to "View-Loan: $accountName",
        )
        logEvent(event)
    }

    fun AnalyticsHelper.trackMessage(message: String) {
        val event = buildBaseEvent()
        event.addAttributes(
            "message" to message,
        )
        // Goes through trackEvent rather than logEvent, unlike the click trackers.
        trackEvent(event)
    }

    fun AnalyticsHelper.trackAddAccountClick() {
        val event = buildBaseEvent()
        event.addAttributes(
            "button_type" to "button",
            "button_title" to "addaccount",
        )
        logEvent(event)
    }

    fun AnalyticsHelper.trackGotItClick() {
        val event = buildBaseEvent()
        event.addAttributes(
            "button_type" to "button",
            "button_title" to "gotit",
        )
        logEvent(event)
    }

    fun AnalyticsHelper.trackMarketplaceDisableClick() {
        val event = buildBaseEvent()
        event.addAttributes(
            "page_subfunction" to "",
            "button_type" to "button",
            "button_title" to "marketplace-disable",
        )
        logEvent(event)
    }

    fun AnalyticsHelper.trackMarketplaceTileClick() {
        val event = buildBaseEvent()
        event.addAttributes(
            "page_subfunction" to "",
            "button_type" to "button",
            "button_title" to "marketplace-tile",
        )
        logEvent(event)
    }

    /**
     * Composable because TrackPageViewEvent is invoked from composition, so it can only be called
     * inside a composable; it sends just the base attributes.
     */
    @Composable
    fun AnalyticsHelper.trackSuccessPageView() {
        val event = buildBaseEvent()
        TrackPageViewEvent(event)
    }

    fun AnalyticsHelper.trackRewardsClick(cardName: String) {
        val event = buildBaseEvent()
        // Also passes its own page_name key alongside the base one; a card named "Gold" yields the
        // title "Rewards: Gold".
        event.addAttributes(
            "page_subfunction" to "",
            "page_name" to "rewards",
            "button_type" to "button",
            "button_title" to "Rewards: $cardName",
        )
        logEvent(event)
    }
}
