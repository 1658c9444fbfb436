/*
 * Builds and sends analytics events for the notification settings flow. Each extension on
 * AnalyticsHelper starts from a fresh base event tagged as the settings notifications page, adds
 * attributes for one page view or button action, then hands the event to the helper. Every event
 * whose event_type is pageview goes through logEvent, and every click or link event goes through
 * trackEvent. Helpers that take an Account add its accountId as account_alias.
 */
package com.welronor.mysynchrony.accountsummary.alertnotification

import com.welronor.mysynchrony.analytics.AnalyticsEvent
import com.welronor.mysynchrony.analytics.AnalyticsHelper
import com.welronor.mysynchrony.domain.Account

object NotificationsAnalytics {

    /**
     * Returns a new AnalyticsEvent on every call, so attributes added by one logging function
     * never leak into the next event. Later calls pass page_name and page_function again, so what
     * those keys end up holding depends on how addAttributes treats a repeated key.
     */
    private fun createBaseEvent(): AnalyticsEvent {
        return AnalyticsEvent("page_kind" to "settings",
                "page_function" to "notifications",
                "page_name" to "view")
    }

    fun AnalyticsHelper.logEnableNotificationsPageView(account: Account) {

        // apply hands back the same event after adding attributes, which lets also pass that
        // filled-in event on to be sent.
        createBaseEvent().apply {
            // account_alias takes the raw accountId from the given Account.
            addAttributes("event_type" to "pageview",
                    "page_subfunction" to "account-notifications",
                    "page_name" to "enable-notifications",
                    "account_alias" to account.accountId)
        }.also {
            logEvent(it)
        }

    }

    /**
     * Click events like this one take no Account, so they carry no account_alias.
     */
    fun AnalyticsHelper.logEnableNotificationsGoToSettingsClick() {
        createBaseEvent().apply {
            addAttributes("event_type" to "click",
                    "page_name" to "enable-notifications",
                    "button_type" to "button",
                    "button_title" to "go-to-settings")
        }.also {
            // Button actions are sent through trackEvent, while page views are sent through
            // logEvent.
            trackEvent(it)
        }

    }

    fun AnalyticsHelper.logEnableNotificationsNotNowClick() {
        createBaseEvent().apply {
            addAttributes("event_type" to "click",
                    "page_name" to "enable-notifications",
                    "button_type" to "button",
                    "button_title" to "not-now")
        }.also {
            trackEvent(it)
        }
    }

    /**
     * Same attributes as the load error event, minus the load-error page_name.
     */
    fun AnalyticsHelper.logAccountNotificationsPageView(account: Account) {

        createBaseEvent().apply {
            addAttributes("event_type" to "pageview",
                    "page_function" to "account-notifications",
                    "page_subfunction" to "account-notifications",
                    "account_alias" to account.accountId)
        }.also {
            logEvent(it)
        }

    }

    /**
     * Sent as a pageview rather than as a separate error type, with page_name load-error marking
     * the failure.
     */
    fun AnalyticsHelper.logAccountNotificationsLoadError(account: Account) {

        createBaseEvent().apply {
            addAttributes("event_type" to "pageview",
                    "page_function" to "account-notifications",
                    "page_subfunction" to "account-notifications",
                    "page_name" to "load-error",
                    "account_alias" to account.accountId)
        }.also {
            logEvent(it)
        }

    }

    fun AnalyticsHelper.logPaymentDueSettingsClick() {
        createBaseEvent().apply {
            addAttributes("event_type" to "click",
                    "page_function" to "account-notifications",
                    "button_type" to "button",
                    "button_title" to "payment-due-settings")
        }.also {
            trackEvent(it)
        }
    }

    fun AnalyticsHelper.logPaymentPostedSettingsLink() {
        createBaseEvent().apply {
            // The event_type here is link, even though button_type is still button.
            addAttributes("event_type" to "link",
                    "page_function" to "account-notifications",
                    "button_type" to "button",
                    "button_title" to "payment-posted-settings")
        }.also {
            trackEvent(it)
        }
    }

    /**
     * dueInTime is inserted as-is, and the push flag becomes y or n.
     */
    fun AnalyticsHelper.logPaymentDueSettingsSave(dueInTime: String, isPushEnable: Boolean) {
        createBaseEvent().apply {
            addAttributes("event_type" to "click",
                    "page_function" to "account-notifications",
                    "page_name" to "payment-due-settings",
                    "button_type" to "button",
                    "button_title" to "save",
                    "attribute" to "due-$dueInTime;push-"+ (if (isPushEnable) "y" else "n"))
        }.also {
            trackEvent(it)
        }
    }

    fun AnalyticsHelper.logPaymentPostedSettingsSave(isPushEnable: Boolean) {
        createBaseEvent().apply {
            addAttributes("event_type" to "click",
                    "page_function" to "account-notifications",
                    "page_name" to "payment-posted-settings",
                    "button_type" to "button",
                    "button_title" to "save",
                    "attribute" to "push-"+ (if (isPushEnable) "y" else "n"))
        }.also {
            trackEvent(it)
        }
    }

    fun AnalyticsHelper.logTermsClick() {
        createBaseEvent().apply {
            addAttributes("event_type" to "click",
                    "page_function" to "account-notifications",
                    "button_type" to "button",
                    "button_title" to "terms")
        }.also {
            trackEvent(it)
        }
    }

    fun AnalyticsHelper.logUpdateContactLink() {
        createBaseEvent().apply {
            addAttributes("event_type" to "link",
                    "page_function" to "account-notifications",
                    "button_type" to "button",
                    "button_title" to "update-contact")
        }.also {
            trackEvent(it)
        }
    }

    /**
     * This page view and the payment posted one send no account_alias, unlike the account-level
     * page views.
     */
    fun AnalyticsHelper.logPaymentDueSettingsPageView() {

        createBaseEvent().apply {
            addAttributes("event_type" to "pageview",
                    "page_function" to "account-notifications",
                    "page_subfunction" to "account-notifications",
                    "page_name" to "payment-due-settings")
        }.also {
            logEvent(it)
        }

    }

    fun AnalyticsHelper.logPaymentPostedSettingsPageView() {

        createBaseEvent().apply {
            addAttributes("event_type" to "pageview",
                    "page_function" to "account-notifications",
                    "page_subfunction" to "account-notifications",
                    "page_name" to "payment-posted-settings")
        }.also {
            logEvent(it)
        }

    }

    /**
     * Mirrors the load error event, but page_name is update-error.
     */
    fun AnalyticsHelper.logUpdateErrorPageView(account: Account) {

        createBaseEvent().apply {
            addAttributes("event_type" to "pageview",
                    "page_function" to "account-notifications",
                    "page_subfunction" to "account-notifications",
                    "page_name" to "update-error",
                    "account_alias" to account.accountId)
        }.also {
            logEvent(it)
        }

    }

}
