/*
 * Checks the SDK's callback-based account services against a local backend, and round-trips
 * response models through Parcel. Each backend test opens an SdkBackend in use, so it is closed
 * when the test ends. It optionally signs in, passes events.proxy of a callback interface as the
 * service's callback, then blocks in await for the named callback and takes its first argument as
 * the result. The Parcel tests write models with writeToParcel, rewind, and rebuild them through
 * CREATOR.
 */
package com.welronor.synchronysdk

import android.os.Parcel
import com.google.gson.Gson
import com.welronor.synchronysdk.accountsummary.AccountSummaryCallback
import com.welronor.synchronysdk.accountsummary.AccountSummaryResponse
import com.welronor.synchronysdk.accountsummary.AccountSummaryService
import com.welronor.synchronysdk.cli.requestincrease.CreditLineIncreaseFullResponse
import com.welronor.synchronysdk.models.common.AccountDetails
import com.welronor.synchronysdk.models.common.Status
import com.welronor.synchronysdk.multiaccount.MultiAccountService
import com.welronor.synchronysdk.otplogin.otpauthentication.otplogin.OTPLoginCallbacks
import com.welronor.synchronysdk.otplogin.otpauthentication.otplogin.OTPLoginService
import com.welronor.synchronysdk.otplogin.otpauthorization.OTPAuthCallbacks
import com.welronor.synchronysdk.transactionhistory.TransactionHistory
import com.welronor.synchronysdk.transactionhistory.TransactionHistoryResponse
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The account summary is the signed-in user's account as the backend holds it. */
@RunWith(RobolectricTestRunner::class)
class SdkAccountDataTest {
    @Test
    fun accountSummaryCarriesTheBackendsBalances() = SdkBackend().use { env ->
        env.signIn()
        val events = Events()
        // The service answers through the callback; await blocks until onAccountSummarySuccess is
        // called and returns its arguments.
        AccountSummaryService().getAccountSummary(events.proxy(AccountSummaryCallback::class.java), SdkBackend.ACCOUNT,
            "ACCOUNT_ID", env.syf.apigeeClient, env.syf.sdkSettings.apigeeClientId)
        val account = (events.await("onAccountSummarySuccess")[0] as AccountSummaryResponse).account!!
        assertEquals("1234", account.last4Account)
        assertEquals("1240.50", account.currentBalance)
        // The current balance and the available credit add up to 5000.00.
        assertEquals("3759.50", account.availableCredit)
    }

    @Test
    fun delinquentAccountSummaryCarriesItsDaysPastDue() = SdkBackend().use { env ->
        val events = Events()
        // The second user signs in through the OTP login itself rather than env.signIn, and the
        // summary below is for that user's account.
        OTPLoginService().otpLogin(events.proxy(OTPLoginCallbacks::class.java), "blair.chen", "Quiet-Lake-7", false, env.syf, true)
        events.await("onOTPOAuthSuccess") // this user needs no code
        AccountSummaryService().getAccountSummary(events.proxy(AccountSummaryCallback::class.java), "600300",
            "ACCOUNT_ID", env.syf.apigeeClient, env.syf.sdkSettings.apigeeClientId)
        // daysPastDue is read as a number, not a string.
        assertEquals(32, (events.await("onAccountSummarySuccess")[0] as AccountSummaryResponse).account!!.daysPastDue)
    }

    @Test
    fun parcelledAccountDetailsKeepsItsAutoPay() {
        // The JSON uses snake_case keys, and auto_pay nests the enrollment under
        // autopay_enrollment.
        val details = Gson().fromJson("""{"days_past_due":0,"is_open_to_buy":"Y","can_make_payment":"Y",
            "display_cashback_summary":"N","ebill_enroll_status":"N","auto_pay":{"autopay_enrollment":{"eligible":true}}}""",
            AccountDetails::class.java)
        val parcel = Parcel.obtain()
        details.writeToParcel(parcel, 0)
        // Writing leaves the position at the end; rewinding to 0 lets CREATOR read from the start.
        parcel.setDataPosition(0)
        assertEquals(true, AccountDetails.CREATOR.createFromParcel(parcel).autoPay?.autopayEnrollment?.eligible)
        // The parcel is returned to its pool and is not used after this.
        parcel.recycle()
    }

    @Test
    fun parcelledResponsesKeepTheirStatus() {
        val history = TransactionHistoryResponse(Status("0", "Success")).apply { pendingList = listOf(TransactionHistory()) }
        val increase = CreditLineIncreaseFullResponse().apply { status = Status("0", "Success"); finalDecision = "A" }
        val parcel = Parcel.obtain()
        history.writeToParcel(parcel, 0)
        // Both objects go into one parcel back to back. Each CREATOR must read exactly what its
        // writeToParcel wrote, or the second object is read from the wrong position.
        increase.writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        // The objects are read back in the order they were written.
        val rebuilt = TransactionHistoryResponse.CREATOR.createFromParcel(parcel)
        // Both the status code and the pending list must round-trip equal to the original.
        assertEquals("0" to history.pendingList, rebuilt.status?.responseCode to rebuilt.pendingList)
        val rebuiltIncrease = CreditLineIncreaseFullResponse.CREATOR.createFromParcel(parcel)
        assertEquals("0" to "A", rebuiltIncrease.status?.responseCode to rebuiltIncrease.finalDecision)
        parcel.recycle()
    }

    @Test
    fun summaryWithoutSignInFails() = SdkBackend().use { env ->
        val events = Events()
        AccountSummaryService().getAccountSummary(events.proxy(AccountSummaryCallback::class.java), SdkBackend.ACCOUNT,
            "ACCOUNT_ID", env.syf.apigeeClient, env.syf.sdkSettings.apigeeClientId)
        // With no sign-in, the failure callback carries the 401 response code.
        assertEquals("401", (events.await("onAccountSummaryFailure")[0] as com.welronor.synchronysdk.accountsummary.AccountSummaryErrorResponse).status.responseCode)
    }

    @Test
    fun multiAccountWithNoAccountsReportsOnlyTheFailure() = SdkBackend().use { env ->
        env.signIn()
        // Removes index 0 until the user's accounts array on the server is empty, so the user has
        // no accounts when multiAccount runs.
        env.server.user(SdkBackend.USER)!!.getAsJsonArray("accounts").apply { while (size() > 0) remove(0) }
        val events = Events()
        MultiAccountService().multiAccount(events.proxy(OTPAuthCallbacks::class.java), env.syf)
        events.await("onMultiAcctsFailure")
        // events.calls must hold the failure alone: no success callback, nor any other, is
        // reported alongside it.
        assertEquals(listOf("onMultiAcctsFailure"), events.calls.map { it.first })
    }
}
