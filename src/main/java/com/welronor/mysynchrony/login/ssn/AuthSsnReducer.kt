/*
 * Maps each screen event and the current AuthSsnState to a Transition, sometimes carrying an
 * AuthSsnCommand. Error events end loading and raise flags such as isErrorOccurred.
 * FieldValidationSuccess starts loading and clears both field errors. CloseClicked and
 * CustomerServiceGotItClicked emit GoBackToLogin. Events with no branch, VerifySsnClicked among
 * them, give Transition.None.
 */
package com.welronor.mysynchrony.login.ssn

import com.welronor.synchronysdk.architecture.Event
import com.welronor.synchronysdk.architecture.Transition
import com.welronor.synchronysdk.architecture.asNext
import com.welronor.synchronysdk.architecture.lifecycle.LifecycleEvent

object AuthSsnReducer {

    /**
     * The lambda only copies the incoming state and keeps nothing between calls, so the same event
     * and state always give the same transition.
     */
    fun getReducer(): (Event, AuthSsnState) -> Transition = { event, state ->
        when (event) {
            is LifecycleEvent.Started -> {
                state.copy(loading = false).asNext()
            }
            is AuthSsnEvent.ShowButtonClicked -> {
                state.copy(isSsnShown = true).asNext()
            }
            is AuthSsnEvent.HideButtonClicked -> {
                state.copy(isSsnShown = false).asNext()
            }
            is AuthSsnEvent.CloseClicked -> {
                // Clears the session-expired and OAuth-failure flags in the state that goes along
                // with GoBackToLogin.
                Transition.Next(
                    state.copy(
                        isSessionExpired = false,
                        isOAuthFailure = false,
                    ),
                    AuthSsnCommand.GoBackToLogin
                )
            }
            is AuthSsnEvent.GotItClicked -> {
                // Only clears isInvalidMethod and emits no command; CustomerServiceGotItClicked
                // below clears the same flag and also returns to login.
                state.copy(
                    isInvalidMethod = false,
                ).asNext()
            }
            is AuthSsnEvent.CustomerServiceGotItClicked -> {
                Transition.Next(
                    state.copy(
                        isInvalidMethod = false,
                    ),
                    AuthSsnCommand.GoBackToLogin
                )
            }

            // Error Events back to ssn screen
            is AuthSsnEvent.IncompleteSsnError -> {
                state.copy(
                    loading = false,
                    isErrorOccurred = true,
                    isIncompleteSsnErrorShown = true,
                ).asNext()
            }
            is AuthSsnEvent.IncorrectSsnError -> {
                state.copy(
                    loading = false,
                    isErrorOccurred = true,
                    isIncorrectSsnErrorShown = true,
                ).asNext()
            }

            // AuthSSN Events
            is AuthSsnEvent.FieldValidationSuccess -> {
                Transition.Next(
                    state.copy(
                        loading = true,
                        isIncompleteSsnErrorShown = false,
                        isIncorrectSsnErrorShown = false,
                    )
                )
            }
            is AuthSsnEvent.OtpSoftenerSuccess -> {
                // This is the only branch that clears isErrorOccurred, which switches the
                // entry-screen click page name back to OTP_LOGIN.
                state.copy(
                    loading = false,
                    isErrorOccurred = false,
                    isSessionExpired = false,
                ).asNext()
            }
            is AuthSsnEvent.MultiAccSuccess -> {
                // loading stays true while the GoToPostLogin command carries event.accounts.
                Transition.Next(
                    state.copy(
                        loading = true,
                    ),
                    AuthSsnCommand.GoToPostLogin(event.accounts)
                )
            }
            is AuthSsnEvent.OtpSoftenerInvalidMethod,
            is AuthSsnEvent.OtpSoftenerFailure,
            AuthSsnEvent.MultiAcctsFailure -> {
                // Three failures share this state, so they cannot be told apart from the flags
                // alone. MultiAcctsFailure is matched by equality, without is.
                state.copy(
                    loading = false,
                    isErrorOccurred = true,
                    isInvalidMethod = true,
                ).asNext()
            }
            is AuthSsnEvent.OtpSoftenerSessionExpired -> {
                state.copy(
                    loading = false,
                    isSessionExpired = true,
                ).asNext()
            }
            is AuthSsnEvent.OtpOAuthFailure -> {
                state.copy(
                    loading = false,
                    isErrorOccurred = true,
                    isOAuthFailure = true
                ).asNext()
            }
            is AuthSsnEvent.OtpSoftenerNoAttemptLeft -> {
                // Sets isSessionExpired here as well. A false isNoAttemptLeft leaves
                // trackFourthScreenEvent on the one-attempt-left page.
                state.copy(
                    loading = false,
                    isSessionExpired = true,
                    isMaxAttemptsReached = event.isNoAttemptLeft,
                ).asNext()
            }
            is AuthSsnEvent.OtpSoftenerOneAttemptLeft -> {
                // Hides the incorrect-entry error while marking isOneAttemptLeft, and keeps
                // isErrorOccurred true.
                state.copy(
                    loading = false,
                    isErrorOccurred = true,
                    isIncorrectSsnErrorShown = false,
                    isOneAttemptLeft = true
                ).asNext()
            }
            // Default
            else -> Transition.None
        }
    }
}
