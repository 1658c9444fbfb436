/*
 * Builds analytics events for the transaction and statement screens and sends them through
 * AnalyticsHelper. Six factory functions each construct a new AnalyticsEvent holding base keys
 * such as page_kind and page_subfunction. The AnalyticsHelper extension functions start from one
 * of these events and add screen-specific attributes with addAttributes inside apply. They then
 * pass the event to the helper's trackEvent or logEvent. Because each factory call constructs a
 * new event, attributes added in one call do not carry into the next.
 */
package com.welronor.mysynchrony.activity

import com.welronor.mysynchrony.analytics.AnalyticsEvent
import com.welronor.mysynchrony.analytics.AnalyticsHelper
import com.welronor.mysynchrony.domain.Account
import com.welronor.mysynchrony.utils.formatDdMMMyyyy
import com.welronor.mysynchrony.utils.isoToDdMMMyyyy
import java.time.LocalDate

/**
 * Analytics tracking for transaction and statement screens.
 */
object ActivityAnalytics {

    /**
     * Holds the same three keys as statementsExpandedEvent plus button_type, so the enrollment,
     * statement-date and PDF functions that build on it report a button attribute that
     * statementsExpandedEvent-based events lack.
     */
    fun viewHistoryEvent() = AnalyticsEvent(
        Pair("page_kind", "viewhistory"),
        Pair("page_function", "statements-expanded"),
        Pair("page_subfunction", "onering"),
        Pair("button_type", "button")
    )

    /**
     * Has no page_function, so trackClientNameError supplies its own.
     */
    fun accountSummaryErrorEvent() = AnalyticsEvent(
        Pair("page_kind", "accountsummary"),
        Pair("page_subfunction", "onering"),
        Pair("page_name", "error")
    )

    fun accountSummaryViewEvent() = AnalyticsEvent(
        Pair("page_kind", "accountsummary"),
        Pair("page_subfunction", "onering"),
        Pair("page_name", "view")
    )

    fun transactionDetailsEvent() = AnalyticsEvent(
        Pair("page_kind", "accountsummary"),
        Pair("page_function", "transaction-details"),
        Pair("page_subfunction", "onering"),
        Pair("button_type", "button")
    )

    fun transactionFilterErrorEvent() = AnalyticsEvent(
        Pair("page_kind", "accountsummary"),
        Pair("page_function", "transaction-details"),
        Pair("page_subfunction", "onering"),
        Pair("page_name", "filter-error")
    )

    fun statementsExpandedEvent() = AnalyticsEvent(
        Pair("page_kind", "viewhistory"),
        Pair("page_function", "statements-expanded"),
        Pair("page_subfunction", "onering")
    )

    /**
     * Writes a breadcrumb rather than an event, prefixing the message, so "load failed" is
     * recorded as "Transactions - load failed".
     */
    fun AnalyticsHelper.logTransactions(msg: String) {
        recordBreadcrumb("Transactions - $msg")
    }

    /**
     * Alongside the base event's "onering" page_subfunction, this passes page_subfunction again
     * with an empty value, so the event ends up with that key given twice.
     */
    fun AnalyticsHelper.trackSpendingTrendsClick() {
        trackEvent(
            transactionDetailsEvent().apply {
                addAttributes(
                    Pair("page_name", "view"),
                    Pair("button_title", "spending-trends"),
                    Pair("page_subfunction", "")
                )
            }
        )
    }

    /**
     * Keeps the base page_name "filter-error" and adds the caller's text under "message".
     */
    fun AnalyticsHelper.trackTransactionFilterError(errorMessage: String) {
        logEvent(
            transactionFilterErrorEvent().apply { addAttributes("message" to errorMessage) }
        )
    }

    fun AnalyticsHelper.trackFilterTransactionClick() {
        trackEvent(
            transactionDetailsEvent().apply {
                addAttributes(
                    Pair("page_name", "view"),
                    Pair("button_title", "filter-transaction")
                )
            }
        )
    }

    /**
     * The attribute value is "product: " followed by the helper's lower-cased account id, so an id
     * result of "abc" gives "product: abc".
     */
    fun AnalyticsHelper.trackNoStatementsError(errorMessage: String) {
        logEvent(
            statementsExpandedEvent().apply {
                addAttributes(
                    Pair("page_name", "nostatements"),
                    Pair("attribute", "product: ${getAccountIdLowerCase()}"),
                    Pair("message", errorMessage)
                )
            }
        )
    }

    /**
     * Puts the lower-cased account id under client_name rather than under attribute, and adds
     * page_function because accountSummaryErrorEvent has none.
     */
    fun AnalyticsHelper.trackClientNameError(errorMessage: String) {
        logEvent(
            accountSummaryErrorEvent().apply {
                addAttributes(
                    Pair("page_function", "transaction-details"),
                    Pair("client_name", getAccountIdLowerCase()),
                    Pair("message", errorMessage)
                )
            }
        )
    }

    fun AnalyticsHelper.trackFilterTryAgainClick() {
        trackEvent(
            transactionDetailsEvent().apply {
                addAttributes(
                    Pair("page_name", "filter-error"),
                    Pair("button_title", "try-again")
                )
            }
        )
    }

    /**
     * Unlike the statement functions, this puts the bare lower-cased account id under attribute,
     * with no "product: " prefix.
     */
    fun AnalyticsHelper.trackTransactionDetailsView() {
        logEvent(
            accountSummaryViewEvent().apply {
                addAttributes(
                    Pair("page_function", "transaction-details"),
                    Pair("attribute", getAccountIdLowerCase())
                )
            }
        )
    }

    fun AnalyticsHelper.trackProductView() {
        logEvent(
            statementsExpandedEvent().apply {
                addAttributes(
                    Pair("page_name", "view"),
                    Pair("attribute", "product: ${getAccountIdLowerCase()}")
                )
            }
        )
    }

    fun AnalyticsHelper.trackProductLoadError(errorMessage: String) {
        logEvent(
            statementsExpandedEvent().apply {
                addAttributes(
                    Pair("page_name", "error"),
                    Pair("attribute", "product: ${getAccountIdLowerCase()}"),
                    Pair("message", errorMessage)
                )
            }
        )
    }

    /**
     * Only PAPER maps to "gopaperless", and every other enrollment type falls to
     * "manageestatements", so a new enrollment type is also reported as "manageestatements".
     */
    fun AnalyticsHelper.trackEnrollmentClick(enrollment: Account.StatementEnrollmentType) {
        trackEvent(
            viewHistoryEvent().apply {
                addAttributes(
                    Pair("page_name", "view"),
                    if (enrollment == Account.StatementEnrollmentType.PAPER) Pair("button_title", "gopaperless")
                    else Pair("button_title", "manageestatements")
                )
            }
        )
    }

    /**
     * The button title is the chosen statement date as produced by formatDdMMMyyyy.
     */
    fun AnalyticsHelper.trackStatementDateView(date: LocalDate) {
        trackEvent(
            viewHistoryEvent().apply {
                addAttributes(
                    Pair("page_name", "view"),
                    Pair("button_title", date.formatDdMMMyyyy())
                )
            }
        )
    }

    /**
     * This when is an argument expression with no else branch, so it must cover every
     * StatementPdfType case and any new subtype needs a branch here. The title is the ISO date
     * reformatted by isoToDdMMMyyyy, followed by ": insert" or ": statement".
     */
    fun AnalyticsHelper.trackPdfDownload(type: StatementPdfType) {
        trackEvent(
            viewHistoryEvent().apply {
                addAttributes(
                    Pair("page_name", "download-pdf"),
                    when (type) {
                        is StatementPdfType.Insert ->
                            Pair("button_title", "${type.date.isoToDdMMMyyyy()}: insert")
                        is StatementPdfType.Statement ->
                            Pair("button_title", "${type.date.isoToDdMMMyyyy()}: statement")
                    }
                )
            }
        )
    }
}
