/*
 * Builds analytics events from two base templates, one for login pages and one for settings pages,
 * then adds page- or button-specific attributes and sends each event through the AnalyticsHelper
 * receiver. Page and contact-us views go out via logEvent, while button and link clicks go out via
 * trackEvent. A single pageTag flow holds state shared by every caller: setPageTag stores a tag,
 * and trackStoredPage later reads it to pick one of two private trackers. setPageTag must run
 * before trackStoredPage, or the initial empty tag makes that call do nothing. The functions are
 * member extensions, so callers need both an AnalyticsHelper and MoreMenuAnalytic in scope, for
 * example inside with(MoreMenuAnalytic).
 */
package com.welronor.mysynchrony.more

import com.welronor.mysynchrony.analytics.AnalyticsEvent
import com.welronor.mysynchrony.analytics.AnalyticsHelper
import kotlinx.coroutines.flow.MutableStateFlow

object MoreMenuAnalytic {
    /**
     * Lives in a singleton, so one tag is shared by all helpers; it starts empty and keeps its
     * last value until overwritten.
     */
    private val pageTag = MutableStateFlow("")

    /**
     * Leaves page_function unset; every caller adds its own.
     */
    private fun buildLoginEvent(): AnalyticsEvent = AnalyticsEvent(
        "page_kind" to "login",
        "page_name" to "view",
        "page_subfunction" to "",
        "message" to ""
    )

    /**
     * Already sets page_function to more and page_name to view; callers below pass some of these
     * keys again.
     */
    private fun buildSettingsEvent(): AnalyticsEvent = AnalyticsEvent(
        "page_kind" to "settings",
        "page_name" to "view",
        "page_function" to "more",
        "page_subfunction" to "",
        "message" to ""
    )

    /**
     * Reached only through trackStoredPage; sendPrivacyPolicyEvent adds the same attributes but
     * sends with trackEvent instead.
     */
    private fun AnalyticsHelper.trackPrivacyPolicy() {
        val event = buildLoginEvent()
        event.addAttributes(
            "page_function" to "privacypolicy"
        )
        logEvent(event)
    }

    private fun AnalyticsHelper.trackTermsConditions() {
        val event = buildLoginEvent()
        event.addAttributes(
            "page_function" to "terms-conditions",
            "page_name" to "terms-conditions"
        )
        logEvent(event)
    }

    // Decide which method to call
    fun AnalyticsHelper.trackStoredPage() {
        // Example: after setPageTag("TERMS_CONDITIONS") this calls trackTermsConditions; a tag
        // such as "SETTINGS" logs nothing.
        val value = pageTag.value
        if (value.isNotBlank()) {
            when (value) {
                "TERMS_CONDITIONS" -> trackTermsConditions()
                "PRIVACY_POLICY_PRE_LOGIN" -> trackPrivacyPolicy()
                else -> {
                    // no-op
                }
            }
        }
    }

    /**
     * apply returns the flow itself, so callers can observe or reset the tag; trackStoredPage
     * never clears it, so calling that again logs the same page again.
     */
    fun AnalyticsHelper.setPageTag(tag: String): MutableStateFlow<String> = pageTag.apply {
        value = tag
    }

    fun AnalyticsHelper.trackSettingsView() {
        val event = buildSettingsEvent()
        event.addAttributes(
            "page_function" to "settings"
        )
        logEvent(event)
    }

    fun AnalyticsHelper.trackCaliforniaPolicyLink() {
        val event = buildSettingsEvent()
        event.addAttributes(
            "button_type" to "link",
            "button_title" to "california-dnss-policy"
        )
        trackEvent(event)
    }

    /**
     * Passes page_name contactus, as trackProvideFeedbackClick does; trackContactUsClick keeps the
     * template's view.
     */
    fun AnalyticsHelper.trackCallSupportClick() {
        val event = buildSettingsEvent()
        event.addAttributes(
            "page_name" to "contactus",
            "button_type" to "button",
            "button_title" to "call-support"
        )
        trackEvent(event)
    }

    fun AnalyticsHelper.trackContactUsClick() {
        val event = buildSettingsEvent()
        event.addAttributes(
            "button_type" to "button",
            "button_title" to "contact-us"
        )
        trackEvent(event)
    }

    fun AnalyticsHelper.trackContactUsView() {
        val event = buildSettingsEvent()
        event.addAttributes(
            "page_name" to "contactus"
        )
        logEvent(event)
    }

    fun AnalyticsHelper.trackCreditScoreClick() {
        val event = buildSettingsEvent()
        event.addAttributes(
            "button_type" to "button",
            "button_title" to "credit-score"
        )
        trackEvent(event)
    }

    fun AnalyticsHelper.trackManageProfileClick() {
        val event = buildSettingsEvent()
        event.addAttributes(
            "button_type" to "button",
            "button_title" to "manage-profile"
        )
        trackEvent(event)
    }

    fun AnalyticsHelper.trackProvideFeedbackClick() {
        val event = buildSettingsEvent()
        event.addAttributes(
            "page_name" to "contactus",
            "button_type" to "button",
            "button_title" to "provide-feedback"
        )
        trackEvent(event)
    }

    fun AnalyticsHelper.sendPrivacyPolicyEvent() {
        val event = buildLoginEvent()
        event.addAttributes(
            "page_function" to "privacypolicy"
        )
        trackEvent(event)
    }

    fun AnalyticsHelper.sendTermsConditionsEvent() {
        val event = buildLoginEvent()
        event.addAttributes(
            "page_function" to "terms-conditions",
            "page_name" to "terms-conditions"
        )
        trackEvent(event)
    }
}
