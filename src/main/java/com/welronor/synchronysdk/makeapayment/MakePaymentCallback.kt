package com.welronor.synchronysdk.makeapayment

/**
 * Receives a payment outcome; either method may be given null.
 */
interface MakePaymentCallback {
    /**
     * Returned when the payment request completed successfully
     */
    fun onMakePaymentResponse(makePaymentResponse: MakePaymentResponse?)

    /**
     * Returned if the API call encountered an error
     */
    fun onMakePaymentFailure(errorResponse: MakePaymentErrorResponse?)
}
