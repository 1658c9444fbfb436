/*
 * Turns each event from a one-time-code entry screen into the next EnterCodeState and, where
 * needed, a command. Commands verify a code, resend it, call a support number or navigate away.
 * The reduce function is one `when` over the event, and each branch builds its result with the
 * data class `copy`, so flags a branch does not name keep their previous values. The object keeps
 * no state between calls: state comes in and goes out. ArgumentsReceived must be handled before
 * ResendNowClicked, or the ResendNow command carries the default null phone number and delivery
 * method.
 */
package com.welronor.mysynchrony.login.code

import com.welronor.synchronysdk.architecture.Event
import com.welronor.synchronysdk.architecture.Transition
import com.welronor.synchronysdk.architecture.asNext
import com.welronor.synchronysdk.architecture.lifecycle.LifecycleEvent

/**
 * Callers reach the logic only through `reducer`. The result depends only on the event and state
 * passed in, plus the bundle contents for ArgumentsReceived.
 */
object EnterCodeReducer {
    /**
     * The getter returns a new lambda on each read, and every lambda forwards to the private
     * reduce. Callers get a plain function value while reduce itself stays hidden.
     */
    val reducer: (Event, EnterCodeState) -> Transition
        get() = { e, s -> reduce(e, s) }

    /**
     * Returns the next state, plus a command when a side effect is needed. Events not handled here
     * yield Transition.None, which leaves the state unchanged. FieldValidationSuccess and
     * ResendNowClicked set loading to true, and the result events clear it. GotItClicked and
     * CustomerServiceGotItClicked are exceptions: they keep whatever loading value they find.
     */
    private fun reduce(event: Event, state: EnterCodeState): Transition {
        // The first matching branch wins. Most branches test by type with `is`, while
        // ResendNowSuccess and MultiAcctsFailure are compared by equality. Example:
        // FieldValidationSuccess with code "123456" sets loading true, clears both code-error
        // flags and emits CallVerifyCode("123456"). A following IncorrectCodeError with
        // isErrorShown true then gives loading false, isErrorOccurred true,
        // isIncorrectCodeErrorShown true and isIncompleteCodeErrorShown false. ArgumentsReceived
        // reads two bundle keys, and a missing key yields null.
        return when (event) {
            is LifecycleEvent.ArgumentsReceived ->
                state
                    .copy(
                        loading = false,
                        selectedPhoneNumber =
                            event.bundle.getString("OTP_INITIATE_SELECTED_PHONE_NUMBER"),
                        selectedDeliveryMethod =
                            event.bundle.getString("OTP_INITIATE_SELECTED_DELIVERY_METHOD")
                    )
                    .asNext()
            is LifecycleEvent.Started -> state.copy(loading = false).asNext()
            // ResendNowSuccess only clears loading. SecondCodeSent also sets isSecondCodeSent and
            // emits GoToEnableNavigateBackDialog. Both call-now pairs reset isSessionExpired and
            // isOAuthFailure, and they differ only in which phone command they emit.
            EnterCodeEvent.ResendNowSuccess -> state.copy(loading = false).asNext()
            is EnterCodeEvent.MaxResendCareCreditCallNowClicked,
            is EnterCodeEvent.MaxIncorrectCodeCareCreditCallNowClicked -> Transition.Next(
                state.copy(loading = false,
                    isSessionExpired = false,
                    isOAuthFailure = false),
                EnterCodeCommand.CallCareCreditPhoneNumber
            )
            is EnterCodeEvent.MaxResendOtherAcctsCallNowClicked,
            is EnterCodeEvent.MaxIncorrectCodeOtherAcctsCallNowClicked -> Transition.Next(
                state.copy(loading = false,
                    isSessionExpired = false,
                    isOAuthFailure = false),
                EnterCodeCommand.CallOtherAcctsPhoneNumber
            )
            is EnterCodeEvent.MaxResendCodeCloseButtonClicked -> state.copy(
                loading = false,
                isSessionExpired = false,
                isOAuthFailure = false
            ).asNext()
            is EnterCodeEvent.MaxIncorrectCodeCloseButtonClicked -> {
                // The close branches differ in what they reset. This one and CloseClicked clear
                // isSessionExpired but keep isOAuthFailure. MaxResendCodeCloseButtonClicked clears
                // both and emits no command. None of the close branches change isErrorOccurred.
                Transition.Next(
                    state.copy(
                        loading = false,
                        isSessionExpired = false,
                    ),
                    EnterCodeCommand.GoBackToLogin
                )
            }
            is EnterCodeEvent.CloseClicked -> Transition.Next(
                state.copy(
                    loading = false, isSessionExpired = false
                ), EnterCodeCommand.GoBackToConfirmIdentityScreen
            )
            is EnterCodeEvent.GotItClicked -> Transition.Next(state.copy(isMiscError = false), EnterCodeCommand.GoBackToConfirmIdentityScreen)
            is EnterCodeEvent.CustomerServiceGotItClicked -> Transition.Next(state.copy(isMiscError = false), EnterCodeCommand.GoBackToLogin)
            is EnterCodeEvent.IncompleteCodeError -> state.copy(
                loading = false,
                isErrorOccurred = event.isErrorShown,
                isSecondCodeSent = false,
                isIncompleteCodeErrorShown = true,
                isIncorrectCodeErrorShown = false
            ).asNext()
            is EnterCodeEvent.IncorrectCodeError -> state.copy(
                loading = false,
                isErrorOccurred = event.isErrorShown,
                isIncompleteCodeErrorShown = false,
                isIncorrectCodeErrorShown = true
            ).asNext()
            is EnterCodeEvent.FieldValidationSuccess -> Transition.Next(
                state.copy(loading = true, isIncompleteCodeErrorShown = false, isIncorrectCodeErrorShown = false),
                EnterCodeCommand.CallVerifyCode(event.code)
            )
            is EnterCodeEvent.MultiAccSuccess -> Transition.Next(
                state.copy(loading = false),
                EnterCodeCommand.GoToPostLogin(event.accounts)
            )
            is EnterCodeEvent.ResendNowClicked -> Transition.Next(
                state.copy(
                    loading = true,
                    isNoAttemptsLeft = false,
                    isErrorOccurred = false
                ),
                EnterCodeCommand.ResendNow(
                    state.selectedDeliveryMethod ,
                    state.selectedPhoneNumber
                )
            )
            is EnterCodeEvent.SecondCodeSent -> Transition.Next(
                    state.copy(
                    loading = false,
                    isNoAttemptsLeft = false,
                    isErrorOccurred = false,
                    isSecondCodeSent = true
                ),
                EnterCodeCommand.GoToEnableNavigateBackDialog
            )
            is EnterCodeEvent.ResendMaxAllowedAttempts -> state.copy(
                loading = false,
                isErrorOccurred = true,
                isResendMaxAllowedAttempts = true
            ).asNext()
            is EnterCodeEvent.EnterCodeSuccess -> state.copy(loading = false, isSessionExpired = false, isErrorOccurred = false).asNext()
            is EnterCodeEvent.EnterCodeMiscError,
            EnterCodeEvent.MultiAcctsFailure -> state.copy(
                loading = false,
                isMiscError = true,
                isErrorOccurred = true
            ).asNext()
            is EnterCodeEvent.EnterCodeSessionExpired -> state.copy(
                loading = false,
                isSessionExpired = true,
                isErrorOccurred = true,
                isIncompleteCodeErrorShown = false,
                isIncorrectCodeErrorShown = false
            ).asNext()
            is EnterCodeEvent.EnterCodeNoAttemptLeft -> state.copy(
                loading = false,
                isNoAttemptsLeft = true,
                isErrorOccurred = true
            ).asNext()
            is EnterCodeEvent.OtpInitiateFailure -> state.copy(
                loading = false,
                isSessionExpired = true,
                isErrorOccurred = true
            ).asNext()
            is EnterCodeEvent.OtpOAuthFailure -> state.copy(loading = false, isErrorOccurred = true, isOAuthFailure = true).asNext()
            else -> Transition.None
        }
    }
}
