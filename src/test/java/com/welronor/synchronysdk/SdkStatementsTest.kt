/*
 * Signs in, reads the statement delivery type for account 600100, enrolls the account in
 * electronic statements, and reads the type again, expecting PAPER before and ELECTRONIC after.
 * The enrollment response must also report isEnrolled as true.
 */
package com.welronor.synchronysdk

import com.welronor.synchronysdk.statements.ebillenrollment.EbillEnrollmentCallback
import com.welronor.synchronysdk.statements.ebillenrollment.EbillEnrollmentResponse
import com.welronor.synchronysdk.statements.ebillenrollment.EbillEnrollmentService
import com.welronor.synchronysdk.statements.ebillenrollmenteligibility.EbillEnrollmentEligibilityCallback
import com.welronor.synchronysdk.statements.ebillenrollmenteligibility.EbillEnrollmentEligibilityResponse
import com.welronor.synchronysdk.statements.ebillenrollmenteligibility.EbillEnrollmentEligibilityService
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Paperless enrollment changes the delivery the backend then reports. */
@RunWith(RobolectricTestRunner::class)
class SdkStatementsTest {
    @Test
    fun ebillEnrollmentSwitchesTheAccountToElectronic() = SdkBackend().use { env ->
        env.signIn()
        // Each call makes its own recorder; reusing one would make the second read return the
        // first onEbillEnrollmentEligibilitySuccess, still PAPER.
        val eligibility = { ->
            val events = Events()
            EbillEnrollmentEligibilityService().getEBillEnrollmentEligibility(
                events.proxy(EbillEnrollmentEligibilityCallback::class.java), SdkBackend.ACCOUNT, SdkBackend.USER, env.syf)
            (events.await("onEbillEnrollmentEligibilitySuccess")[0] as EbillEnrollmentEligibilityResponse).enrollmentType
        }
        assertEquals("PAPER", eligibility())
        val events = Events()
        // The true argument goes with the enrollment request; the response must confirm it before
        // the eligibility is read again.
        EbillEnrollmentService().ebillEnrollment(events.proxy(EbillEnrollmentCallback::class.java), SdkBackend.ACCOUNT, SdkBackend.USER, true, env.syf)
        assertEquals(true, (events.await("onEbillEnrollmentSuccess")[0] as EbillEnrollmentResponse).isEnrolled)
        assertEquals("ELECTRONIC", eligibility())
    }
}
