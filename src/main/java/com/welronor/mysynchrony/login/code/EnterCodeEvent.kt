/*
 * Sealed set of events the enter-code screen reacts to: clicks, validation results and outcomes of
 * verifying or resending a code. Being sealed, it lets handlers match every case exhaustively.
 */
package com.welronor.mysynchrony.login.code

import com.welronor.mysynchrony.domain.Account
import com.welronor.synchronysdk.architecture.Event

internal sealed class EnterCodeEvent : Event {
    object CloseClicked : EnterCodeEvent()
    object GotItClicked : EnterCodeEvent()
    object EnterCodeSuccess : EnterCodeEvent()
    /**
     * Pairs the display flag with the tracking id and business error code, the same pair the
     * miscellaneous and no-attempt-left events carry.
     */
    data class IncorrectCodeError(
        val isErrorShown: Boolean,
        val trackingId: String,
        val businessErrorCode: String
    ) : EnterCodeEvent()

    data class EnterCodeMiscError(
        val trackingId: String,
        val businessErrorCode: String
    ) : EnterCodeEvent()

    data class EnterCodeNoAttemptLeft(
        val trackingId: String,
        val businessErrorCode: String
    ) : EnterCodeEvent()

    data class IncompleteCodeError(val isErrorShown: Boolean) : EnterCodeEvent()
    object ResendNowClicked : EnterCodeEvent()
    object ResendNowSuccess : EnterCodeEvent()
    data class ResendMaxAllowedAttempts(val trackingId: String, val businessErrorCode: String) : EnterCodeEvent()
    data class SecondCodeSent(val trackingId: String, val businessErrorCode: String) : EnterCodeEvent()
    /**
     * Carries the entered code as a String, the same type CallVerifyCode takes.
     */
    data class FieldValidationSuccess(val code: String) : EnterCodeEvent()
    object EnterCodeSessionExpired : EnterCodeEvent()
    data class VerifyCodeClicked(val code: String) : EnterCodeEvent()
    /**
     * Holds the same List<Account> type that GoToPostLogin takes.
     */
    data class MultiAccSuccess(val accounts: List<Account>) : EnterCodeEvent()
    object MultiAcctsFailure : EnterCodeEvent()
    /**
     * Unlike the other failures, this carries only a tracking id, with no business error code.
     */
    data class OtpOAuthFailure(val trackingId: String) : EnterCodeEvent()
    object OtpInitiateFailure : EnterCodeEvent()
    object CustomerServiceGotItClicked : EnterCodeEvent()
    /**
     * The max-incorrect-code and max-resend click events are parallel sets of one close and two
     * call-now actions, one per call command.
     */
    object MaxIncorrectCodeCloseButtonClicked : EnterCodeEvent()
    object MaxIncorrectCodeCareCreditCallNowClicked : EnterCodeEvent()
    object MaxIncorrectCodeOtherAcctsCallNowClicked : EnterCodeEvent()
    object MaxResendCodeCloseButtonClicked : EnterCodeEvent()
    object MaxResendCareCreditCallNowClicked : EnterCodeEvent()
    object MaxResendOtherAcctsCallNowClicked : EnterCodeEvent()
}
