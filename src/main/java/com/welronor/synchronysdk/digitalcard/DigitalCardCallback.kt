/*
 * onDigitalCardResponse receives the card data on success and onDigitalCardFailure the error; both
 * arguments are nullable.
 */
package com.welronor.synchronysdk.digitalcard

/**
 * Receives the outcome of DigitalCardService.getDigitalCard.
 */
interface DigitalCardCallback {
    fun onDigitalCardResponse(response: DigitalCardResponse?)
    fun onDigitalCardFailure(errorResponse: DigitalCardErrorResponse?)
}
