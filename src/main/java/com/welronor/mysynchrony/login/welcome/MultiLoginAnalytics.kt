/*
 * Builds and sends analytics events for the multi-account login flow: brand selector, account
 * search, unsupported accounts, the notifications prompt and load errors. Every public function is
 * an extension on AnalyticsHelper, so callers bring it into scope with with(MultiLoginAnalytics)
 * and call it on a helper. Each one starts from a fresh base event with page_kind and
 * page_function, then adds page_name and any button or message attributes. Events that carry
 * button_type are sent with trackEvent, and the rest with logEvent.
 */
package com.welronor.mysynchrony.login.welcome

import com.welronor.mysynchrony.analytics.AnalyticsEvent
import com.welronor.mysynchrony.analytics.AnalyticsHelper
import com.welronor.onering.brands.ui.models.BrandListItem

object MultiLoginAnalytics {
    /**
     * A new event is built on every call, so attributes one tracker adds never reach another
     * tracker's event.
     */
    private fun multiAccountEvent(): AnalyticsEvent =
        AnalyticsEvent(
            "page_kind" to "multiaccount",
            "page_function" to "dashboard"
        )

    /**
     * The base for every brand-selector event, also new on each call.
     */
    private fun brandSelectorEvent(): AnalyticsEvent =
        AnalyticsEvent(
            "page_kind" to "login",
            "page_function" to "brand-selector"
        )

    /**
     * Turns a display name into a compact key: spaces removed, lowercased, then every character
     * outside a-z and 0-9 dropped, so "Home & Auto" becomes "homeauto". Non-ASCII letters, such as
     * accented ones, are dropped rather than kept.
     */
    private fun normalizeKey(value: String): String {
        return value
            .replace(" ", "")
            .lowercase()
            .replace("[^a-z0-9]".toRegex(), "")
    }

    fun AnalyticsHelper.trackWelcome() {
        val event = brandSelectorEvent()
        event.addAttributes(
            "page_name" to "welcome"
        )
        logEvent(event)
    }

    fun AnalyticsHelper.trackAccountSearch() {
        val event = brandSelectorEvent()
        event.addAttributes(
            "page_name" to "account-search"
        )
        logEvent(event)
    }

    /**
     * The query is sent exactly as typed, without normalizeKey.
     */
    fun AnalyticsHelper.trackNoResults(query: String) {
        val event = brandSelectorEvent()
        event.addAttributes(
            "page_name" to "no-results",
            "message" to query
        )
        logEvent(event)
    }

    fun AnalyticsHelper.trackNoAccountExplore() {
        val event = brandSelectorEvent()
        event.addAttributes(
            "page_name" to "welcome",
            "button_type" to "link",
            "button_title" to "no-account-explore"
        )
        trackEvent(event)
    }

    fun AnalyticsHelper.trackEnableNotificationsYes() {
        val event = multiAccountEvent()
        event.addAttributes(
            "page_name" to "enable-notifications",
            "button_type" to "button",
            "button_title" to "yes"
        )
        trackEvent(event)
    }

    fun AnalyticsHelper.trackNotificationsPrompt() {
        val event = multiAccountEvent()
        event.addAttributes(
            "page_name" to "enable-notifications",
            "page_subfunction" to "onering"
        )
        logEvent(event)
    }

    /**
     * A supported brand is recorded as a button tap on account-search, keyed by its normalized
     * name. An unsupported brand is recorded as an account-not-supported view, with the name in
     * message.
     */
    fun AnalyticsHelper.trackBrandSelected(brand: BrandListItem) {
        if (brand.supported) {
            // Track when an account was chosen from the list
            val event = brandSelectorEvent()
            event.addAttributes(
                "page_name" to "account-search",
                "button_type" to "button",
                "button_title" to normalizeKey(brand.name)
            )
            trackEvent(event)
        } else {
            // Track when an account which is not supported was chosen from the list
            val event = brandSelectorEvent()
            event.addAttributes(
                "page_name" to "account-not-supported",
                "message" to normalizeKey(brand.name)
            )
            logEvent(event)
        }
    }

    /**
     * Same page as the unsupported branch of trackBrandSelected, but records the yes button on it.
     */
    fun AnalyticsHelper.trackAccountNotSupported() {
        val event = brandSelectorEvent()
        event.addAttributes(
            "page_name" to "account-not-supported",
            "button_type" to "button",
            "button_title" to "yes"
        )
        trackEvent(event)
    }

    fun AnalyticsHelper.trackDontSeeAccount() {
        val event = brandSelectorEvent()
        event.addAttributes(
            "page_name" to "account-search",
            "button_type" to "button",
            "button_title" to "dontseeyouraccount"
        )
        trackEvent(event)
    }

    /**
     * The error text is sent unchanged in message; trackApiLoadError does the same under
     * api-load-error.
     */
    fun AnalyticsHelper.trackWebLoadError(error: String) {
        val event = brandSelectorEvent()
        event.addAttributes(
            "page_name" to "web-load-error",
            "message" to error
        )
        logEvent(event)
    }

    fun AnalyticsHelper.trackApiLoadError(error: String) {
        val event = brandSelectorEvent()
        event.addAttributes(
            "page_name" to "api-load-error",
            "message" to error
        )
        logEvent(event)
    }
}
