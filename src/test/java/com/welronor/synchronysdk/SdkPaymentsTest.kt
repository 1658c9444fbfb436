package com.welronor.synchronysdk

import com.welronor.synchronysdk.autopay.enrollment.interfaces.AutoPayEnrollmentCallback
import com.welronor.synchronysdk.autopay.enrollment.interfaces.AutoPayEnrollmentService
import com.welronor.synchronysdk.autopay.enrollment.response.AutoPayEnrollmentResponse
import com.welronor.synchronysdk.models.common.FetchBankAccountDetail
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J96: autopay enrollment returns the enrollment the backend stored for the chosen bank account. */
@RunWith(RobolectricTestRunner::class)
class SdkPaymentsTest {
    @Test
    fun autopayEnrollmentIsStoredWithTheBankAccount() = SdkBackend().use { env ->
        env.signIn()
        val events = Events()
        val bank = FetchBankAccountDetail().apply { bankAccountId = "PM1001" }
        AutoPayEnrollmentService().autoPayEnrollment(events.proxy(AutoPayEnrollmentCallback::class.java), SdkBackend.ACCOUNT,
            "ACCOUNT_ID", "STATEMENT_BALANCE", "", bank, env.syf)
        val response = events.await("onAutoPayEnrollmentSuccess")[0] as AutoPayEnrollmentResponse
        assertEquals(true, response.enrollment)
        assertEquals("STATEMENT_BALANCE", response.enrollmentDetails!!.paymentOption)
        assertEquals("PM1001", response.paymentMethod!!.id)
    }
}
