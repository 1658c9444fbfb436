package com.welronor.synchronysdk

import com.welronor.synchronysdk.accountsummary.AccountSummaryCallback
import com.welronor.synchronysdk.accountsummary.AccountSummaryResponse
import com.welronor.synchronysdk.accountsummary.AccountSummaryService
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J95: the account summary is the signed-in user's account as the backend holds it. */
@RunWith(RobolectricTestRunner::class)
class SdkAccountDataTest {
    @Test
    fun accountSummaryCarriesTheBackendsBalances() = SdkBackend().use { env ->
        env.signIn()
        val events = Events()
        AccountSummaryService().getAccountSummary(events.proxy(AccountSummaryCallback::class.java), SdkBackend.ACCOUNT,
            "ACCOUNT_ID", env.syf.apigeeClient, env.syf.sdkSettings.apigeeClientId)
        val account = (events.await("onAccountSummarySuccess")[0] as AccountSummaryResponse).account!!
        assertEquals("1234", account.last4Account)
        assertEquals("1240.50", account.currentBalance)
        assertEquals("3759.50", account.availableCredit)
    }

    @Test
    fun summaryWithoutSignInFails() = SdkBackend().use { env ->
        val events = Events()
        AccountSummaryService().getAccountSummary(events.proxy(AccountSummaryCallback::class.java), SdkBackend.ACCOUNT,
            "ACCOUNT_ID", env.syf.apigeeClient, env.syf.sdkSettings.apigeeClientId)
        assertEquals("401", (events.await("onAccountSummaryFailure")[0] as com.welronor.synchronysdk.accountsummary.AccountSummaryErrorResponse).status.responseCode)
    }
}
