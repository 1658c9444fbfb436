package com.welronor.synchronysdk.carecredit.paymyprovider.transactions

/**
 * Contract for posting a PMP transaction; the outcome arrives on the callback.
 */
interface PmpTransactionMethods {

    /**
     * Invoke a post to the end point for performing transaction using PMP Credits
     *
     * @param request
     */
    fun postPmpTransaction(callback: PmpTransactionCallback,
                           request: PmpTransactionRequest)
}
