/*
 * Logs analytics for the credit-limit-increase result screen and then passes each event on. On
 * resume and on done clicks the middleware reads the current state and maps its decision code to a
 * feature-set name for a page view or a click. Contact-us clicks log the phone number. Every
 * event, tracked or not, is forwarded to next.
 */
package com.welronor.mysynchrony.creditlimitincrease.result

import com.welronor.mysynchrony.R
import com.welronor.mysynchrony.utils.AnalyticsHandler
import com.welronor.synchronysdk.architecture.Event
import com.welronor.synchronysdk.architecture.lifecycle.LifecycleEvent
import com.welronor.synchronysdk.architecture.middleware

fun createMiddleware(analyticsHandler: AnalyticsHandler) = middleware<CliResultState> {
    // state() is read before next(event) runs, so the values are from before this event is
    // reduced.
    state, next, event ->
    when (event) {
        is LifecycleEvent.Resumed -> { trackResumed(state(), analyticsHandler) }
        is CliResultEvent.DoneButtonClicked -> { trackDoneClicked(state(), analyticsHandler) }
        is CliResultEvent.ContactUsClicked -> { analyticsHandler.logPhoneClick(event.phoneNumber) }
    }
    // This runs for every event, including unmatched ones. Removing it would stop the event going
    // further down the chain.
    next(event)
}

fun trackDoneClicked(state: CliResultState, analyticsHandler: AnalyticsHandler) {
    when (state.decision) {
        "A" -> analyticsHandler.logClick(
            featureSet = "CLI_APPROVED",
            elementTitle = analyticsHandler.getStringRes(R.string.thank_you),
            elementType = analyticsHandler.getStringRes(R.string.navigation)
        )
        "C" -> analyticsHandler.logClick(
            featureSet = "CLI_PARTIAL_APPROVED",
            elementTitle = analyticsHandler.getStringRes(R.string.thank_you),
            elementType = analyticsHandler.getStringRes(R.string.navigation)
        )
        "D" -> analyticsHandler.logClick(
            featureSet = "CLI_DENIED",
            elementTitle = analyticsHandler.getStringRes(R.string.thank_you),
            elementType = analyticsHandler.getStringRes(R.string.navigation)
        )
        "R" -> analyticsHandler.logClick(
            featureSet = "CLI_REFERRED",
            elementTitle = analyticsHandler.getStringRes(R.string.thank_you),
            elementType = analyticsHandler.getStringRes(R.string.navigation)
        )
        "I" -> analyticsHandler.logClick(
            featureSet = "CLI_INCREASE_UNAVAILABLE",
            elementTitle = analyticsHandler.getStringRes(R.string.thank_you),
            elementType = analyticsHandler.getStringRes(R.string.navigation)
        )
    }
}

fun trackResumed(state: CliResultState, analyticsHandler: AnalyticsHandler) {
    // Only A and C record the old and new limits before the page view. These limits are the raw
    // strings from state and may be null.
    when (state.decision) {
        "A" -> {
            analyticsHandler.setOldCreditLimit(state.oldLimit)
            analyticsHandler.setNewCreditLimit(state.newLimit)
            analyticsHandler.logPageView(featureSet = "CLI_APPROVED")
        }
        "C" -> {
            analyticsHandler.setOldCreditLimit(state.oldLimit)
            analyticsHandler.setNewCreditLimit(state.newLimit)
            analyticsHandler.logPageView(featureSet = "CLI_PARTIAL_APPROVED")
        }
        "D" -> analyticsHandler.logPageView(featureSet = "CLI_DENIED")
        "R" -> analyticsHandler.logPageView(featureSet = "CLI_REFERRED")
        "I" -> analyticsHandler.logPageView(featureSet = "CLI_INCREASE_UNAVAILABLE")
    }
}
