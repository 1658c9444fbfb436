/*
 * Turns each pipeline event into the next screen state and, where needed, a command. Validation
 * outcomes set loading and the field-error flags. Waiting events record the decision and limits
 * and ask for an account refresh. Final decision events pack the limits and decision into a Bundle
 * under fixed string keys. They then emit the navigation command that the fragment turns into a
 * result screen. Error events raise the error dialog flag, and ErrorMessageShown clears it.
 */
package com.welronor.mysynchrony.creditlimitincrease.request

import android.os.Bundle
import com.welronor.synchronysdk.architecture.Event
import com.welronor.synchronysdk.architecture.Transition
import com.welronor.synchronysdk.architecture.asNext

object CliRequestReducer {
    /**
     * Exposes reduce as a plain (Event, CliRequestState) function value for the store to call.
     */
    fun asReducer() = fun(event: Event, state: CliRequestState) = reduce(event, state)

    /**
     * Events not listed, such as CliNoDecision, yield Transition.None. Nothing in state changes
     * and no command is emitted, so loading stays as it was.
     */
    private fun reduce(event: Event, state: CliRequestState) = when (event) {
        is CliRequestEvent.FieldValidationSuccess-> {
            // All three field flags are forced true, so flags left by an earlier failed attempt
            // are cleared. loading stays true until a decision or error event sets it false.
            val newState = state.copy(
                loading = true,
                isDesiredLimitNotEmpty =true,
                isDesiredLimitGreater =true,
                isAnnualNetIncomeValid=true
            )
            // CallCliIncrease carries the desired limit and income strings as entered, including
            // any $ and commas.
            Transition.Next(newState,
                CliRequestCommand.CallCliIncrease(
                    event.desiredLimit,
                    event.annualNetIncome
                )
            )
        }
        is CliRequestEvent.FieldValidationError -> {
            // The flags come straight from validateFields. For example, (true, false, true) marks
            // only the desired limit as not greater than the current one.
            val newState = state.copy(
                loading = false,
                isDesiredLimitNotEmpty = event.isDesiredLimitNotEmpty,
                isDesiredLimitGreater = event.isDesiredLimitGreater,
                isAnnualNetIncomeValid = event.isAnnualNetIncomeValid
            )
            Transition.Next(newState)
        }
        is CliRequestEvent.CliApprovedWaiting -> {
            // The approved and counter-offer waiting states leave loading as it is. They only
            // record the decision letter and both limits before requesting CallAccountRefresh.
            val newState = state.copy(
                cliDecision = "A",
                cliNewLimit = event.newLimit,
                cliOldLimit = event.oldLimit
            )
            Transition.Next(newState,
                CliRequestCommand.CallAccountRefresh)
        }
        is CliRequestEvent.CliCounterOfferWaiting -> {
            val newState = state.copy(
                cliDecision = "C",
                cliNewLimit = event.newLimit,
                cliOldLimit = event.oldLimit
            )
            Transition.Next(newState,
                CliRequestCommand.CallAccountRefresh)
        }
        is CliRequestEvent.CliApproved -> {
            val bundle = Bundle()
            // didMultiAcctSucceed must be non-null, or !! throws. toDecisionEvent always passes
            // true for approved and counter-offer events, so CLI_MULTI_ACCT_CALL is true on that
            // path.
            bundle.putBoolean("CLI_MULTI_ACCT_CALL", event.didMultiAcctSucceed!!)
            bundle.putString("CLI_NEW_CREDIT_LIMIT", event.newLimit)
            bundle.putString("CLI_OLD_CREDIT_LIMIT", event.oldLimit)
            bundle.putString("CLI_DECISION", event.cliDecision)
            val newState = state.copy(
                loading = false
            )
            Transition.Next(newState,
                CliRequestCommand.GoToApprovedScreen(bundle))
        }
        is CliRequestEvent.CliCounterOffer -> {
            val bundle = Bundle()
            bundle.putBoolean("CLI_MULTI_ACCT_CALL", event.didMultiAcctSucceed!!)
            bundle.putString("CLI_NEW_CREDIT_LIMIT", event.newLimit)
            bundle.putString("CLI_OLD_CREDIT_LIMIT", event.oldLimit)
            bundle.putString("CLI_DECISION", event.cliDecision)
            val newState = state.copy(
                loading = false
            )
            Transition.Next(newState,
                CliRequestCommand.GoToPartialApprovalScreen(bundle))
        }
        is CliRequestEvent.CliDeclined -> {
            // Declined, referred and ineligible bundles omit CLI_MULTI_ACCT_CALL. A reader calling
            // getBoolean on that key gets false, the default.
            val bundle = Bundle()
            bundle.putString("CLI_NEW_CREDIT_LIMIT", event.newLimit)
            bundle.putString("CLI_OLD_CREDIT_LIMIT", event.oldLimit)
            bundle.putString("CLI_DECISION", event.cliDecision)
            val newState = state.copy(
                loading = false
            )
            Transition.Next(newState,
                CliRequestCommand.GoToDeclinedScreen(bundle))
        }
        is CliRequestEvent.CliReferred -> {
            val bundle = Bundle()
            bundle.putString("CLI_NEW_CREDIT_LIMIT", event.newLimit)
            bundle.putString("CLI_OLD_CREDIT_LIMIT", event.oldLimit)
            bundle.putString("CLI_DECISION", event.cliDecision)
            val newState = state.copy(
                loading = false
            )
            Transition.Next(newState,
                CliRequestCommand.GoToReferredScreen(bundle))
        }
        is CliRequestEvent.CliIneligible -> {
            val bundle = Bundle()
            bundle.putString("CLI_NEW_CREDIT_LIMIT", event.newLimit)
            bundle.putString("CLI_OLD_CREDIT_LIMIT", event.oldLimit)
            bundle.putString("CLI_DECISION", event.cliDecision)
            val newState = state.copy(
                loading = false
            )
            Transition.Next(newState,
                CliRequestCommand.GoToIneligibleScreen(bundle))
        }
        is CliRequestEvent.CliRequestGotErrorMessage -> {
            // showErrorMessageDialog stays true until ErrorMessageShown arrives, so the message is shown once.
            val newState = state.copy(
                loading = false,
                errorMessage = event.errorMessage,
                showErrorMessageDialog = true
            )
            Transition.Next(newState)
        }
        is CliRequestEvent.ErrorMessageShown -> {
            // Only the dialog flag is cleared; errorMessage stays in state.
            state.copy(
                showErrorMessageDialog = false
            ).asNext()
        }

        else -> Transition.None
    }
}
