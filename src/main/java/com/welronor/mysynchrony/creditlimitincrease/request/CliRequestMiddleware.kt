/*
 * Builds the middleware steps of the credit limit increase request pipeline and the helpers they
 * use. Each step looks for one event type, swaps it for a derived event or starts a side effect,
 * and passes the result to next. Every other event goes through unchanged. A button tap becomes a
 * validation result, and a valid result starts the remote request. Success and failure responses
 * become decision or error-message events for the reducer.
 */
package com.welronor.mysynchrony.creditlimitincrease.request

import com.welronor.mysynchrony.R
import com.welronor.mysynchrony.utils.AnalyticsHandler
import com.welronor.mysynchrony.utils.ErrorHandler
import com.welronor.mysynchrony.utils.Session
import com.welronor.synchronysdk.Syf
import com.welronor.synchronysdk.architecture.Command
import com.welronor.synchronysdk.architecture.Event
import com.welronor.synchronysdk.architecture.lifecycle.LifecycleEvent
import com.welronor.synchronysdk.architecture.middleware

fun creditLimitIncreaseMiddleware(
    syf: Syf,
    session: Session
) = middleware<CliRequestState> { state, next, event ->
    val updatedEvent = if (event is CliRequestEvent.FieldValidationSuccess) {
        // The callback gets next, the session and a snapshot of state taken now, when the request
        // starts, not when the response arrives.
        val requestListener =
            CreditLineIncreaseCallbackImp(
                next,
                session,
                state()
            )
        // Requires a selected account in the session. With none, !! throws before the request is
        // made.
        val accountId = session.getSelectedAccount()!!.accountId
        syf.creditLineIncreaseAnnual(requestListener, accountId, event.desiredLimit, event.annualNetIncome)
        // The validated event is still passed on, so the reducer can set loading and emit
        // CallCliIncrease while the request runs.
        event
    } else {
        event
    }


    next(updatedEvent)
}

fun successMiddleware() = middleware<CliRequestState> { state, next, event ->
    val updatedEvent = if (event is CliRequestEvent.CliRequestSuccess) {
        toDecisionEvent(state(), event)
    } else {
        event
    }
    next(updatedEvent)
}

fun toDecisionEvent(state: CliRequestState, event: CliRequestEvent.CliRequestSuccess): Event {
    // Maps the decision letter from the response to a decision event. The event carries the
    // current limit from state and the increase amount from the response. Only the "A" and "C"
    // events get the extra true flag. Any other value gives CliNoDecision.
    return when (event.decision) {
        "A" -> CliRequestEvent.CliApproved(state.currentLimit, event.increaseAmount, "A", true)
        "C" -> CliRequestEvent.CliCounterOffer(state.currentLimit, event.increaseAmount, "C", true)
        "D" -> CliRequestEvent.CliDeclined(state.currentLimit, event.increaseAmount, "D")
        "R" -> CliRequestEvent.CliReferred(state.currentLimit, event.increaseAmount, "R")
        "I" -> CliRequestEvent.CliIneligible(state.currentLimit, event.increaseAmount, "I")
        else -> CliRequestEvent.CliNoDecision
    }
}

fun toErrorEvent(event: CliRequestEvent.CliRequestFailure, errorHandler: ErrorHandler): Event {
    val responseCode = event.status?.responseCode
    // Response code 10111 gets its own string resource. Every other code goes to
    // messageForResponseCode, and so does a missing status, which makes responseCode null.
    return when (responseCode) {
        "10111" -> {
            CliRequestEvent.CliRequestGotErrorMessage(errorHandler.resolveString(R.string.error_amount_not_eligible))
        }
        else -> {
            CliRequestEvent.CliRequestGotErrorMessage(errorHandler.messageForResponseCode(responseCode))
        }
    }
}

fun validationMiddleware() = middleware<CliRequestState> { state, next, event ->
    val updatedEvent = if (event is CliRequestEvent.RequestIncreaseClicked) {
        validateFields(event)
    } else {
        event
    }
    next(updatedEvent)
}

fun errorMiddleware(
    errorHandler: ErrorHandler
) = middleware<CliRequestState> { state, next, event ->
    val updatedEvent = if (event is CliRequestEvent.CliRequestFailure) {
        toErrorEvent(event, errorHandler)
    } else {
        event
    }
    next(updatedEvent)
}

/**
 * Example: current "$1,000", desired "$1,500" and income "$50,000" strip to 1000, 1500 and 50000.
 * Since 1500 > 1000 and income is non-empty, success is returned with the original unstripped
 * strings. A desired "$900" gives FieldValidationError(true, false, true).
 */
fun validateFields(event: CliRequestEvent.RequestIncreaseClicked): Event {
    // Strip currency symbols and grouping separators before comparing amounts
    val cleanOldCredit = event.currentLimit.replace(Regex("[$,]"), "")
    val cleanDesiredLimit = event.desiredLimit.replace(Regex("[$,]"), "")
    val cleanAnnualNetIncome=event.annualNetIncome.replace(Regex("[$,]"), "")
    val isDesiredLimitNotEmpty = cleanDesiredLimit.isNotEmpty()
    // An empty or unreadable amount parses to null, so the "greater" flag is then false.
    val desiredLimitValue = cleanDesiredLimit.toDoubleOrNull()
    val oldCreditValue = cleanOldCredit.toDoubleOrNull()
    val isDesiredLimitGreater = desiredLimitValue != null && oldCreditValue != null && desiredLimitValue > oldCreditValue
    val isDesiredLimitValid = isDesiredLimitNotEmpty && isDesiredLimitGreater
    // Income is only checked for being non-empty after stripping; it is never parsed as a number.
    val isAnnualNetIncomeValid = cleanAnnualNetIncome.isNotEmpty()
    return if(isDesiredLimitValid && isAnnualNetIncomeValid) {
        CliRequestEvent.FieldValidationSuccess(event.desiredLimit,event.annualNetIncome)
    }
    else {
        CliRequestEvent.FieldValidationError(isDesiredLimitNotEmpty,
            isDesiredLimitGreater, isAnnualNetIncomeValid)
    }
}

fun analyticsMiddleware(
    analyticsHandler: AnalyticsHandler
) = middleware<CliRequestState>  { _, next, event ->
    trackAnalytics(analyticsHandler, event)
    next(event)
}

/**
 * Resumed logs a page view, and RequestIncreaseClicked logs a click with two resolved string
 * resources. Other events log nothing.
 */
private fun trackAnalytics(analyticsHandler: AnalyticsHandler, event: Event) = when (event) {
    is LifecycleEvent.Resumed -> analyticsHandler.logPageView("CLI_STANDARD_REQUEST")
    is CliRequestEvent.RequestIncreaseClicked -> analyticsHandler.logClick(
        "CLI_STANDARD_REQUEST",
        analyticsHandler.getStringRes(R.string.credit_limit_maximum_exposure),
        analyticsHandler.getStringRes(R.string.accessibility_cred_req_request_rise_button)
    )
    else -> Unit
}
