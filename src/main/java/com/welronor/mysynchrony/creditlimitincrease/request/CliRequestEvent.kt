/*
 * Defines the closed set of events for the Cli request flow as subclasses of CliRequestEvent,
 * which is also an Event. Singletons carry no data, while data classes carry their values as
 * Strings, Booleans or a nullable Status and compare by value.
 */
package com.welronor.mysynchrony.creditlimitincrease.request

import com.welronor.synchronysdk.architecture.Event
import com.welronor.synchronysdk.models.common.Status

/**
 * Being sealed, a when over CliRequestEvent can be exhaustive without an else branch, so adding a
 * subclass forces every such when expression to handle it before it compiles.
 */
sealed class CliRequestEvent : Event {

    object ErrorMessageDismissed : CliRequestEvent()
    data class RequestIncreaseClicked(
        val desiredLimit: String,
        val annualNetIncome: String,
        val currentLimit: String
    ) : CliRequestEvent()
    /**
     * The three flags are independent Booleans, so one event can report any combination of passed
     * and failed checks.
     */
    data class FieldValidationError(
        val isDesiredLimitNotEmpty: Boolean,
        val isDesiredLimitGreater: Boolean,
        val isAnnualNetIncomeValid: Boolean
    ) : CliRequestEvent()
    data class FieldValidationSuccess(
        val desiredLimit: String,
        val annualNetIncome: String
    ) : CliRequestEvent()

    data class ErrorMessageShown(val errorMessage: String): CliRequestEvent()
    data class CliRequestGotErrorMessage(val errorMessage: String): CliRequestEvent()
    /**
     * status is nullable, so a receiver must handle a failure that arrives with no Status.
     */
    data class CliRequestFailure(val status: Status?): CliRequestEvent()

    data class CliRequestSuccess(
        val decision: String, 
        val increaseAmount: String
    ) : CliRequestEvent()
    /**
     * Every field defaults to null, so CliApproved() is valid with nothing known.
     * didMultiAcctSucceed has three states: true, false and null.
     */
    data class CliApproved(
        val oldLimit: String? = null,
        val newLimit: String? = null,
        val cliDecision: String? = null,
        val didMultiAcctSucceed: Boolean? = null
    ) : CliRequestEvent()
    data class CliApprovedWaiting(
        val oldLimit: String? = null,
        val newLimit: String? = null
    ): CliRequestEvent()
    data class CliCounterOffer(
        val oldLimit: String? = null,
        val newLimit: String? = null,
        val cliDecision: String? = null,
        val didMultiAcctSucceed: Boolean? = null
    ): CliRequestEvent()
    data class CliCounterOfferWaiting(
        val oldLimit: String? = null,
        val newLimit: String? = null
    ): CliRequestEvent()
    data class CliDeclined(
        val oldLimit: String? = null,
        val newLimit: String? = null,
        val cliDecision: String? = null
    ): CliRequestEvent()
    data class CliIneligible(
        val oldLimit: String? = null,
        val newLimit: String? = null,
        val cliDecision: String? = null
    ): CliRequestEvent()
    data class CliReferred(
        val oldLimit: String? = null,
        val newLimit: String? = null,
        val cliDecision: String? = null
    ): CliRequestEvent()
    /**
     * Like ErrorMessageDismissed, this is a single shared instance with no payload, so it is
     * matched with is or == rather than by its fields.
     */
    object CliNoDecision: CliRequestEvent()
}
