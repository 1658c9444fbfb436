/*
 * Contract for starting a payment from plain string inputs, with the outcome delivered through the
 * given MakePaymentCallback.
 */
package com.welronor.synchronysdk.makeapayment

interface MakePaymentMethods {
    fun makePayment(
        callback: MakePaymentCallback,
        accountAlias: String,
        bankAccountId: String,
        paymentAmountType: String,
        paymentAmount: String,
        schedulePaymentPostedDate: String
    )
}
