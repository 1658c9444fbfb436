/*
 * Success and failure hooks for a paperless change; implementations must handle a null response or
 * error, as the types allow.
 */
package com.welronor.synchronysdk.statements.ebillenrollment

/**
 * Receives the outcome of EbillEnrollmentService.ebillEnrollment.
 */
interface EbillEnrollmentCallback {
    fun onEbillEnrollmentSuccess(response: EbillEnrollmentResponse?)
    fun onEbillEnrollmentFailure(errorResponse: EbillEnrollmentErrorResponse?)
}
