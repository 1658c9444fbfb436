/*
 * Serves the OTP delivery-method screen with two middlewares and the analytics helpers they share.
 * analyticsMiddleware turns lifecycle and user events into page-view and click records on
 * AnalyticsHandler. When a record depends on the screen, it reads the current OtpInitiateState.
 * otpInitiateMiddleware starts the OTP request through Syf when the send button is clicked. Both
 * run their side effects and then pass every event on to next. Each tracking helper sets page
 * name, error message or detail on the handler before the log call that follows.
 */
package com.welronor.mysynchrony.login.initiate

import com.welronor.mysynchrony.R
import com.welronor.mysynchrony.login.initiate.OtpInitiateEvent.*
import com.welronor.mysynchrony.utils.AnalyticsHandler
import com.welronor.mysynchrony.utils.Session
import com.welronor.synchronysdk.Syf
import com.welronor.synchronysdk.architecture.Event
import com.welronor.synchronysdk.architecture.lifecycle.LifecycleEvent
import com.welronor.synchronysdk.architecture.middleware

/**
 * Records analytics and then forwards the event. State is read through stateProvider when the
 * event arrives, so a button click reports the delivery method selected at that moment.
 */
fun analyticsMiddleware(analyticsHandler: AnalyticsHandler) =
    middleware<OtpInitiateState> { stateProvider, next, event ->

        when (event) {
            is LifecycleEvent.Started -> {
                analyticsHandler.setPageName(analyticsHandler.getStringRes(R.string.otpVerifyAMethodPage))
                analyticsHandler.logPageViewDirect("OTP_LOGIN")
            }
            is GoToEnterCode -> {
                // Only the max-attempt case is tracked here; a normal move to code entry logs
                // nothing in this middleware.
                if (event.isMaxAttemptReached) {
                    trackPageMessage(
                        analyticsHandler,
                        analyticsHandler.getStringRes(R.string.otpMaxAttemptReachedMsg),
                        analyticsHandler.getStringRes(R.string.otpVerifyAMethodPage)
                    )
                }
            }
            is OtpInitiateNetworkFailure -> {
                // The event's tracking id is substituted into the format string before it is
                // logged as the page message.
                val errorMessage =
                    String.format(analyticsHandler.getStringRes(R.string.otpMaxAttemptReachedMsg), event.trackingId)
                    trackPageMessage(
                        analyticsHandler,
                        errorMessage,
                        analyticsHandler.getStringRes(R.string.analytics_otp_select_method)
                    )
            }
            is SendCodeButtonClicked -> trackButtonClick(
                analyticsHandler,
                stateProvider(),
                analyticsHandler.getStringRes(R.string.analytics_otp_page_type),
                analyticsHandler.getStringRes(R.string.otpBtnSend),
                stateProvider().selectedDeliveryMethod
            )
            is ContactUsClicked -> trackButtonClick(
                analyticsHandler,
                stateProvider(),
                analyticsHandler.getStringRes(R.string.contactUsBtnType),
                analyticsHandler.getStringRes(R.string.btnPhoneContactUs),
                stateProvider().selectedDeliveryMethod
            )
            is GotItClicked -> trackPageButtonClick(
                analyticsHandler,
                analyticsHandler.getStringRes(R.string.analytics_otp_page_type),
                analyticsHandler.getStringRes(R.string.errorBtnOtpGotIt),
                analyticsHandler.getStringRes(R.string.analytics_otp_delivery_error_page),
                "",
                stateProvider().selectedDeliveryMethod
            )
            is CareCreditCallNowClicked -> {
                // An empty phone list attributes the click to the otpVerifyAMethodError page;
                // otherwise the click goes to the select-method page. Button type and title are
                // the same in both branches.
                if (stateProvider().isPhoneNumbersEmpty) {
                    trackPageButtonClick(
                        analyticsHandler,
                        analyticsHandler.getStringRes(R.string.analytics_otp_page_type),
                        analyticsHandler.getStringRes(R.string.errorBtnOtpNoCareCredit),
                        analyticsHandler.getStringRes(R.string.otpVerifyAMethodError),
                        "",
                        ""
                    )
                } else {
                    trackPageButtonClick(
                        analyticsHandler,
                        analyticsHandler.getStringRes(R.string.analytics_otp_page_type),
                        analyticsHandler.getStringRes(R.string.errorBtnOtpNoCareCredit),
                        analyticsHandler.getStringRes(R.string.analytics_otp_select_method),
                        "",
                        ""
                    )
                }
            }
            is OtherAcctsCallNowClicked -> {
                // Same page choice as the CareCredit branch, but with the no-accounts button
                // title.
                if (stateProvider().isPhoneNumbersEmpty) {
                    trackPageButtonClick(
                        analyticsHandler,
                        analyticsHandler.getStringRes(R.string.analytics_otp_page_type),
                        analyticsHandler.getStringRes(R.string.errorBtnOtpNoAccounts),
                        analyticsHandler.getStringRes(R.string.otpVerifyAMethodError),
                        "",
                        ""
                    )
                } else {
                    trackPageButtonClick(
                        analyticsHandler,
                        analyticsHandler.getStringRes(R.string.analytics_otp_page_type),
                        analyticsHandler.getStringRes(R.string.errorBtnOtpNoAccounts),
                        analyticsHandler.getStringRes(R.string.analytics_otp_select_method),
                        "",
                        ""
                    )
                }
            }
            is CloseClicked, BackToLoginCloseClicked -> {
                trackCloseClick(analyticsHandler, stateProvider())
            }
            is NoPhoneNumbersError -> {
                // Uses the same format string as trackDeliveryError. The contact text fills the
                // slot that holds the business error code there, and transId from state fills the
                // second slot.
                val errorMessage =
                    String.format(
                        analyticsHandler.getStringRes(R.string.otp_delivery_error_format),
                        analyticsHandler.getStringRes(R.string.deliveryErrorContact),
                        stateProvider().transId
                    )
                trackPageMessage(
                    analyticsHandler,
                    errorMessage,
                    analyticsHandler.getStringRes(R.string.otpVerifyAMethodError)
                )
            }
            is IncorrectDeliveryMethod -> {
                // Both the error code and the tracking id come from the event itself, not from
                // state.
                trackDeliveryError(analyticsHandler, event.businessErrorCode, event.trackingId)
            }
            else -> {
            }
        }
        // Reached for every event, handled or not, because no branch returns early. Tracking
        // therefore never stops an event from reaching the next middleware.
        next(event)
    }

/**
 * Reads state once before matching, so the delivery method and phone number sent to Syf are those
 * held when the event arrived. The callback is handed next and session.
 */
fun otpInitiateMiddleware(syf: Syf, session: Session) =
    middleware<OtpInitiateState> { state, next, event ->

        val currentState = state()

        when (event) {
            is SendCodeButtonClicked -> {
                syf.otpInitiate(
                    OTPInitiateCallbackImpl(
                        next,
                        session,
                    ),
                    currentState.selectedDeliveryMethod,
                    currentState.selectedPhoneNumber
                )
            }
            else -> {
            }
        }
        // SendCodeButtonClicked is forwarded as well, so starting the request does not consume the
        // click.
        next(event)
    }

/**
 * Picks the page from isErrorOccurred. On error, the page is analytics_otp_page_name and attr is
 * attached as detail; both callers pass the selected delivery method as attr. Otherwise, the page
 * is the verify-method page and no detail is set.
 */
fun trackButtonClick(
    analyticsHandler: AnalyticsHandler,
    state: OtpInitiateState,
    buttonType: String,
    buttonTitle: String,
    attr: String
) {
    if (state.isErrorOccurred) {
        analyticsHandler.setPageName(analyticsHandler.getStringRes(R.string.analytics_otp_page_name))
        analyticsHandler.setDetail(attr)
        analyticsHandler.logCategoryClick(
            "OTP_LOGIN",
            buttonType,
            buttonTitle
        )
    } else {
        analyticsHandler.setPageName(analyticsHandler.getStringRes(R.string.otpVerifyAMethodPage))
        analyticsHandler.logCategoryClick(
            "OTP_LOGIN",
            buttonType,
            buttonTitle
        )
    }
}

/**
 * Sets page, message and detail on every call, including empty strings, and only then logs the
 * click.
 */
fun trackPageButtonClick(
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
    analyticsHandler.logCategoryClick(
        "OTP_LOGIN",
        buttonType,
        buttonTitle
    )
}

/**
 * Page message and page name are set before logPageViewDirect, which logs under the fixed
 * "OTP_LOGIN" key.
 */
fun trackPageMessage(analyticsHandler: AnalyticsHandler, message: String, pageName: String) {
    analyticsHandler.setPageName(pageName)
    analyticsHandler.setErrorMessage(message)
    analyticsHandler.logPageViewDirect("OTP_LOGIN")
}

/**
 * businessErrorCode fills the first format argument and transID the second, in that order.
 */
fun trackDeliveryError(analyticsHandler: AnalyticsHandler, businessErrorCode: String, transID: String) {
    // The formatted text built from the code and transID.
    val errorMessage =
        String.format(
            analyticsHandler.getStringRes(R.string.otp_delivery_error_format),
            businessErrorCode,
            transID
        )
    analyticsHandler.setErrorMessage(errorMessage)
    analyticsHandler.setPageName(analyticsHandler.getStringRes(R.string.analytics_otp_delivery_error_page))
    analyticsHandler.logPageViewDirect("OTP_LOGIN")
}

/**
 * Chooses the page the same way as the call-now branches: the otpVerifyAMethodError page when the
 * phone list is empty, otherwise the select-method page.
 */
fun trackCloseClick(analyticsHandler: AnalyticsHandler, state: OtpInitiateState) {
    if (state.isPhoneNumbersEmpty) {
        trackPageButtonClick(
            analyticsHandler,
            analyticsHandler.getStringRes(R.string.analytics_otp_page_type),
            analyticsHandler.getStringRes(R.string.analytics_otp_close_button),
            analyticsHandler.getStringRes(R.string.otpVerifyAMethodError),
            "",
            ""
        )
    } else {
        trackPageButtonClick(
            analyticsHandler,
            analyticsHandler.getStringRes(R.string.analytics_otp_page_type),
            analyticsHandler.getStringRes(R.string.analytics_otp_close_button),
            analyticsHandler.getStringRes(R.string.analytics_otp_select_method),
            "",
            ""
        )
    }
}
