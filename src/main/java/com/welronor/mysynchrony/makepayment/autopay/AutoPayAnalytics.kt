/*
 * Builds the analytics events for the autopay flows as AnalyticsHelper extension functions. Each
 * one starts from a fresh baseEvent, which carries page_kind autopay and an empty
 * page_subfunction, and adds page_function, page_name and, where needed, event_type, button or
 * message attributes. Methods named track… send the finished event themselves: clicks go through
 * trackEvent and error page views go through logEvent. Methods ending in Event only build the
 * event and return it to the caller. Because every call gets its own base event, attributes set by
 * one method never carry over into another.
 */
package com.welronor.mysynchrony.makepayment.autopay

import com.welronor.mysynchrony.analytics.AnalyticsEvent
import com.welronor.mysynchrony.analytics.AnalyticsHelper

object AutoPayAnalytics {
    /**
     * Returns a new AnalyticsEvent on every call, and no method in this object gives
     * page_subfunction any value other than an empty string.
     */
    private fun baseEvent(): AnalyticsEvent {
        return AnalyticsEvent(
            "page_kind" to "autopay",
            "page_subfunction" to "",
        )
    }

    /**
     * Records the cancel failure page view with the caller's message, sent through logEvent like
     * every error page view in this object.
     */
    fun AnalyticsHelper.trackCancelAutoPayError(errorMessage: String) {
        baseEvent().apply {
            addAttributes("event_type" to "pageview",
                "page_name" to "couldnotbecancelederror",
                "message" to errorMessage,
                "page_function" to "cancelautopay")
        }.also { logEvent(it) }
    }

    /**
     * Has the same page attributes as trackCancelAutoPayError but no message, and it does not send
     * anything; the receiver is never called, so only the returned event matters.
     */
    fun AnalyticsHelper.cancelAutoPayErrorEvent(): AnalyticsEvent {
        return baseEvent().apply {
            addAttributes("event_type" to "pageview",
                "page_function" to "cancelautopay",
                "page_name" to "couldnotbecancelederror")
        }
    }

    /**
     * Sets no event_type, so the returned event has only the base attributes plus these three.
     */
    fun AnalyticsHelper.modifyAutoPayEditEvent(): AnalyticsEvent {
        return baseEvent().apply {
            addAttributes("page_function" to "modifyautopay",
                "page_name" to "editautopay",
               "message" to "")
        }
    }

    /**
     * The caller picks the page, so passing enrollinautopay and start yields a click with those
     * values and button_title paymentamount.
     */
    fun AnalyticsHelper.trackPaymentAmountClick(pageFunction: String, pageName: String) {
        baseEvent().apply {
            addAttributes("event_type" to "click",
                "page_function" to pageFunction,
                "page_name" to pageName,
                "button_type" to "button",
                "button_title" to "paymentamount")
        }.also { trackEvent(it) }
    }

    /**
     * Like trackPaymentAmountClick, for the payment method button.
     */
    fun AnalyticsHelper.trackPaymentMethodClick(pageFunction: String, pageName: String) {
        baseEvent().apply {
            addAttributes("event_type" to "click",
                "page_function" to pageFunction,
                "page_name" to pageName,
                "button_type" to "button",
                "button_title" to "paymentmethod")
        }.also { trackEvent(it) }
    }

    /**
     * Has an empty message and, unlike cancelAutoPayStartEvent, no event_type.
     */
    fun AnalyticsHelper.enrollInAutoPayStartEvent(): AnalyticsEvent {
        return baseEvent().apply {
            addAttributes("page_function" to "enrollinautopay",
                "page_name" to "start",
                "message" to "")
        }
    }

    fun AnalyticsHelper.trackModifyNotAccessibleError(errorMessage: String) {
        baseEvent().apply {
            addAttributes("event_type" to "pageview",
                "page_function" to "modifyautopay",
                "page_name" to "notaccessibleerror",
                "message" to errorMessage)
        }.also { logEvent(it) }
    }

    /**
     * This cancel click is attributed to page_function modifyautopay with page_name start, not to
     * cancelautopay.
     */
    fun AnalyticsHelper.trackCancelAutoPayClick() {
        baseEvent().apply {
            addAttributes("event_type" to "click",
                "page_function" to "modifyautopay",
                "page_name" to "start",
                "button_type" to "button",
                "button_title" to "cancelautopay")
        }.also { trackEvent(it) }
    }

    fun AnalyticsHelper.cancelAutoPayStartEvent(): AnalyticsEvent {
        return baseEvent().apply {
            addAttributes(
                "event_type" to "pageview",
                "page_function" to "cancelautopay",
                "page_name" to "start",
               "message" to "")
        }
    }

    /**
     * The yes confirmation lands on the same cancelautopay start page that cancelAutoPayStartEvent
     * describes.
     */
    fun AnalyticsHelper.trackCancelYesClick() {
        baseEvent().apply {
            addAttributes("event_type" to "click",
                "page_function" to "cancelautopay",
                "page_name" to "start",
                "button_type" to "button",
                "button_title" to "yes")
        }.also { trackEvent(it) }
    }

    /**
     * Adds no message key, while the cancel start event sets an empty one.
     */
    fun AnalyticsHelper.cancelAutoPayCompleteEvent(): AnalyticsEvent {
        return baseEvent().apply {
            addAttributes("event_type" to "pageview",
                "page_function" to "cancelautopay",
                "page_name" to "complete")
        }
    }

    /**
     * Has the same page as trackCancelAutoPayClick and differs only in button_title editautopay;
     * the keys match even though they are listed in another order.
     */
    fun AnalyticsHelper.trackEditAutoPayClick() {
        baseEvent().apply {
            addAttributes("event_type" to "click",
                "page_name" to "start",
                "page_function" to "modifyautopay",
                "button_title" to "editautopay",
                "button_type" to "button")
        }.also { trackEvent(it) }
    }

    /**
     * errorMessage defaults to an empty string, so a call without an argument still sends a
     * message attribute, just an empty one.
     */
    fun AnalyticsHelper.trackUnableToLoadError(errorMessage: String = "") {
        baseEvent().apply {
            addAttributes("event_type" to "pageview",
                "page_name" to "unabletoloaderror",
                "message" to errorMessage,
                "page_function" to "enrollinautopay")
        }.also { logEvent(it) }
    }

    /**
     * pageFunction selects the flow; for example, modifyautopay gives page_function modifyautopay
     * and page_name complete, while page_kind and page_subfunction are added again with the values
     * baseEvent already set.
     */
    fun AnalyticsHelper.autoPayCompleteEvent(pageFunction: String): AnalyticsEvent {
        return baseEvent().apply {
            addAttributes("event_type" to "pageview",
                "page_kind" to "autopay",
                "page_function" to pageFunction,
                "page_subfunction" to "",
                "page_name" to "complete",
                "message" to "")
        }
    }

    fun AnalyticsHelper.trackEnrollmentUnsuccessfulError(errorMessage: String) {
        baseEvent().apply {
            addAttributes("event_type" to "pageview",
                "page_name" to "enrollmentunsuccessfulerror",
                "message" to errorMessage,
                "page_function" to "enrollinautopay")
        }.also { logEvent(it) }
    }

    fun AnalyticsHelper.modifyAutoPayStartEvent(): AnalyticsEvent {
        return baseEvent().apply {
            addAttributes("event_type" to "pageview",
                "page_function" to "modifyautopay",
                "page_name" to "start")
        }
    }

    /**
     * Has the same page_name as trackUnableToLoadError but under modifyautopay, and here
     * errorMessage has no default.
     */
    fun AnalyticsHelper.trackUnableToLoadModifyError(errorMessage: String) {
        baseEvent().apply {
            addAttributes("event_type" to "pageview",
                "page_name" to "unabletoloaderror",
                "message" to errorMessage,
                "page_function" to "modifyautopay")
        }.also { logEvent(it) }
    }

    fun AnalyticsHelper.trackChangesUnsuccessfulError(errorMessage: String) {
        baseEvent().apply {
            addAttributes("event_type" to "pageview",
                "page_name" to "changesunsuccessfulerror",
                "message" to errorMessage,
                "page_function" to "modifyautopay")
        }.also { logEvent(it) }
    }

    /**
     * Equivalent to trackReviewAutoPayClick with buttonTitle termsandconditions, since both fix
     * page_name to reviewautopay and vary the flow only through pageFunction.
     */
    fun AnalyticsHelper.trackTermsAndConditionsClick(pageFunction: String) {
        baseEvent().apply {
            addAttributes("event_type" to "click",
                "page_function" to pageFunction,
                "page_name" to "reviewautopay",
                "button_type" to "button",
                "button_title" to "termsandconditions")
        }.also { trackEvent(it) }
    }

    fun AnalyticsHelper.trackReviewAutoPayClick(pageFunction: String, buttonTitle: String) {
        baseEvent().apply {
            addAttributes("event_type" to "click",
                "page_function" to pageFunction,
                "page_name" to "reviewautopay",
                "button_type" to "button",
                "button_title" to buttonTitle)
        }.also { trackEvent(it) }
    }

    /**
     * Sets neither event_type nor message, unlike most page events here.
     */
    fun AnalyticsHelper.reviewAutoPayEvent(pageFunction: String): AnalyticsEvent {
        return baseEvent().apply {
            addAttributes(
                "page_function" to pageFunction,
                "page_name" to "reviewautopay"
            )
        }
    }
}
