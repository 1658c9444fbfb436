/*
 * Receives the outcome of fetching available statements: details on success, an error response
 * otherwise.
 */
package com.welronor.synchronysdk.statements.availablestatements

interface GetAvailableStatementsCallback {
    fun onGetAccountStatementCallbackSuccess(response: GetAccountStatementDetailsResponse?)
    fun onGetAccountStatementCallbackError(response: GetAccountStatementDetailsErrorResponse?)
}
