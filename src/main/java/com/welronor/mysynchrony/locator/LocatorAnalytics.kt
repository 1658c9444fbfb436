/*
 * Builds locator analytics events as extension functions on AnalyticsHelper. Each function fills a
 * fresh AnalyticsEvent with page_kind "locator" and a page_function taken from the session's
 * selected account. Button events are sent through trackEvent and page events through logEvent.
 * getPageAttribute repeats the page function in the "attribute" key for three page names and
 * leaves it empty for all others. The object holds no state, so the calls need no order.
 */
package com.welronor.mysynchrony.locator

import com.welronor.mysynchrony.analytics.AnalyticsEvent
import com.welronor.mysynchrony.analytics.AnalyticsHelper
import com.welronor.mysynchrony.utils.Session

object LocatorAnalytics {

    // Only the locator and results map pages carry the network as attribute
    private fun getPageAttribute(session: Session?, page: String): String {
        // Matching is exact, so "resultslist" or the "enablelocation" default gives an empty
        // string.
        return when (page) {
            "locator", "resultsmap","resultsmap-merchantdetails" -> getPageFunction(session)
            else -> ""
        }
    }

    /**
     * Each call gets a new event, so attributes never carry over from one send to the next.
     */
    private fun newEvent() =  AnalyticsEvent()

    private fun getPageFunction(session: Session?): String {
        val account = session?.getSelectedAccount()
        // A null session, no selected account, or a null or false isAutoNetwork all fall to
        // "homenetwork".
        return when {
            account?.isAutoNetwork == true -> "carcarenetwork"
            else -> "homenetwork"
        }
    }

    /**
     * With the default "enablelocation" page the attribute stays empty, while page_function still
     * carries the network.
     */
    fun AnalyticsHelper.trackButtonClick(
        session: Session?,
        pageName: String = "enablelocation",
        buttonTitle: String
    ) {
        trackEvent(newEvent().apply { addAttributes("page_kind" to "locator",
            "page_function" to getPageFunction(session),
            "page_subfunction" to "",
            "page_name" to pageName,
            "message" to "",
            "attribute" to getPageAttribute(session, pageName),
            "button_type" to "button",
            "button_title" to buttonTitle) })
    }


    /**
     * Unlike trackButtonClick, the button type is a parameter, and the default page does get the
     * network as its attribute.
     */
    fun AnalyticsHelper.trackButtonClickWithType(
        session: Session?,
        title: String,
        pageName: String = "resultsmap-merchantdetails",
        type: String = "button"
    ) {
        trackEvent(newEvent().apply { addAttributes("page_kind" to "locator",
            "page_function" to getPageFunction(session),
            "page_subfunction" to "",
            "page_name" to pageName,
            "message" to "",
            "attribute" to getPageAttribute(session, pageName),
            "button_type" to type,
            "button_title" to title) })
    }

    fun AnalyticsHelper.trackPageView(
        session: Session?,
        pageName: String = "resultslist"
    ) {
        // Page views go through logEvent and carry no attribute key, unlike trackPageLoad.
        logEvent(
            newEvent().apply { addAttributes("page_kind" to "locator",
            "page_function" to getPageFunction(session),
            "page_subfunction" to "",
            "page_name" to pageName,
            "message" to "") }
        )
    }


    /**
     * With the default "resultsmap" page the network appears in both page_function and attribute.
     */
    fun AnalyticsHelper.trackPageLoad(
        session: Session?,
        pageName: String = "resultsmap"
    ) {
        logEvent(
            newEvent().apply { addAttributes("page_kind" to "locator",
            "page_function" to getPageFunction(session),
            "page_subfunction" to "",
            "page_name" to pageName,
            "attribute" to getPageAttribute(session, pageName),
            "message" to "") }
        )
    }

    /**
     * Same as trackButtonClickWithType, except that the attribute key is left out entirely instead
     * of being sent empty.
     */
    fun AnalyticsHelper.trackButtonEvent(
        session: Session?,
        title: String,
        pageName: String = "resultsmap-merchantdetails",
        type: String = "button"
    ) {
        trackEvent(newEvent().apply { addAttributes("page_kind" to "locator",
            "page_function" to getPageFunction(session),
            "page_subfunction" to "",
            "page_name" to pageName,
            "message" to "",
            "button_type" to type,
            "button_title" to title) })
    }

    /**
     * Sends the same keys as trackPageLoad, and only the default page differs.
     */
    fun AnalyticsHelper.trackPageSummary(
        session: Session?,
        pageName: String = "resultsmap-merchantdetails"
    ) {
        logEvent(
            newEvent().apply { addAttributes("page_kind" to "locator",
            "page_function" to getPageFunction(session),
            "page_subfunction" to "",
            "page_name" to pageName,
            "attribute" to getPageAttribute(session, pageName),
            "message" to "") }
        )
    }

    /**
     * pageName has no default here, so each caller must name the page.
     */
    fun AnalyticsHelper.trackPageDetails(
        session: Session?,
        pageName: String
    ) {
        logEvent(newEvent().apply { addAttributes(
            "page_kind" to "locator",
            "page_function" to getPageFunction(session),
            "page_subfunction" to "",
            "page_name" to pageName,
            "message" to "",
            "attribute" to getPageAttribute(session, pageName)
        ) })
    }
}
