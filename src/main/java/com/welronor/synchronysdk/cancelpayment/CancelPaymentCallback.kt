/*
 * One method receives a successful cancellation and the other a failure; both arguments are
 * nullable.
 */
package com.welronor.synchronysdk.cancelpayment

/**
 * Receives the outcome of CancelPaymentService.cancelPayment.
 */
interface CancelPaymentCallback {
    fun onCancelPaymentResponse(response: CancelPaymentResponse?)
    fun onCancelPaymentFailure(errorResponse: CancelPaymentErrorResponse?)
}
