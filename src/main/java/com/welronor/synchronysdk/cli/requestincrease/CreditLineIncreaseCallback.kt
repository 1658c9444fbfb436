/*
 * onCliResponse receives the decision and onCliFailure the error response; either argument may be
 * null.
 */
package com.welronor.synchronysdk.cli.requestincrease

/**
 * Receives the outcome of CreditLineIncreaseService.creditLineIncrease.
 */
interface CreditLineIncreaseCallback {
    fun onCliResponse(response: CreditLineIncreaseResponse?)
    fun onCliFailure(cliErrorResponse: CreditLineIncreaseErrorResponse?)
}
