package com.welronor.synchronysdk.statements.ebillenrollment

import com.welronor.synchronysdk.Syf
import com.welronor.synchronysdk.base.Service
import com.welronor.synchronysdk.interfaces.Logging
import com.welronor.synchronysdk.utils.Logger

/**
 * Class that is responsible for all eBill enrollment/disenrollment actions.
 */
class EbillEnrollmentService: Service() {

    private val userFlow = "EBILL_ENROLLMENT"

    /**
     * This method attempts to enroll in or disenroll from eBill. Use the [enroll] flag
     * to specify this option.
     */
    @JvmOverloads
    fun ebillEnrollment(
        callback: EbillEnrollmentCallback,
        accountAlias: String,
        username: String,
        enroll: Boolean,
        syf: Syf,
        logger: Logging = Logger
    ) {
        // The same flow name goes to the callback, which fails this flow on a network failure.
        logger.beginUserFlow(userFlow)
        val request = EbillEnrollmentRequest(accountAlias, username, enroll)

        // The enroll flag is sent in the request and also given to the callback, which copies it
        // into the success response.
        syf.apigeeClient.ebillEnrollment(
            transId,
            syf.sdkSettings.apigeeClientId,
            logger.sessionId,
            syf.deviceId,
            request
        )
            .enqueue(
                EbillEnrollmentResponseCallback(
                    enroll,
                    callback,
                    transId,
                    userFlow
                )
            )
    }
}
