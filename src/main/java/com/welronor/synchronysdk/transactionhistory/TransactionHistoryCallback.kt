package com.welronor.synchronysdk.transactionhistory

/**
 * TransactionHistoryCallback is the interface
 * used to define listeners and triggers (success or failure)
 * for API call methods related to Transaction History
 */
interface TransactionHistoryCallback {
    /**
     * success callback interface, returns the TransactionHistoryResponse on success
     */
    fun onTransactionHistorySuccess(transactionHistoryResponse: TransactionHistoryResponse?)

    /**
     * failure callback interface, returns the TransactionHistoryErrorResponse in case of a failure
     */
    fun onTransactionHistoryFailure(errorResponse: TransactionHistoryErrorResponse?)
}
