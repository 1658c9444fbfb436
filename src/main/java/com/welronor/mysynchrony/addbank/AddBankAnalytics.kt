/*
 * Builds analytics events for the add-bank step of scheduling a payment. Every event starts from
 * createEvent's fixed page attributes, and each tracker adds its own attributes before sending it.
 * Button taps are sent with trackEvent, while page views and errors are sent with logEvent.
 * Trackers that take an account pass its messages through buildMessage and send its accountId as
 * the account alias.
 */
package com.welronor.mysynchrony.addbank

import android.content.Context
import com.welronor.mysynchrony.R
import com.welronor.mysynchrony.analytics.AnalyticsEvent
import com.welronor.mysynchrony.analytics.AnalyticsHelper
import com.welronor.mysynchrony.domain.Account

object AddBankAnalytics {
    // Formats the first message, or the first and last messages joined by a space.
    private fun buildMessage(context: Context, messages: List<Account.Message>): String {
        // With messages [a, b, c], only a and c are formatted with message_format and joined by
        // one space, so b is dropped.
        return when {
            // An empty list still yields a message attribute, with an empty value, rather than
            // leaving it out.
            messages.isEmpty() -> ""
            messages.size == 1 -> context.getString(R.string.message_format).format(messages.first().title, messages.first().body)
            else -> "${context.getString(R.string.message_format).format(messages.first().title,
                messages.first().body)} ${context.getString(R.string.message_format).format(messages.last().title,
                messages.last().body)}"
        }
    }

    /**
     * Creates a new event on each call, so the attributes a tracker adds stay on that event alone.
     */
    fun createEvent(): AnalyticsEvent {
        return AnalyticsEvent(
            Pair("page_name","complete"),
            Pair("page_kind","payments"),
            Pair("page_function","schedulepayment"),
            Pair("page_subfunction","addbank")
        )
    }

    fun AnalyticsHelper.trackStart() {
        logEvent(createEvent().apply { addAttributes(Pair("page_name","start")) })
    }

    fun AnalyticsHelper.trackButtonStart() {
        trackEvent(createEvent().apply { addAttributes(
            Pair("page_name","start"),
            Pair("button_type","button"),
            Pair("button_title","addbankaccount"),
        ) })
    }

    fun AnalyticsHelper.trackError(errorString: String, accountId: String) {
        logEvent(createEvent().apply { addAttributes(
            Pair("page_name","addbankerror"),
            Pair("message", errorString),
            Pair("account_alias", accountId),
        ) })
    }

    fun AnalyticsHelper.trackPageStart(context: Context, account: Account) {
        logEvent(createEvent().apply { addAttributes(
            Pair("page_name","start"),
            Pair("message", buildMessage(context, account.messages)),
            Pair("account_alias", account.accountId),
        ) })
    }

    fun AnalyticsHelper.trackValidationError(errorMessage: String) {
        logEvent(createEvent().apply { addAttributes(
            Pair("page_name","validation error prompt"),
            Pair("message", errorMessage),
        ) })
    }

    /**
     * No page_name is added here, so the event carries only the base complete page name.
     */
    fun AnalyticsHelper.trackErrorMessage(errorString: String) {
        logEvent(createEvent().apply { addAttributes(
            Pair("message", errorString),
        ) })
    }

    fun AnalyticsHelper.trackMaxAttemptsError(errorString: String, accountId: String) {
        logEvent(createEvent().apply { addAttributes(
            Pair("page_name","maxattemptserror"),
            Pair("message", errorString),
            Pair("account_alias", accountId),
        ) })
    }

    /**
     * The success message is a fixed English literal, not a string resource, so it does not follow
     * the device locale.
     */
    fun AnalyticsHelper.trackSuccess() {
        logEvent(createEvent().apply { addAttributes(
            Pair("page_name","success prompt"),
            Pair("message","Bank added successfully"),
        ) })
    }

    /**
     * Like trackErrorMessage, this adds no page_name, so the ok tap is reported under the base
     * complete page.
     */
    fun AnalyticsHelper.trackOkButton() {
        trackEvent(createEvent().apply { addAttributes(
            Pair("button_type","button"),
            Pair("button_title","ok"),
        ) })
    }

    /**
     * Sends the same message and alias attributes as trackPageStart, plus the save button fields,
     * as a tap event.
     */
    fun AnalyticsHelper.trackSaveButton(context: Context, account: Account) {
        trackEvent(createEvent().apply { addAttributes(
            Pair("page_name","start"),
            Pair("button_type","button"),
            Pair("button_title","save"),
            Pair("message", buildMessage(context, account.messages)),
            Pair("account_alias", account.accountId),
        ) })
    }
}
