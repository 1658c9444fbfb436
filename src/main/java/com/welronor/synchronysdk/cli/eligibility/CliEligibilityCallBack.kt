/*
 * One method receives the eligibility answer and the other the error response; both arguments are
 * nullable.
 */
package com.welronor.synchronysdk.cli.eligibility

/**
 * Receives the outcome of CliEligibilityService.cliEligible.
 */
interface CliEligibilityCallBack {
    fun onCliEligibilitySuccess(response: CliEligibilityResponse?)
    fun onCliEligibilityFailure(errorResponse: CliEligibilityErrorResponse?)
}
