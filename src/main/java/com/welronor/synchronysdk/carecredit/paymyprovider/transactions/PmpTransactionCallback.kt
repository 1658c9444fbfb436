package com.welronor.synchronysdk.carecredit.paymyprovider.transactions

/**
 * Callers get exactly one of these per response only when the service reaches a branch that calls
 * it.
 */
interface PmpTransactionCallback {

    /**
     * Methods to process the transaction post response
     */
    fun onTransactionSuccess(response: PmpTransactionResponse)

    fun onTransactionFailure()

    /**
     * Used when the first business error on a 422 response has code "000".
     */
    fun notEnoughCreditFailure()

    fun onFraudTransactionFailure()
}
