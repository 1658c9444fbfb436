/*
 * Supplies the error-response factory that the eligibility callback uses by default.
 */
package com.welronor.synchronysdk.statements.ebillenrollmenteligibility

import com.welronor.synchronysdk.utils.SyfErrorResponseFactory

/**
 * Object used to create instances of [EbillEnrollmentEligibilityErrorResponse].
 *
 * @see [SyfErrorResponseFactory.create]
 */
object EbillEnrollmentEligibilityResponseFactory : SyfErrorResponseFactory<EbillEnrollmentEligibilityErrorResponse>() {
    /**
     * Gives the inherited create the concrete class, since the generic type is erased at runtime.
     */
    override val classToken: Class<EbillEnrollmentEligibilityErrorResponse> = EbillEnrollmentEligibilityErrorResponse::class.java
}
