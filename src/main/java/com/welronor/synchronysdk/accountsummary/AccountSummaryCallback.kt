/*
 * Reports an account summary request's outcome as either a converted response or an error.
 */
package com.welronor.synchronysdk.accountsummary

interface AccountSummaryCallback {
    fun onAccountSummarySuccess(response: AccountSummaryResponse)
    fun onAccountSummaryFailure(response: AccountSummaryErrorResponse)
}
