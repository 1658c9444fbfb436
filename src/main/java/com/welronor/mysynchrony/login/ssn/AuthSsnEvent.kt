/*
 * Closed set of events the SSN screen can raise, covering user actions such as clicks and
 * show/hide toggles as well as outcomes of SSN checks, multi-account lookup and the OTP softener
 * step. Most failure outcomes carry a tracking ID string.
 */
package com.welronor.mysynchrony.login.ssn

import com.welronor.mysynchrony.domain.Account
import com.welronor.synchronysdk.architecture.Event

sealed class AuthSsnEvent : Event {
    /**
     * Fields are var, so an event's ssn can change after creation, and the data class equals and
     * hashCode follow the current value.
     */
    data class FieldValidationSuccess(var ssn: String) : AuthSsnEvent()
    data class VerifySsnClicked(var ssn: String) : AuthSsnEvent()
    object IncompleteSsnError : AuthSsnEvent()
    data class IncorrectSsnError(var trackingId: String) : AuthSsnEvent()
    data class MultiAccSuccess(val accounts: List<Account>) : AuthSsnEvent()
    data class OtpOAuthFailure(var trackingId: String): AuthSsnEvent()
    /**
     * This is the only event that carries a business error code, and it also carries its own flag
     * for whether no attempts are left.
     */
    data class OtpSoftenerNoAttemptLeft(
        var isNoAttemptLeft: Boolean,
        var trackingId: String,
        var businessErrorCode: String
    ) : AuthSsnEvent()
    data class OtpSoftenerOneAttemptLeft(var trackingId: String) : AuthSsnEvent()
    data class OtpSoftenerFailure(var trackingId: String) : AuthSsnEvent()
    data class OtpSoftenerInvalidMethod(var trackingId: String): AuthSsnEvent()
    object OtpSoftenerSessionExpired : AuthSsnEvent()
    object OtpSoftenerSuccess : AuthSsnEvent()
    object MultiAcctsFailure : AuthSsnEvent()
    object CloseClicked : AuthSsnEvent()
    object GotItClicked : AuthSsnEvent()
    object CustomerServiceGotItClicked : AuthSsnEvent()
    object ShowButtonClicked : AuthSsnEvent()
    object HideButtonClicked : AuthSsnEvent()
}
