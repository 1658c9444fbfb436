/*
 * Hooks for a monthly-statement PDF download: the response on success and the error on failure,
 * each possibly null.
 */
package com.welronor.synchronysdk.statements.statement

/**
 * Receives the outcome of FetchMonthlyStatementService.fetchAccountStatement.
 */
interface FetchAccountStatementCallback {
    fun onFetchAccountStatementResponse(response: FetchAccountStatementResponse?)
    fun onFetchAccountStatementFailure(errorResponse: FetchAccountStatementErrorResponse?)
}
