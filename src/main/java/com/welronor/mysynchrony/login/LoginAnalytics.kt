/*
 * Builds login-screen analytics events and passes each one to AnalyticsHelper.logEvent. Every
 * tracker is an extension on AnalyticsHelper declared inside this object, so callers need the
 * object in scope, for example through with(LoginAnalytics) or a direct import of the function.
 * Each call starts from a fresh base event tagged as the login start page. It then adds button,
 * link, message or page_name attributes. No state is kept between calls, so trackers can be called
 * in any order.
 */
package com.welronor.mysynchrony.login

import com.welronor.mysynchrony.analytics.AnalyticsEvent
import com.welronor.mysynchrony.analytics.AnalyticsHelper

object LoginAnalytics {
    /**
     * Returns a new event on each call, so attributes added by one tracker never leak into
     * another. The page_name starts as start, which is what trackStartView sends unchanged.
     */
    private fun createBaseEvent() =
        AnalyticsEvent(
            "page_kind" to "login",
            "page_function" to "login",
            "page_name" to "start",
        )

    /**
     * Unlike the fixed-title button trackers, this one takes its title from the caller and then
     * adds the enablebiometrics page_name after the button pair.
     */
    fun AnalyticsHelper.trackEnableBiometricsButton(title: String) {
        val event = createBaseEvent()
        event.addAttributes(
            "button_type" to "button",
            "button_title" to title,
        )
        // The page name pair is added to the event
        event.addAttributes("page_name" to "enablebiometrics")
        logEvent(event)
    }

    /**
     * Records a view rather than a click, so only the page_name pair is added and no button_type
     * or button_title is set.
     */
    fun AnalyticsHelper.trackConfirmBiometricsView() {
        val event = createBaseEvent()
        // The page name pair is added to the event
        event.addAttributes("page_name" to "confirmbiometrics")
        logEvent(event)
    }

    fun AnalyticsHelper.trackConfirmBiometricsCancel() {
        val event = createBaseEvent()
        event.addAttributes(
            "button_type" to "button",
            "button_title" to "cancel",
        )
        // The page name pair is added to the event
        event.addAttributes("page_name" to "confirmbiometrics")
        logEvent(event)
    }

    /**
     * Adds no page_name pair, so this link keeps the base start page name.
     * trackWelcomeCaliforniaDnssPolicyLink sends the same title with page_name welcome.
     */
    fun AnalyticsHelper.trackCaliforniaDnssPolicyLink() {
        val event = createBaseEvent()
        event.addAttributes(
            "button_type" to "link",
            "button_title" to "california-dnss-policy",
        )
        logEvent(event)
    }

    fun AnalyticsHelper.trackMaintenanceButton(buttonTitle: String) {
        val event = createBaseEvent()
        event.addAttributes(
            "button_type" to "button",
            "button_title" to buttonTitle,
        )
        // The page name pair is added to the event
        event.addAttributes("page_name" to "maintenance")
        logEvent(event)
    }

    fun AnalyticsHelper.trackMaintenanceView() {
        val event = createBaseEvent()
        // The page name pair is added to the event
        event.addAttributes("page_name" to "maintenance")
        logEvent(event)
    }

    fun AnalyticsHelper.trackEnableBiometricsView() {
        val event = createBaseEvent()
        // The page name pair is added to the event
        event.addAttributes("page_name" to "enablebiometrics")
        logEvent(event)
    }

    /**
     * Carries the caller's text under the message key instead of button attributes, and tags the
     * page_name as error.
     */
    fun AnalyticsHelper.trackError(message: String) {
        val event = createBaseEvent()
        event.addAttributes(
            "message" to message,
        )
        // The page name pair is added to the event
        event.addAttributes("page_name" to "error")
        logEvent(event)
    }

    /**
     * Generic button tracker for titles that have no dedicated method. The page name stays at the
     * base start value.
     */
    fun AnalyticsHelper.trackButtonClick(title: String) {
        val event = createBaseEvent()
        event.addAttributes(
            "button_type" to "button",
            "button_title" to title,
        )
        logEvent(event)
    }

    fun AnalyticsHelper.trackGetHelpSigningIn() {
        val event = createBaseEvent()
        event.addAttributes(
            "button_type" to "button",
            "button_title" to "gethelpsigningin",
        )
        logEvent(event)
    }

    fun AnalyticsHelper.trackCompleteView() {
        val event = createBaseEvent()
        // The page name pair is added to the event
        event.addAttributes("page_name" to "complete")
        logEvent(event)
    }

    fun AnalyticsHelper.trackOpenAccountLink() {
        val event = createBaseEvent()
        event.addAttributes(
            "button_type" to "link",
            "button_title" to "openanaccount",
        )
        logEvent(event)
    }

    /**
     * Sends the confirmbiometrics title with a page_name of complete, not the confirmbiometrics
     * page value used by the view and cancel trackers.
     */
    fun AnalyticsHelper.trackConfirmBiometricsButton() {
        val event = createBaseEvent()
        event.addAttributes(
            "button_type" to "button",
            "button_title" to "confirmbiometrics",
        )
        // The page name pair is added to the event
        event.addAttributes("page_name" to "complete")
        logEvent(event)
    }

    fun AnalyticsHelper.trackPrivacyLink() {
        val event = createBaseEvent()
        event.addAttributes(
            "button_type" to "link",
            "button_title" to "privacy",
        )
        logEvent(event)
    }

    fun AnalyticsHelper.trackRegisterButton() {
        val event = createBaseEvent()
        event.addAttributes(
            "button_type" to "button",
            "button_title" to "register",
        )
        logEvent(event)
    }

    fun AnalyticsHelper.trackSaveUsernameButton() {
        val event = createBaseEvent()
        event.addAttributes(
            "button_type" to "button",
            "button_title" to "saveusername",
        )
        logEvent(event)
    }

    fun AnalyticsHelper.trackShowLink() {
        val event = createBaseEvent()
        event.addAttributes(
            "button_type" to "link",
            "button_title" to "show",
        )
        logEvent(event)
    }

    fun AnalyticsHelper.trackSignInButton() {
        val event = createBaseEvent()
        event.addAttributes(
            "button_type" to "button",
            "button_title" to "signin",
        )
        logEvent(event)
    }

    /**
     * Logs the base event untouched; it is the only tracker here that adds no attributes.
     */
    fun AnalyticsHelper.trackStartView() {
        logEvent(
            createBaseEvent(),
        )
    }

    fun AnalyticsHelper.trackSupportLink() {
        val event = createBaseEvent()
        event.addAttributes(
            "button_type" to "link",
            "button_title" to "support",
        )
        logEvent(event)
    }

    /**
     * Here page_name goes in the same addAttributes call as the button pair rather than in a
     * separate call.
     */
    fun AnalyticsHelper.trackWelcomeCaliforniaDnssPolicyLink() {
        val event = createBaseEvent()
        event.addAttributes(
            "page_name" to "welcome",
            "button_type" to "link",
            "button_title" to "california-dnss-policy",
        )
        logEvent(event)
    }
}
