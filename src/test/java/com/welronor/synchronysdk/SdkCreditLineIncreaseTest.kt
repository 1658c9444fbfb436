/*
 * Signs in, checks that account 600100 is eligible for a line increase, then requests one and
 * checks the decision the backend returns. The eligibility call takes the user and account
 * explicitly, while the increase request goes through the Syf facade with only the account.
 */
package com.welronor.synchronysdk

import com.welronor.synchronysdk.cli.eligibility.CliEligibilityCallBack
import com.welronor.synchronysdk.cli.eligibility.CliEligibilityResponse
import com.welronor.synchronysdk.cli.eligibility.CliEligibilityService
import com.welronor.synchronysdk.cli.requestincrease.CreditLineIncreaseCallback
import com.welronor.synchronysdk.cli.requestincrease.CreditLineIncreaseResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** An eligible account asks for a higher line and gets the backend's decision on its yearly income. */
@RunWith(RobolectricTestRunner::class)
class SdkCreditLineIncreaseTest {
    @Test
    fun eligibleAccountIsApprovedForTheRequestedLine() = SdkBackend().use { env ->
        env.signIn()
        val events = Events()
        CliEligibilityService().cliEligible(events.proxy(CliEligibilityCallBack::class.java), SdkBackend.USER, SdkBackend.ACCOUNT, env.syf)
        assertTrue((events.await("onCliEligibilitySuccess")[0] as CliEligibilityResponse).isEligible)
        // The first amount, 6000, is the increase asked for and 72000 the yearly income; the
        // expected creditIncreaseAmount of 6000.00 is that request with two decimals, and A is the
        // expected decision flag.
        env.syf.creditLineIncreaseAnnual(events.proxy(CreditLineIncreaseCallback::class.java), SdkBackend.ACCOUNT, "6000", "72000")
        val decision = events.await("onCliResponse")[0] as CreditLineIncreaseResponse
        assertEquals("A", decision.decisionFlag)
        assertEquals("6000.00", decision.creditIncreaseAmount)
    }
}
