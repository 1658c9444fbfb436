package com.welronor.onering

import com.welronor.onering.accountservicing.AccountServicing.getCreditAccount
import com.welronor.onering.accountservicing.GetCreditAccount
import com.welronor.onering.alerts.Alerts
import com.welronor.onering.alerts.GetAlerts
import androidx.test.core.app.ApplicationProvider
import com.welronor.onering.auth.Auth
import com.welronor.onering.auth.AuthenticateHandler
import com.welronor.onering.auth.AuthorizeRequest
import com.welronor.onering.auth.SyfToken
import com.welronor.onering.core.domain.Account
import com.welronor.onering.core.domain.AccountId
import com.welronor.onering.core.domain.AccountIdType
import com.welronor.onering.core.domain.Amount
import com.welronor.onering.core.domain.PaymentInformation
import com.welronor.onering.core.logging.NoOpLogger
import com.welronor.onering.core.networking.ResponseError
import com.welronor.onering.core.networking.credit.CreditAnonRemoteClient
import com.welronor.onering.core.networking.credit.CreditAuthRemoteClient
import com.welronor.onering.core.networking.credit.CreditClientSettings
import com.welronor.onering.core.networking.domain.BearerToken
import com.welronor.onering.customers.Customers
import com.welronor.onering.customers.GetCustomer
import com.welronor.onering.owcs.DigitalCardHelpTextResponse
import com.welronor.onering.owcs.GetMarketplaceData
import com.welronor.onering.owcs.GetOWCSDigitalCardHelpTextData
import com.welronor.onering.owcs.OWCSServices
import com.welronor.onering.payments.AddPayment
import com.welronor.onering.payments.GetPaymentAccounts
import com.welronor.onering.payments.Payments
import com.welronor.onering.statements.Statements
import com.welronor.onering.transactiondisputes.CheckDisputesEligibility
import com.welronor.onering.transactiondisputes.TransactionDisputes
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.security.MessageDigest
import java.time.LocalDate
import java.time.ZonedDateTime
import java.util.Base64
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.ConscryptMode
import stubs.backend.BackendServer

/** The library's public calls (jobs J84-J90) through its own Ktor clients against the backend stand-in. */
// The stand-in serves TLS from the JDK; Robolectric's Conscrypt provider would replace the JDK's TLS classes.
@ConscryptMode(ConscryptMode.Mode.OFF)
@RunWith(RobolectricTestRunner::class)
class OneRingApiTest {
    companion object {
        private lateinit var server: BackendServer

        @BeforeClass @JvmStatic fun start() { server = BackendServer.start() }

        @AfterClass @JvmStatic fun stop() = server.stop()
    }

    private val alexHome = Account(AccountId("600100"), AccountIdType("ACCOUNT_ID"))

    private fun settings() = CreditClientSettings(clientId = "mysynchrony", correlationId = "corr-test", hostname = server.httpsUrl)

    private fun anonClient() = CreditAnonRemoteClient(NoOpLogger, settings())

    private fun authClient(token: SyfToken) = CreditAuthRemoteClient(NoOpLogger, settings(), BearerToken(token.accessToken))

    /** The user's part of the sign-in page (the web view posts this form); the library then exchanges the code. */
    private fun signIn(username: String, password: String, otp: String): SyfToken = runBlocking {
        val verifier = "verifier-" + username
        val challenge = Base64.getUrlEncoder().withoutPadding()
            .encodeToString(MessageDigest.getInstance("SHA-256").digest(verifier.toByteArray()))
        val redirect = "https://redirect.example/done"
        val conn = URL(server.url + "v3/oauth2/authorize?code_challenge=$challenge&redirect_uri=" + URLEncoder.encode(redirect, "UTF-8"))
            .openConnection() as HttpURLConnection
        conn.instanceFollowRedirects = false
        conn.requestMethod = "POST"
        conn.doOutput = true
        conn.outputStream.use { it.write("username=$username&password=$password&otp=$otp".toByteArray()) }
        assertEquals(303, conn.responseCode)
        val code = conn.getHeaderField("Location").substringAfter("code=").substringBefore('&')
        Auth.authorize(anonClient(), AuthorizeRequest(code, "mysynchrony", redirect, verifier)).getOrThrow()
    }

    @Test
    fun j84_authorizeExchangesTheCodeForTokensAndReadsTheIdToken() {
        val token = signIn("alex.rivera", "Sunny-Day-42", "4829")
        assertTrue(token.accessToken.isNotBlank())
        assertEquals("SYF-1001", token.uniqueId)
        val wrong = runBlocking {
            Auth.authorize(anonClient(), AuthorizeRequest("AC-unknown", "mysynchrony", "https://redirect.example/done", "x"))
        }
        assertTrue(wrong.exceptionOrNull() is ResponseError.BadRequest)
    }

    @Test
    fun j85_creditAccountIsMappedFromTheSummary() = runBlocking {
        val client = authClient(signIn("alex.rivera", "Sunny-Day-42", "4829"))
        val account = with(com.welronor.onering.accountservicing.AccountServicing) {
            client.getCreditAccount(GetCreditAccount(alexHome.accountId, alexHome.accountIdType))
        }.getOrThrow()
        assertEquals("1234", account.accountNumberDisplay)
        assertEquals(Amount("5000.00"), account.creditLimit)
        assertTrue(account.creditLineIncreaseEligible)
        assertEquals(PaymentInformation.Type.UPCOMING, account.paymentInformation.type)
    }

    @Test
    fun j86_paymentIsScheduledFromAStoredPaymentAccount() = runBlocking {
        val client = authClient(signIn("alex.rivera", "Sunny-Day-42", "4829"))
        val methods = Payments.getPaymentAccounts(client, GetPaymentAccounts(alexHome.accountId, alexHome.accountIdType)).getOrThrow()
        assertEquals(listOf("PM1001"), methods.map { it.accountId })
        val paymentId = Payments.addPayment(
            client,
            AddPayment(alexHome.accountId, alexHome.accountIdType, Amount("25.00"), ZonedDateTime.now(), "PM1001"),
        ).getOrThrow()
        assertTrue(!paymentId.isNullOrBlank())
    }

    @Test
    fun j87_statementsCarryTheirAmountsAndDates() = runBlocking {
        val client = authClient(signIn("alex.rivera", "Sunny-Day-42", "4829"))
        val statements = Statements.getStatements(client, alexHome).getOrThrow()
        val november = statements.single { it.date == LocalDate.parse("2026-11-25") }
        assertEquals(Amount("980.25"), november.amount)
        assertTrue(statements.single { it.date == LocalDate.parse("2026-10-25") }.changeInTerms)
    }

    @Test
    fun j88_disputeEligibilityFollowsTheTransaction() = runBlocking {
        val client = authClient(signIn("alex.rivera", "Sunny-Day-42", "4829"))
        val result = TransactionDisputes.checkDisputesEligibility(
            client,
            CheckDisputesEligibility(
                alexHome.accountId, alexHome.accountIdType,
                listOf(CheckDisputesEligibility.Transaction("T100-01", "op-1", "2026-09-03", "210.00", "2026-09-25", "R100-01")),
            ),
            "MOBILE",
        ).getOrThrow()
        assertEquals(1, result.size)
        assertEquals("op-1", result.single().operationId)
    }

    @Test
    fun j89_customerProfileAndAlertsAreMapped() = runBlocking {
        val client = authClient(signIn("alex.rivera", "Sunny-Day-42", "4829"))
        val customer = Customers.getCustomer(client, GetCustomer(alexHome.accountId, alexHome.accountIdType)).getOrThrow()
        assertEquals("Alex", customer.name.first)
        assertEquals("Springfield", customer.addresses.single().city)
        val alerts = Alerts.getAlerts(client, GetAlerts(alexHome.accountId, alexHome.accountIdType)).getOrThrow()
        assertTrue(alerts.isNotEmpty())
    }

    @Test
    fun j90_marketplaceContentIsReadFromTheKeyValues() = runBlocking {
        val data = OWCSServices.getMarketplaceData(
            anonClient(),
            GetMarketplaceData("session-1", "mysynchrony", "sensor", "1647402181376", "mysynchrony"),
        ).getOrThrow()
        assertEquals(listOf("Brightway Appliances", "Lakeside Dental Group"), data.productBrandMapping?.map { it.brandName })
    }

    @Test
    fun j90_digitalCardHelpIsReadFromTheKeyValues() = runBlocking {
        val help = OWCSServices.getOWCSDigitalCardHelpText(anonClient(),
            GetOWCSDigitalCardHelpTextData("session-1", "mysynchrony", "sensor", "digital_card_help", "mysynchrony")).getOrThrow()
        assertEquals(DigitalCardHelpTextResponse(DigitalCardHelpTextResponse.DigitalCardHelpText("Your digital card",
            "Use your digital card number for online purchases.")), help)
    }

    // Error path: the 401 body arrives whole (the https connection stand-in), and the handler maps its code.

    @Test
    fun wrongPasswordIsUnauthorizedWithTheLoginFailedCode() = runBlocking {
        val refused = runCatching {
            AuthenticateHandler.authenticate(ApplicationProvider.getApplicationContext(), { "blackbox" }, anonClient(), "wrong", "alex.rivera")
        }.exceptionOrNull() as ResponseError.Unauthorized
        assertEquals("LOGIN_FAILED", refused.code)
    }

    // Error path: the 422 body reaches the handler, which maps its business error code.

    @Test
    fun duplicatePaymentCarriesItsBusinessCode() = runBlocking {
        val client = authClient(signIn("alex.rivera", "Sunny-Day-42", "4829"))
        val store = Account(AccountId("600200"), AccountIdType("ACCOUNT_ID"))
        fun pay() = AddPayment(store.accountId, store.accountIdType, Amount("10.00"), ZonedDateTime.now(), "PM1001")
        Payments.addPayment(client, pay()).getOrThrow()
        val duplicate = Payments.addPayment(client, pay()).exceptionOrNull() as ResponseError.Unprocessable
        assertEquals("DUPLICATE_PAYMENT", duplicate.code)
    }
}
