/*
 * Covers the SDK's remaining public calls against the local server, mostly by calling the same
 * service twice, once with a value the backend refuses and once with one it accepts. A single
 * Events recorder is reused within most tests; that works because await returns the first recorded
 * call with a name, and each name is awaited once. Where a callback name repeats, the contact-us
 * test switches to a second recorder. Failures are checked by the response code in the status of
 * the callback's first argument.
 */
package com.welronor.synchronysdk

import com.welronor.synchronysdk.accountrefresh.AccountRefreshCallBack
import com.welronor.synchronysdk.accountrefresh.AccountRefreshErrorResponse
import com.welronor.synchronysdk.accountrefresh.AccountRefreshResponse
import com.welronor.synchronysdk.accountservice.contactus.ContactUsCallback
import com.welronor.synchronysdk.accountservice.contactus.ContactUsResponse
import com.welronor.synchronysdk.addabank.AddBankCallback
import com.welronor.synchronysdk.appbot.AppBotCallback
import com.welronor.synchronysdk.login.LoginCallback
import com.welronor.synchronysdk.login.LoginErrorResponse
import com.welronor.synchronysdk.login.LoginService
import com.welronor.synchronysdk.models.common.BaseSyfResponse
import com.welronor.synchronysdk.multiaccount.MultiAccountService
import com.welronor.synchronysdk.multiaccount.MultiAcctsCallback
import com.welronor.synchronysdk.multiaccount.MultiAcctsResponse
import com.welronor.synchronysdk.otp.cvv.eligibility.CvvEligibilityCallBack
import com.welronor.synchronysdk.otp.cvv.eligibility.CvvEligibilityResponse
import com.welronor.synchronysdk.otp.cvv.eligibility.CvvEligibilityService
import com.welronor.synchronysdk.otp.cvv.override.VerifyCvvCallback
import com.welronor.synchronysdk.otp.cvv.override.VerifyCvvService
import com.welronor.synchronysdk.otp.initiate.InitiateOtpCallback
import com.welronor.synchronysdk.otp.initiate.InitiateOtpService
import com.welronor.synchronysdk.otp.registerdevice.RegisterDeviceCallback
import com.welronor.synchronysdk.otp.registerdevice.RegisterDeviceService
import com.welronor.synchronysdk.otp.validate.ValidateOtpCallback
import com.welronor.synchronysdk.otp.validate.ValidateOtpService
import com.welronor.synchronysdk.rewards.interfaces.RewardsCallback
import com.welronor.synchronysdk.rewards.responses.RewardsResponse
import com.welronor.synchronysdk.samltoken.SamlTokenService
import com.welronor.synchronysdk.samltoken.interfaces.SamlTokenCallback
import com.welronor.synchronysdk.samltoken.responses.SAMLTokenResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Base64

/** The SDK's other public calls (the older paysol sign-in, code and CVV checks, accounts, rewards, contact-us, feedback, add-a-bank). */
@RunWith(RobolectricTestRunner::class)
class SdkPaysolTest {
    /**
     * Reads the status code from a callback argument; it throws ClassCastException if the argument
     * is not a BaseSyfResponse.
     */
    private fun code(response: Any?) = (response as BaseSyfResponse).status.responseCode

    @Test
    fun passwordSignInDecryptsThePasswordAndRefusesAWrongOne() = SdkBackend().use { env ->
        val events = Events()
        // Wrong password first: the failure must carry 10002, and onLoginResponse is not awaited
        // until the right password is sent.
        LoginService().login(events.proxy(LoginCallback::class.java), SdkBackend.USER, "wrong", env.syf, true)
        assertEquals("10002", (events.await("onLoginFailure")[0] as LoginErrorResponse).status.responseCode)
        LoginService().login(events.proxy(LoginCallback::class.java), SdkBackend.USER, SdkBackend.PASSWORD, env.syf, true)
        events.await("onLoginResponse")
        // The server maps each issued token to its user, so this shows the second sign-in produced
        // a token for the seeded user.
        assertTrue(env.server.tokens[env.syf.accessToken.accessToken] == SdkBackend.USER)
    }

    @Test
    fun olderCodeCheckTrustsTheDeviceAndCvvStandsInForIt() = SdkBackend().use { env ->
        env.signIn()
        val events = Events()
        // Empties the user's trustedDevices array after the OTP sign-in, so that the size check
        // after device registration expects exactly one entry.
        val trusted = env.server.user(SdkBackend.USER)!!.getAsJsonArray("trustedDevices").apply { while (size() > 0) remove(0) }
        InitiateOtpService(env.syf.coreClient, env.syf.retrofit).initiateOtp(events.proxy(InitiateOtpCallback::class.java), "SMS", "5550142277",
            SdkBackend.ACCOUNT, "otp-1", env.syf.deviceId)
        events.await("onInitiateOtpResponse")
        // A wrong code, 0000, must fail with 20015 before the seeded code is accepted under the
        // same ID otp-1.
        ValidateOtpService().validateOtpCode(events.proxy(ValidateOtpCallback::class.java), "0000", SdkBackend.ACCOUNT, "otp-1", env.syf)
        assertEquals("20015", code(events.await("onValidateOtpFailure")[0]))
        ValidateOtpService().validateOtpCode(events.proxy(ValidateOtpCallback::class.java), SdkBackend.OTP, SdkBackend.ACCOUNT, "otp-1", env.syf)
        events.await("onValidateOtpResponse")
        // Registration uses the same account and ID otp-1 as the validated code; afterwards the
        // emptied trusted list must hold one device.
        RegisterDeviceService(env.syf.coreClient, env.syf.retrofit, env.syf.sdkSettings.context)
            .registerDevice(events.proxy(RegisterDeviceCallback::class.java), SdkBackend.ACCOUNT, "otp-1", env.syf.deviceId)
        events.await("onRegisterDeviceResponse")
        assertEquals(1, trusted.size())
        CvvEligibilityService().checkCvvEligibility(events.proxy(CvvEligibilityCallBack::class.java), SdkBackend.USER, env.syf)
        assertTrue((events.await("onCvvEligibilitySuccess")[0] as CvvEligibilityResponse).cvvFlag)
        // The CVV 000 must be refused with 20022 and 321 accepted with code 0, so the backend is
        // expected to hold 321 for this account.
        VerifyCvvService().verifyCvv(events.proxy(VerifyCvvCallback::class.java), SdkBackend.USER, SdkBackend.ACCOUNT, "000", env.syf)
        assertEquals("20022", code(events.await("onVerifyCvvFailure")[0]))
        VerifyCvvService().verifyCvv(events.proxy(VerifyCvvCallback::class.java), SdkBackend.USER, SdkBackend.ACCOUNT, "321", env.syf)
        assertEquals("0", code(events.await("onVerifyCvvSuccess")[0]))
    }

    @Test
    fun accountsRewardsAndRewardsSiteTokenAreTheUsers() = SdkBackend().use { env ->
        env.signIn()
        val events = Events()
        MultiAccountService().multiAccount(events.proxy(MultiAcctsCallback::class.java), SdkBackend.USER, env.syf)
        // The user has accounts 600100, 600200 and 600500; refreshing 600200 succeeds, while
        // 600300 is not in that list and is expected to fail with 30002.
        assertEquals(listOf("600100", "600200", "600500"), (events.await("onMultiAcctsSuccess")[0] as MultiAcctsResponse).accountDetailsList.map { it.accountAlias })
        env.syf.accountRefresh(events.proxy(AccountRefreshCallBack::class.java), "600200")
        assertEquals("5678", (events.await("onAccountRefreshSuccess")[0] as AccountRefreshResponse).accountDetailsList.single().last4Account)
        env.syf.accountRefresh(events.proxy(AccountRefreshCallBack::class.java), "600300")
        assertEquals("30002", (events.await("onAccountRefreshFailure")[0] as AccountRefreshErrorResponse).status.responseCode)
        env.syf.getHomeRewards(events.proxy(RewardsCallback::class.java), "600200")
        assertEquals("24.60", (events.await("onRewardsSuccess")[0] as RewardsResponse).rewardsBalances.single().value)
        // Local helper so the success and failure cases differ only in the account.
        fun saml(account: String) = SamlTokenService().getSamlToken(env.syf.apigeeClient, events.proxy(SamlTokenCallback::class.java),
            env.syf.sdkSettings.apigeeClientId, account, "ACCOUNT_ID")
        saml("600200")
        // The token is Base64 text; once decoded it must contain 24.60 as element text, the same
        // rewards balance getHomeRewards returned for 600200. For 600100 the call is expected to
        // fail with 422.
        assertTrue(String(Base64.getDecoder().decode((events.await("onSamlTokenSuccess")[0] as SAMLTokenResponse).samlToken)).contains(">24.60<"))
        saml("600100")
        assertEquals("422", code(events.await("onSamlTokenFailure")[0]))
    }

    @Test
    fun contactNumbersFeedbackAndEncryptedBankAccount() = SdkBackend().use { env ->
        val events = Events()
        env.syf.contactUs(events.proxy(ContactUsCallback::class.java), "CONTACT_US_PRE_LOGIN")
        // what the README's example prints
        assertEquals("[CUSTOMER_SERVICE 18005550142, LOST_OR_STOLEN_CARD 18005550143]",
            (events.await("onContactUsSuccess")[0] as ContactUsResponse).customerSupportNumbers?.map { "${it.type} ${it.number}" }.toString())
        // Feedback with an empty body must be refused and a non-empty one posted; the posted text
        // must then be the first entry in the server's feedback array.
        env.syf.sendPreLoginInAppFeedback("Request", "", events.proxy(AppBotCallback::class.java))
        events.await("onReviewPostedFailed")
        env.syf.sendPreLoginInAppFeedback("Request", "Please add a dark theme", events.proxy(AppBotCallback::class.java))
        events.await("onReviewPostedSuccess")
        assertEquals("Please add a dark theme", env.server.data.getAsJsonArray("feedback")[0].asJsonObject["body"].asString)
        env.signIn()
        // A new recorder is needed because await returns the first matching call, and events
        // already holds the pre-login onContactUsSuccess with two numbers; after sign-in four are
        // expected.
        val after = Events()
        env.syf.contactUs(after.proxy(ContactUsCallback::class.java), "CONTACT_US_POST_LOGIN")
        assertEquals(4, (after.await("onContactUsSuccess")[0] as ContactUsResponse).customerSupportNumbers!!.size)
        // The check reads the account number back as plain digits from the user's stored payment
        // methods, so the server must have recovered it from what the SDK sent.
        env.syf.addBank(after.proxy(AddBankCallback::class.java), "Savings", "SAVINGS", "123456789", "011000015")
        after.await("onAddBankResponse")
        assertTrue(env.server.user(SdkBackend.USER)!!.getAsJsonArray("paymentMethods").any { it.asJsonObject["accountNumber"]?.asString == "123456789" })
    }
}
