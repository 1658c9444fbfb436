/*
 * Each function builds one middleware for the enter-code screen, and each middleware gets the
 * current EnterCodeState, the next step and an event. The analytics middleware writes page names,
 * error text and details to the AnalyticsHandler through the helpers at the end, then forwards the
 * event unchanged. Validation turns VerifyCodeClicked into either FieldValidationSuccess or
 * IncompleteCodeError, and the OTP validate middleware acts only on FieldValidationSuccess. So the
 * code is sent only if validation comes earlier in the chain, and analytics must come before
 * validation to see the click. The OTP callbacks hold next, so API results come back later as new
 * events.
 */
package com.welronor.mysynchrony.login.code

import com.welronor.mysynchrony.R
import com.welronor.mysynchrony.utils.AnalyticsHandler
import com.welronor.mysynchrony.utils.Session
import com.welronor.synchronysdk.Syf
import com.welronor.synchronysdk.architecture.lifecycle.LifecycleEvent
import com.welronor.synchronysdk.architecture.middleware

/** Analytics for enter code events. */
fun analyticsMiddleware(
    analyticsHandler: AnalyticsHandler
) = middleware<EnterCodeState> { stateProvider, next, event ->

    when (event) {

        is LifecycleEvent.Started -> {
            // Runs on every Started lifecycle event, so each return to the screen logs another
            // page view.
            analyticsHandler.setPageName(analyticsHandler.getStringRes(R.string.analytics_enter_code_page))
            analyticsHandler.logPageViewDirect("OTP_LOGIN")
        }

        is EnterCodeEvent.IncorrectCodeError -> trackErrorPage(
            analyticsHandler,
            event.businessErrorCode,
            event.trackingId,
            analyticsHandler.getStringRes(R.string.analytics_enter_code_error_page)
        )

        is EnterCodeEvent.EnterCodeMiscError -> trackErrorPage(
            analyticsHandler,
            event.businessErrorCode,
            event.trackingId,
            analyticsHandler.getStringRes(R.string.analytics_enter_code_error_page)
        )

        is EnterCodeEvent.OtpOAuthFailure ->
            trackOtpOAuthFailure(analyticsHandler, event.trackingId)

        is EnterCodeEvent.SecondCodeSent -> trackErrorPage(
            analyticsHandler,
            event.businessErrorCode,
            event.trackingId,
            analyticsHandler.getStringRes(R.string.analytics_enter_code_error_page)
        )

        is EnterCodeEvent.EnterCodeNoAttemptLeft -> trackErrorPage(
            analyticsHandler,
            event.businessErrorCode,
            event.trackingId,
            analyticsHandler.getStringRes(R.string.analytics_enter_code_no_attempt_error_page)
        )

        is EnterCodeEvent.ResendMaxAllowedAttempts -> trackErrorPage(
            analyticsHandler,
            event.businessErrorCode,
            event.trackingId,
            analyticsHandler.getStringRes(R.string.analytics_enter_code_error_page)
        )

        is EnterCodeEvent.VerifyCodeClicked -> trackCodeVerification(
            analyticsHandler,
            stateProvider(),
            analyticsHandler.getStringRes(R.string.analytics_enter_code_button_type),
            analyticsHandler.getStringRes(R.string.analytics_verify_code),
            ""
        )

        is EnterCodeEvent.ResendNowClicked -> trackPageAction(
            analyticsHandler,
            analyticsHandler.getStringRes(R.string.analytics_enter_code_button_type),
            analyticsHandler.getStringRes(R.string.analytics_resend_now),
            analyticsHandler.getStringRes(R.string.analytics_enter_code_resend_code_page),
            "",
            "",
        )

        is EnterCodeEvent.CloseClicked -> trackPageAction(
            analyticsHandler,
            analyticsHandler.getStringRes(R.string.analytics_enter_code_button_type),
            analyticsHandler.getStringRes(R.string.analytics_close),
            analyticsHandler.getStringRes(R.string.analytics_enter_code_resend_code_page),
            "",
            ""
        )

        is EnterCodeEvent.MaxResendCodeCloseButtonClicked,
        EnterCodeEvent.MaxIncorrectCodeCloseButtonClicked -> trackPageAction(
            analyticsHandler,
            analyticsHandler.getStringRes(R.string.analytics_enter_code_button_type),
            analyticsHandler.getStringRes(R.string.analytics_close),
            analyticsHandler.getStringRes(R.string.analytics_retry_page),
            "",
            ""
        )

        is EnterCodeEvent.GotItClicked,
        EnterCodeEvent.CustomerServiceGotItClicked -> {
            // The page name follows isOAuthFailure as it is when the button is clicked: an OAuth
            // failure logs the OTP error page, anything else logs the enter-code error page.
            trackPageAction(
                analyticsHandler,
                analyticsHandler.getStringRes(R.string.analytics_enter_code_button_type),
                analyticsHandler.getStringRes(R.string.analytics_got_it),
                if (stateProvider().isOAuthFailure) {
                    analyticsHandler.getStringRes(R.string.analytics_otp_error_page)
                } else {
                    analyticsHandler.getStringRes(R.string.analytics_enter_code_error_page)
                },
                "",
                "",
            )
        }

        is EnterCodeEvent.MultiAccSuccess ->
            trackMultiAccSuccess(analyticsHandler)
    }

    // Every event, tracked or not, is passed on unchanged after tracking, so analytics never stops
    // or alters the chain.
    next(event)
}

/**
 * Only the length is checked. "1234" becomes FieldValidationSuccess("1234") and "123" becomes
 * IncompleteCodeError(true). In both cases VerifyCodeClicked itself is never passed on to later
 * middleware.
 */
fun validationMiddleware() = middleware<EnterCodeState> { _, next, event ->

    when (event) {
        /** Code has four digits, proceed to validate it */
        is EnterCodeEvent.VerifyCodeClicked -> if (event.code.length == 4) {
            next(EnterCodeEvent.FieldValidationSuccess(event.code))
        } else {
            next(EnterCodeEvent.IncompleteCodeError(true))
        }
        else -> next(event)
    }

}

/**
 * Request an OTP from the API
 */
fun otpInitiateMiddleware(
        syf: Syf,
        session: Session,
) = middleware<EnterCodeState> { state, next, event ->
    val currentState = state()

    // Only ResendNowClicked starts a request, using the delivery method and phone number from the
    // state read just above.
    when (event) {
        is EnterCodeEvent.ResendNowClicked -> {
            syf.otpInitiate(
                OTPInitiateCallbackImpl(next, session),
                currentState.selectedDeliveryMethod,
                currentState.selectedPhoneNumber
            )
        }
    }
    // The event moves on at once, without waiting for the API; OTPInitiateCallbackImpl reports the
    // result later through the next it was given.
    next(event)
}


/**
 * Validate the OTP with the API.
 */
fun otpValidateMiddleware(
        syf: Syf,
        session: Session,
) = middleware<EnterCodeState> { state, next, event ->

    val currentState = state()

    when (event) {
        /** Field validation was successful, proceed to send the code */
        is EnterCodeEvent.FieldValidationSuccess -> {
            // The code reaching this call has already passed the four-character check; the
            // callback gets next and session so it can send the result back as an event.
            syf.otpValidate(
                OTPValidateCallbackImpl(next, session),
                event.code
            )
        }
    }
    // FieldValidationSuccess also continues down the chain after the request is started, as every
    // other event does.
    next(event)
}


/**
 * Utility functions
 */
fun trackOtpOAuthFailure(analyticsHandler: AnalyticsHandler, trackingId: String) {
    // The tracking id is filled into the resource template, and the same text is used for both the
    // error message and the detail.
    val otpOAuthError = String.format(analyticsHandler.getStringRes(R.string.analytics_otp_oauth_error), trackingId)
    analyticsHandler.setErrorMessage(otpOAuthError)
    analyticsHandler.setPageName(analyticsHandler.getStringRes(R.string.analytics_otp_error_page))
    analyticsHandler.setDetail(otpOAuthError)
    analyticsHandler.logPageViewDirect("OTP_LOGIN")
}

fun trackCodeVerification(
        analyticsHandler: AnalyticsHandler,
        state: EnterCodeState,
        buttonType: String,
        buttonTitle: String,
        attr: String
) {
    // The error branch also chooses between the OTP error page and the enter-code error page, and
    // sets the detail from attr, which VerifyCodeClicked passes as "". The non-error branch leaves
    // the detail alone.
    if (state.isErrorOccurred) {
        analyticsHandler.setPageName(analyticsHandler.getStringRes(
            when {
                state.isOAuthFailure -> {
                    R.string.analytics_otp_error_page
                }
                else -> {
                    R.string.analytics_enter_code_error_page
                }
            }
        ))
        analyticsHandler.setDetail(attr)
        analyticsHandler.logCategoryClick("OTP_LOGIN", buttonType, buttonTitle)
    } else {
        analyticsHandler.setPageName(analyticsHandler.getStringRes(R.string.analytics_enter_code_page))
        analyticsHandler.logCategoryClick("OTP_LOGIN", buttonType, buttonTitle)
    }

}

/**
 * All three fields are passed on every call, with "" from callers that have no message or detail,
 * and the click is logged last.
 */
fun trackPageAction(
        analyticsHandler: AnalyticsHandler,
        buttonType: String,
        buttonTitle: String,
        pageName: String,
        message: String,
        attr: String
) {
    analyticsHandler.setPageName(pageName)
    analyticsHandler.setErrorMessage(message)
    analyticsHandler.setDetail(attr)
    analyticsHandler.logCategoryClick("OTP_LOGIN", buttonType, buttonTitle)
}

fun trackErrorPage(
        analyticsHandler: AnalyticsHandler,
        businessErrorCode: String,
        trackingId: String,
        pageName: String
) {
    // The template takes two values in order: businessErrorCode first, then trackingId.
    val errorMessageApi = String.format(analyticsHandler.getStringRes(R.string.analytics_otp_api_error), businessErrorCode, trackingId)
    analyticsHandler.setErrorMessage(errorMessageApi)
    analyticsHandler.setPageName(pageName)
    analyticsHandler.setDetail(errorMessageApi)
    analyticsHandler.logPageViewDirect("OTP_LOGIN")
}

fun trackMultiAccSuccess(
    analyticsHandler: AnalyticsHandler,
) {
    val loginMethod = analyticsHandler.getStringRes(R.string.analytics_enter_code_login_method)
    val biometric = analyticsHandler.getStringRes(R.string.analytics_biometric)
    // With biometrics enabled, the detail is the biometric label, then "~", then the login method
    // label; otherwise it is the login method label alone.
    analyticsHandler.setDetail(if (analyticsHandler.getBiometricEnabled()) {
        biometric + "~" + loginMethod
    } else {
        loginMethod
    })
    analyticsHandler.setPageName(analyticsHandler.getStringRes(R.string.analytics_int2nextlogin))
    analyticsHandler.logPageViewDirect("OTP_LOGIN")
}
