/*
 * Receives the result of a credit accounts request, either a converted response or an error
 * response.
 */
package com.welronor.synchronysdk.creditaccounts

interface CreditAccountsCallback {
    fun onCreditAccountsFailure(response: CreditAccountsErrorResponse)
    fun onCreditAccountsSuccess(response: CreditAccountsResponse)
}
