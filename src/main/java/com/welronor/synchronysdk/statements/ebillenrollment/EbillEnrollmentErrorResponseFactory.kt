package com.welronor.synchronysdk.statements.ebillenrollment

import com.welronor.synchronysdk.utils.SyfErrorResponseFactory

/**
 * Object used to create instances of [EbillEnrollmentErrorResponse].
 *
 * @see [SyfErrorResponseFactory.create]
 */
object EbillEnrollmentErrorResponseFactory : SyfErrorResponseFactory<EbillEnrollmentErrorResponse>() {
    /**
     * Gives the shared error factory the concrete class to build, so create() returns an
     * EbillEnrollmentErrorResponse.
     */
    override val classToken: Class<EbillEnrollmentErrorResponse> = EbillEnrollmentErrorResponse::class.java

}
