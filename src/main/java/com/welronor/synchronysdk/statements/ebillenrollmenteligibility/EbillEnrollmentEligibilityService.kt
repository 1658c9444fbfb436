package com.welronor.synchronysdk.statements.ebillenrollmenteligibility

import com.welronor.synchronysdk.Syf
import com.welronor.synchronysdk.analytics.AnalyticLogger
import com.welronor.synchronysdk.base.Service
import com.welronor.synchronysdk.interfaces.Logging
import com.welronor.synchronysdk.utils.Logger

/**
 * The same name goes to beginUserFlow and to the callback, so breadcrumbs and the flow end refer
 * to one flow.
 */
private const val USER_FLOW = "EBILL_ENROLLMENT_ELIGIBILITY"

/**
 * Class that is responsible for retrieving account's eBill enrollment/eligibility.
 */
class EbillEnrollmentEligibilityService: Service() {

    /**
     * This method will attempt to request the eBill enrollment eligibility of an account.
     * Returns a [EbillEnrollmentEligibilityResponse], given a successful response.
     */
    @JvmOverloads
    fun getEBillEnrollmentEligibility(
        callback: EbillEnrollmentEligibilityCallback,
        accountAlias: String,
        username: String,
        syf: Syf,
        logger: Logging = Logger
    ) {
        logger.beginUserFlow(USER_FLOW)

        // The session ID here comes from AnalyticLogger, not from the logger argument.
        syf.apigeeClient.getEbillEnrollmentEligibility(
            transId,
            syf.sdkSettings.apigeeClientId,
            AnalyticLogger.getSessionId(),
            syf.deviceId,
            accountAlias,
            username
        )
            .enqueue(EbillEnrollmentEligibilityResponseCallback(
                callback,
                transId,
                USER_FLOW
            ))
    }
}
