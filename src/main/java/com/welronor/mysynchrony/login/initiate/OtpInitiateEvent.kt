/*
 * Closed set of events for the OTP initiate screen. It covers user clicks and selections, the SDK
 * outcomes that OTPInitiateCallbackImpl reports, and the two startup branches the fragment
 * dispatches. Object events carry no data, while data classes carry a selection or tracking and
 * business error details.
 */
package com.welronor.mysynchrony.login.initiate

import com.welronor.synchronysdk.architecture.Event

internal sealed class OtpInitiateEvent : Event {

    object ContactUsClicked : OtpInitiateEvent()

    object BackToLoginCloseClicked : OtpInitiateEvent()

    object OtherAcctsCallNowClicked : OtpInitiateEvent()

    object CareCreditCallNowClicked : OtpInitiateEvent()

    data class PhoneNumberSelected(
        var selectedPhoneNumber: String,
        var selectedPhonePosition: Int,
    ) : OtpInitiateEvent()

    data class DeliveryMethodSelected(
        var selectedDeliveryMethod: String,
    ) : OtpInitiateEvent()

    object GotItClicked : OtpInitiateEvent()

    object CloseClicked : OtpInitiateEvent()

    object IncorrectMethodGotItClick : OtpInitiateEvent()

    object SendCodeButtonClicked : OtpInitiateEvent()

    /**
     * OTPInitiateCallbackImpl emits true after resetting the session when the allowed attempts are
     * reached, and false on success.
     */
    data class GoToEnterCode(
        var isMaxAttemptReached: Boolean,
    ) : OtpInitiateEvent()

    data class OtpInitiateNetworkFailure(
        var trackingId: String,
    ) : OtpInitiateEvent()

    object OtpInitiateNetworkFailureGotItClicked : OtpInitiateEvent()

    data class OtpInitiateResponseFailure(
        var trackingId: String,
    ) : OtpInitiateEvent()

    object OtpInitiateFailureNoLockout : OtpInitiateEvent()

    /**
     * Of the SDK failure events, only this one keeps both the tracking id and the business error
     * code.
     */
    data class IncorrectDeliveryMethod(
        var trackingId: String, var businessErrorCode: String,
    ) : OtpInitiateEvent()

    object IncorrectMethodError : OtpInitiateEvent()

    /**
     * The fragment dispatches this when OnCreate reports a non-empty phone number list;
     * ShowNoPhoneNumbersDialog covers the empty case.
     */
    object DisplayPhoneNumbers : OtpInitiateEvent()

    object ShowNoPhoneNumbersDialog : OtpInitiateEvent()

    object NoPhoneNumbersError : OtpInitiateEvent()
}
