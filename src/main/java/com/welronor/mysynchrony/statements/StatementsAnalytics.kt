/*
 * Builds analytics events for the statements enrollment screens. Each helper starts from a new
 * base event carrying page kind, function and subfunction. It then adds a page name and, for
 * clicks, button details, and passes the event to AnalyticsHelper. Page views go through logEvent
 * and button or link clicks go through trackEvent. The helpers are extension functions, so they
 * are called on an AnalyticsHelper instance.
 */
package com.welronor.mysynchrony.statements

import android.content.Context
import com.welronor.mysynchrony.R
import com.welronor.mysynchrony.analytics.AnalyticsEvent
import com.welronor.mysynchrony.analytics.AnalyticsHelper

internal object StatementsAnalytics {

    /**
     * Returns a new event on each call, so attributes added by one helper never carry over into
     * another.
     */
    fun createBaseEvent(): AnalyticsEvent = AnalyticsEvent(
        "page_kind" to "statements",
        "page_function" to "statements",
        "page_subfunction" to "enroll"
    )

    fun AnalyticsHelper.trackConfirmation() {
        logEvent(createBaseEvent().apply { addAttributes("page_name" to "confirmation") })
    }

    fun AnalyticsHelper.trackError(message: String) {
        logEvent(
            createBaseEvent().apply {
                addAttributes(
                    "page_name" to "error",
                    "message" to message
                )
            }
        )
    }

    fun AnalyticsHelper.trackView() {
        logEvent(createBaseEvent().apply { addAttributes("page_name" to "view") })
    }

    fun AnalyticsHelper.trackSubmitButtonClick() {
        trackEvent(
            createBaseEvent().apply {
                addAttributes(
                    "page_name" to "view",
                    "button_type" to "button",
                    "button_title" to "submit"
                )
            }
        )
    }

    fun AnalyticsHelper.trackVisitWebsiteClick() {
        trackEvent(
            createBaseEvent().apply {
                addAttributes(
                    "page_name" to "error",
                    "button_type" to "button",
                    "button_title" to "visitwebsite"
                )
            }
        )
    }

    fun AnalyticsHelper.trackPaperDisclosure(clientId: String, context: Context) {
        // The app id is resolved from a string resource through context. A clientId equal to that
        // string gets its own disclosure page name, and any other id yields "paperdisclosure".
        val pageName = when (clientId) {
            context.getString(R.string.mobile_app_id_amazonstores) -> "amazonpaperdisclosure"
            else -> "paperdisclosure"
        }
        logEvent(createBaseEvent().apply { addAttributes("page_name" to pageName) })
    }

    fun AnalyticsHelper.trackNoChangesInfoSheet() {
        logEvent(
            createBaseEvent().apply {
                // page_subfunction is passed again as an empty string, on top of the base
                // "enroll".
                addAttributes(
                    "page_subfunction" to "",
                    "page_name" to "nochanges-infosheet"
                )
            }
        )
    }

    fun AnalyticsHelper.trackUpdateEmailClick(isManageStatements: Boolean) {
        trackEvent(
            createBaseEvent().apply {
                // For example, true sends an empty subfunction, and false sends "enroll", which is
                // the same value the base event already carries.
                addAttributes(
                    "page_name" to "view",
                    "page_subfunction" to if (isManageStatements) "" else "enroll",
                    "button_type" to "link",
                    "button_title" to "update-email"
                )
            }
        )
    }
}
