/*
 * Two commands the result screen can issue: go to the account summary, or call a given number.
 */
package com.welronor.mysynchrony.creditlimitincrease.result

import com.welronor.synchronysdk.architecture.Command

sealed class CliResultCommand : Command {
    object GoToAccountSummary : CliResultCommand()
    data class CallCustomerService(val phoneNumber: String) : CliResultCommand()
}
