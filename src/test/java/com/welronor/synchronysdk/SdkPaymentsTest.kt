/*
 * Signs in and enrolls account 600100 in autopay with bank account PM1001, then checks the
 * enrollment flag, payment option and payment method in the response. A second test adds a bank
 * account with a two-digit account number and expects it refused.
 */
package com.welronor.synchronysdk

import com.welronor.synchronysdk.addabank.AddBankCallback
import com.welronor.synchronysdk.addabank.AddBankErrorResponse
import com.welronor.synchronysdk.autopay.enrollment.interfaces.AutoPayEnrollmentCallback
import com.welronor.synchronysdk.autopay.enrollment.interfaces.AutoPayEnrollmentService
import com.welronor.synchronysdk.autopay.enrollment.response.AutoPayEnrollmentResponse
import com.welronor.synchronysdk.models.common.FetchBankAccountDetail
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Autopay enrollment returns the enrollment the backend stored for the chosen bank account. */
@RunWith(RobolectricTestRunner::class)
class SdkPaymentsTest {
    @Test
    fun autopayEnrollmentIsStoredWithTheBankAccount() = SdkBackend().use { env ->
        env.signIn()
        val events = Events()
        val bank = FetchBankAccountDetail().apply { bankAccountId = "PM1001" }
        // The payment option passed here, STATEMENT_BALANCE, is expected back unchanged in
        // enrollmentDetails, and the bank account ID in paymentMethod.
        AutoPayEnrollmentService().autoPayEnrollment(events.proxy(AutoPayEnrollmentCallback::class.java), SdkBackend.ACCOUNT,
            "ACCOUNT_ID", "STATEMENT_BALANCE", "", bank, env.syf)
        val response = events.await("onAutoPayEnrollmentSuccess")[0] as AutoPayEnrollmentResponse
        assertEquals(true, response.enrollment)
        assertEquals("STATEMENT_BALANCE", response.enrollmentDetails!!.paymentOption)
        assertEquals("PM1001", response.paymentMethod!!.id)
    }

    // Error path: a refused paysol call answers a numeric response code, which the SDK parses, and reaches the failure callback.
    @Test
    fun refusedBankAccountReachesTheFailureCallbackWithItsCode() = SdkBackend().use { env ->
        env.signIn()
        val events = Events()
        // The account number is only two digits; the paysol contact test adds 123456789
        // successfully, while this one is expected to fail with code 10301.
        env.syf.addBank(events.proxy(AddBankCallback::class.java), "Savings", "SAVINGS", "12", "021000021")
        assertEquals("10301", (events.await("onAddBankFailure")[0] as AddBankErrorResponse).status.responseCode)
    }
}
