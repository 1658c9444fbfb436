/*
 * Defines a sealed set of commands for the credit limit increase request flow: one carries the
 * entered amount and income, five carry an optional Bundle for a result screen, and one requests
 * an account refresh.
 */
package com.welronor.mysynchrony.creditlimitincrease.request

import android.os.Bundle
import com.welronor.synchronysdk.architecture.Command

sealed class CliRequestCommand : Command {

    /**
     * Both fields are nullable vars, so either may be absent and can be changed after creation,
     * which also changes the equals and hashCode results.
     */
    data class CallCliIncrease(
        var desiredAmount: String?,
        var annualIncome: String?
    ) : CliRequestCommand()

    data class GoToApprovedScreen(
        val bundle: Bundle?
    ) : CliRequestCommand()

    data class GoToPartialApprovalScreen(
        val bundle: Bundle?
    ) : CliRequestCommand()

    data class GoToReferredScreen(
        val bundle: Bundle?
    ) : CliRequestCommand()

    data class GoToDeclinedScreen(
        val bundle: Bundle?
    ) : CliRequestCommand()

    data class GoToIneligibleScreen(
        val bundle: Bundle?
    ) : CliRequestCommand()

    /**
     * Declared as an object because it carries no data, so every use shares one instance.
     */
    object CallAccountRefresh : CliRequestCommand()
}
