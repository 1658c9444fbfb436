/*
 * Three middleware over AuthSsnState, each built with middleware and given a state getter, the
 * next step and the event. analyticsMiddleware records page names, error texts and clicks for the
 * events it knows, then forwards the event unchanged. validationMiddleware swaps VerifySsnClicked
 * for FieldValidationSuccess or IncompleteSsnError. sendSsnMiddleware hands a validated value to
 * OTPSoftenerService with a callback wrapping next. The private helpers choose page names from the
 * isErrorOccurred and isMaxAttemptsReached flags that AuthSsnReducer sets.
 */
package com.welronor.mysynchrony.login.ssn

import com.welronor.mysynchrony.R
import com.welronor.mysynchrony.utils.AnalyticsHandler
import com.welronor.synchronysdk.Syf
import com.welronor.synchronysdk.otplogin.otpauthentication.otpsoftener.OTPSoftenerService
import com.welronor.synchronysdk.architecture.lifecycle.LifecycleEvent
import com.welronor.synchronysdk.architecture.middleware

/**
 * The click branches pass state() to the helpers, and it is read before this middleware calls
 * next(event).
 */
fun analyticsMiddleware(analyticsHandler: AnalyticsHandler) = middleware<AuthSsnState> { state, next, event ->

    when (event) {
        // when we are on the first screen it shows only ssn fields
        is LifecycleEvent.Started -> {
            analyticsHandler.setPageName(analyticsHandler.getStringRes(R.string.OTP_LOGIN))
            analyticsHandler.logPageViewDirect("OTP_LOGIN")
        }

        is AuthSsnEvent.OtpSoftenerOneAttemptLeft -> {
            analyticsHandler.trackErrorPage(
                pageName = analyticsHandler.getStringRes(R.string.OTP_LOGIN_INCORRECT),
                errorMessage = analyticsHandler.getStringRes(R.string.SSN_ONE_ATTEMPT_REMAINING),
                transactionID = event.trackingId,
            )
        }

        // Incorrect ssn error screen
        is AuthSsnEvent.IncorrectSsnError -> {
            analyticsHandler.trackErrorPage(
                pageName = analyticsHandler.getStringRes(R.string.OTP_LOGIN_INCORRECT),
                errorMessage = analyticsHandler.getStringRes(R.string.SSN_INCORRECT_ENTRY),
                transactionID = event.trackingId,
            )
        }

        // Incomplete ssn error
        is AuthSsnEvent.IncompleteSsnError -> {
            // IncompleteSsnError is passed around as an object with no trackingId, so no
            // transaction id is available for it.
            analyticsHandler.trackErrorPage(
                pageName = analyticsHandler.getStringRes(R.string.OTP_LOGIN_INCORRECT),
                errorMessage = analyticsHandler.getStringRes(R.string.SSN_INCOMPLETE_ENTRY),
                transactionID = "",
            )
        }

        is AuthSsnEvent.ShowButtonClicked -> {
            // Show and Hide clicks share the SHOW button type and differ only in title, and
            // trackFirstScreenEvent picks the page name.
            trackFirstScreenEvent(
                analyticsHandler,
                state(),
                analyticsHandler.getStringRes(R.string.SHOW),
                analyticsHandler.getStringRes(R.string.SHOW_SSN)
            )
        }

        is AuthSsnEvent.HideButtonClicked -> {
            trackFirstScreenEvent(
                analyticsHandler,
                state(),
                analyticsHandler.getStringRes(R.string.SHOW),
                analyticsHandler.getStringRes(R.string.HIDE)
            )
        }

        is AuthSsnEvent.VerifySsnClicked -> {
            // This branch runs only if this middleware sees the event before validationMiddleware,
            // which replaces VerifySsnClicked instead of forwarding it.
            trackFirstScreenEvent(
                analyticsHandler,
                state(),
                analyticsHandler.getStringRes(R.string.SSN_LOWERCASE),
                analyticsHandler.getStringRes(R.string.ENTER_AND_VERIFY)
            )
        }

        is AuthSsnEvent.OtpSoftenerFailure -> {
            analyticsHandler.trackOtpFailure(event.trackingId)
        }

        is AuthSsnEvent.OtpSoftenerInvalidMethod -> {
            analyticsHandler.trackOtpFailure(event.trackingId)
        }

        is AuthSsnEvent.OtpSoftenerNoAttemptLeft -> {
            analyticsHandler.trackOtpNoAttemptsLeft(event.businessErrorCode, event.trackingId)
        }

        // when we on the [no attempts left to enter ssn] screen (modal dialog)
        is AuthSsnEvent.GotItClicked -> {
            // GotIt and Close clicks are logged through trackFourthScreenEvent, which picks the
            // page name from isMaxAttemptsReached.
            trackFourthScreenEvent(
                analyticsHandler,
                state(),
                analyticsHandler.getStringRes(R.string.SSN_LOWERCASE),
                analyticsHandler.getStringRes(R.string.GOT_IT)
            )
        }

        is AuthSsnEvent.CloseClicked -> {
            trackFourthScreenEvent(
                analyticsHandler,
                state(),
                analyticsHandler.getStringRes(R.string.SSN_LOWERCASE),
                analyticsHandler.getStringRes(R.string.CLOSE)
            )
        }

        is AuthSsnEvent.MultiAccSuccess -> {
            analyticsHandler.trackMultiAccSuccess()
        }
    }
    // Every event, matched or not, is forwarded as it came, so analytics never blocks or replaces
    // one.
    next(event)
}

/**
 * VerifySsnClicked is never forwarded as it is; it always becomes one of two events. The check is
 * on length alone, so "1234" gives FieldValidationSuccess("1234"), while "123" or "12345" gives
 * IncompleteSsnError. All other events pass untouched.
 */
fun validationMiddleware() = middleware<AuthSsnState> { _, next, event ->

    when (event) {
        is AuthSsnEvent.VerifySsnClicked -> {
            if (event.ssn.length == 4) {
                next(AuthSsnEvent.FieldValidationSuccess(event.ssn))
            } else next(AuthSsnEvent.IncompleteSsnError)
        }
        else -> next(event)
    }
}

/**
 * If the event is `FieldValidationSuccess`, passes the ssn value to the sdk
 * together with a callback built on [next]; the event itself is always forwarded.
 */
fun sendSsnMiddleware(sdk: Syf) = middleware<AuthSsnState> { _, next, event ->
    when (event) {
        is AuthSsnEvent.FieldValidationSuccess -> {
            // The event is forwarded after otpSoftener returns. The reducer then sets loading = true
            // and clears both field errors.
            OTPSoftenerService().otpSoftener(OTPSoftenerCallbackImpl(next), event.ssn, sdk)
        }
    }
    next(event)
}

/**
 * Uses page OTP_LOGIN_INCORRECT once isErrorOccurred is true, which the reducer clears only on
 * OtpSoftenerSuccess, and OTP_LOGIN otherwise. The click is logged identically in both branches.
 */
private fun trackFirstScreenEvent(
    analyticsHandler: AnalyticsHandler,
    state: AuthSsnState,
    buttonType: String,
    buttonTitle: String
) {
    with(analyticsHandler) {
        if (state.isErrorOccurred) {
            setPageName(getStringRes(R.string.OTP_LOGIN_INCORRECT))
            logCategoryClick("OTP_LOGIN", buttonType, buttonTitle)
        } else {
            setPageName(getStringRes(R.string.OTP_LOGIN))
            logCategoryClick("OTP_LOGIN", buttonType, buttonTitle)
        }
    }
}

/**
 * Formats SSN_ERROR_FORMAT with the message first and the transaction id second, and sets the page
 * name and error text before the view is logged.
 */
private fun AnalyticsHandler.trackErrorPage(
    pageName: String,
    errorMessage: String,
    transactionID: String
) {
    val error = String.format(getStringRes(R.string.SSN_ERROR_FORMAT), errorMessage, transactionID)
    setPageName(pageName)
    setErrorMessage(error)
    logPageViewDirect("OTP_LOGIN")
}

/**
 * Uses page OTP_LOGIN_MO_ATTEMPT when isMaxAttemptsReached is true, a value the reducer copies
 * from the event's isNoAttemptLeft, and OTP_LOGIN_ONE_ATTEMPT_LEFT otherwise.
 */
private fun trackFourthScreenEvent(
    analyticsHandler: AnalyticsHandler,
    state: AuthSsnState,
    buttonType: String,
    buttonTitle: String
) {
    with(analyticsHandler) {
        if (state.isMaxAttemptsReached) {
            setPageName(getStringRes(R.string.OTP_LOGIN_MO_ATTEMPT))
            logCategoryClick("OTP_LOGIN", buttonType, buttonTitle)
        } else {
            setPageName(getStringRes(R.string.OTP_LOGIN_ONE_ATTEMPT_LEFT))
            logCategoryClick("OTP_LOGIN", buttonType, buttonTitle)
        }
    }
}

/**
 * Shared by OtpSoftenerFailure and OtpSoftenerInvalidMethod. It formats OTP_FAILURE_FORMAT with
 * the transaction id as its only argument and always reports under OTP_LOGIN_ONE_ATTEMPT_LEFT.
 */
private fun AnalyticsHandler.trackOtpFailure(transactionID: String) {
    val error = String.format(getStringRes(R.string.OTP_FAILURE_FORMAT), transactionID)
    setPageName(getStringRes(R.string.OTP_LOGIN_ONE_ATTEMPT_LEFT))
    setErrorMessage(error)
    logPageViewDirect("OTP_LOGIN")
}

/**
 * businessErrorCode receives the event's business error code, not display text.
 */
private fun AnalyticsHandler.trackOtpNoAttemptsLeft(businessErrorCode: String, transactionID: String) {
    val error = String.format(getStringRes(R.string.NO_ATTEMPT_LEFT_FORMAT), businessErrorCode, transactionID)
    setErrorMessage(error)
    setPageName(getStringRes(R.string.OTP_LOGIN_MO_ATTEMPT))
    logPageViewDirect("OTP_LOGIN")
}

private fun AnalyticsHandler.trackMultiAccSuccess() {
    val successEvent = getStringRes(R.string.MULTI_ACC_SUCCESS_EVENT)
    val loginEvent = getStringRes(R.string.LOGIN_EVENT)
    // prefix the login event when one is already pending
    setEvents(if (hasEvents()) loginEvent + "~" + successEvent else successEvent)
    setPageName(getStringRes(R.string.LOGIN_SUCCESS))
    logPageViewDirect("OTP_LOGIN")
}
