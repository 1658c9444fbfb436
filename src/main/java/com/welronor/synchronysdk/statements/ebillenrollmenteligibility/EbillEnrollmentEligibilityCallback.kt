/*
 * Receives either the parsed eligibility response or the error; both parameters are nullable, so
 * each handler must cope with null input.
 */
package com.welronor.synchronysdk.statements.ebillenrollmenteligibility

/**
 * Receives the outcome of EbillEnrollmentEligibilityService.getEBillEnrollmentEligibility.
 */
interface EbillEnrollmentEligibilityCallback {
    fun onEbillEnrollmentEligibilitySuccess(response: EbillEnrollmentEligibilityResponse?)
    fun onEbillEnrollmentEligibilityFailure(errorResponse: EbillEnrollmentEligibilityErrorResponse?)
}
