/*
 * Success gets the parsed response and failure gets the error response; both arguments are
 * nullable, so implementations must check them.
 */
package com.welronor.synchronysdk.otp.cvv.eligibility

/**
 * Receives the outcome of CvvEligibilityService.checkCvvEligibility.
 */
interface CvvEligibilityCallBack {
    fun onCvvEligibilitySuccess(response: CvvEligibilityResponse?)
    fun onCvvEligibilityFailure(errorResponse: CvvEligibilityErrorResponse?)
}
