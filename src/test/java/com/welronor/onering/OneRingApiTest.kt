/*
 * Drives the library's public calls end to end against a local HTTPS backend started once for the
 * class, under Robolectric. Most tests first sign in through signIn, which posts the sign-in form
 * with a PKCE challenge via signInCode and then lets Auth.authorize exchange the returned code for
 * a SyfToken. authClient wraps that token's access token as a bearer credential, while anonClient
 * carries none. Each test then calls one service object and checks either the mapped result or the
 * ResponseError subtype held in the failed Result. Payments, lost-card reports, profile edits and
 * dispute cases that one test writes go to the same server instance that later tests call.
 */
package com.welronor.onering

import com.welronor.onering.accountservicing.AccountServicing.cardActivation
import com.welronor.onering.accountservicing.AccountServicing.editProfile
import com.welronor.onering.accountservicing.AccountServicing.getActivePaymentToken
import com.welronor.onering.accountservicing.AccountServicing.getAvailablePromotions
import com.welronor.onering.accountservicing.AccountServicing.getCreditAccount
import com.welronor.onering.accountservicing.AccountServicing.getRewardsCertificate
import com.welronor.onering.accountservicing.AccountServicing.reportCardLostStolen
import com.welronor.onering.accountservicing.CardActivationRequest
import com.welronor.onering.accountservicing.CardLostStatus
import com.welronor.onering.accountservicing.CardLostStolenRequest
import com.welronor.onering.accountservicing.CertificateRequestType
import com.welronor.onering.accountservicing.EditProfileRequest
import com.welronor.onering.accountservicing.GetActivePaymentTokenRequest
import com.welronor.onering.accountservicing.GetCreditAccount
import com.welronor.onering.accountservicing.GetRewardsCertificateRequest
import com.welronor.onering.alerts.AlertRegistrationRequest
import com.welronor.onering.alerts.Alerts
import com.welronor.onering.alerts.GetAlerts
import androidx.test.core.app.ApplicationProvider
import com.welronor.onering.auth.Auth
import com.welronor.onering.auth.AuthenticateHandler
import com.welronor.onering.auth.AuthorizeRequest
import com.welronor.onering.auth.GetTokenHandler
import com.welronor.onering.auth.ReauthorizeRequest
import com.welronor.onering.auth.ReauthorizeResponse
import com.welronor.onering.auth.SyfToken
import com.welronor.onering.core.domain.Account
import com.welronor.onering.core.domain.AccountId
import com.welronor.onering.core.domain.AccountIdType
import com.welronor.onering.core.domain.Amount
import com.welronor.onering.core.domain.AutopayStatus
import com.welronor.onering.core.domain.PaymentInformation
import com.welronor.onering.core.logging.NoOpLogger
import com.welronor.onering.core.networking.ResponseError
import com.welronor.onering.core.networking.credit.CreditAnonRemoteClient
import com.welronor.onering.core.networking.credit.CreditAuthRemoteClient
import com.welronor.onering.core.networking.credit.CreditClientSettings
import com.welronor.onering.core.networking.domain.BearerToken
import com.welronor.onering.customers.Customers
import com.welronor.onering.customers.GetCustomer
import com.welronor.onering.killswitch.GetKillSwitchData
import com.welronor.onering.killswitch.KillSwitch
import com.welronor.onering.locator.CareCreditLocatorService
import com.welronor.onering.locator.GetProviderLocatorRequest
import com.welronor.onering.locator.GetProviderTraitsRequest
import com.welronor.onering.owcs.DigitalCardHelpTextResponse
import com.welronor.onering.owcs.GetMarketplaceData
import com.welronor.onering.owcs.GetOWCSDigitalCardHelpTextData
import com.welronor.onering.owcs.GetOWCSPageData
import com.welronor.onering.owcs.OWCSServices
import com.welronor.onering.payments.AddPayment
import com.welronor.onering.payments.EnrollAutopay
import com.welronor.onering.payments.GetPaymentAccounts
import com.welronor.onering.payments.Payments
import com.welronor.onering.statements.Statements
import com.welronor.onering.transactiondisputes.CancelDispute
import com.welronor.onering.transactiondisputes.CheckDisputesEligibility
import com.welronor.onering.transactiondisputes.CreateDispute
import com.welronor.onering.transactiondisputes.GetDisputeDetails
import com.welronor.onering.transactiondisputes.GetQuestionnaire
import com.welronor.onering.transactiondisputes.UploadFiles
import com.welronor.onering.transactiondisputes.TransactionDisputes
import java.io.File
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

/** The library's public calls through its own Ktor clients against the backend stand-in. */
// The stand-in serves TLS from the JDK; Robolectric's Conscrypt provider would replace the JDK's TLS classes.
@ConscryptMode(ConscryptMode.Mode.OFF)
@RunWith(RobolectricTestRunner::class)
class OneRingApiTest {
    /**
     * The server starts once before the first test and stops after the last, so every test method
     * talks to one backend and its stored state.
     */
    companion object {
        private lateinit var server: BackendServer

        @BeforeClass @JvmStatic fun start() { server = BackendServer.start() }

        @AfterClass @JvmStatic fun stop() = server.stop()
    }

    /**
     * The account used by most tests; its id and id type are passed separately into the request
     * types that take them.
     */
    private val alexHome = Account(AccountId("600100"), AccountIdType("ACCOUNT_ID"))

    /**
     * Settings are built anew for each client. The library clients go to the server's HTTPS
     * address, whereas signInCode posts its form to server.url with HttpURLConnection.
     */
    private fun settings() = CreditClientSettings(clientId = "mysynchrony", correlationId = "corr-test", hostname = server.httpsUrl)

    private fun anonClient() = CreditAnonRemoteClient(NoOpLogger, settings())

    /**
     * Only the access token of the SyfToken is used; the client is given it as a BearerToken.
     */
    private fun authClient(token: SyfToken) = CreditAuthRemoteClient(NoOpLogger, settings(), BearerToken(token.accessToken))

    /** The user's part of the sign-in page (the web view posts this form) for [scope]: the code, issued for the verifier "verifier-" + username. */
    private fun signInCode(username: String, password: String, otp: String, scope: String): String {
        // This is the PKCE S256 challenge: the URL-safe, unpadded Base64 of the SHA-256 digest of
        // the verifier. The verifier is derived from the username, so signIn can rebuild the same
        // verifier later without passing it around.
        val challenge = Base64.getUrlEncoder().withoutPadding()
            .encodeToString(MessageDigest.getInstance("SHA-256").digest(("verifier-" + username).toByteArray()))
        val redirect = "https://redirect.example/done"
        // The scope and redirect URI are URL-encoded because they hold spaces and reserved
        // characters. The challenge needs no encoding, since URL-safe Base64 without padding uses
        // only letters, digits, '-' and '_'.
        val conn = URL(server.url + "v3/oauth2/authorize?code_challenge=$challenge&scope=" + URLEncoder.encode(scope, "UTF-8") +
            "&redirect_uri=" + URLEncoder.encode(redirect, "UTF-8")).openConnection() as HttpURLConnection
        // Redirects must not be followed: the code is read from the 303 response's Location
        // header, and following it would go on to the redirect URI instead.
        conn.instanceFollowRedirects = false
        conn.requestMethod = "POST"
        conn.doOutput = true
        // use closes the output stream once the form body is written; reading responseCode then
        // completes the exchange.
        conn.outputStream.use { it.write("username=$username&password=$password&otp=$otp".toByteArray()) }
        // Any status other than 303 fails the test here, before the Location header is parsed.
        assertEquals(303, conn.responseCode)
        // Takes the text between "code=" and the next '&', so a Location ending
        // "?code=abc&state=s" yields "abc". If no '&' follows, the rest of the header is returned;
        // if "code=" is absent, substringAfter returns the whole header.
        return conn.getHeaderField("Location").substringAfter("code=").substringBefore('&')
    }

    /** An OpenID sign-in; the library then exchanges the code for its tokens. */
    private fun signIn(username: String, password: String, otp: String): SyfToken = runBlocking {
        // The scope includes openid, unlike the plain OAuth sign-in in the first test, so the
        // resulting token carries the ID token that uniqueId is read from.
        val code = signInCode(username, password, otp, "openid read write")
        // The verifier must be the same string whose digest went into the challenge in signInCode.
        // getOrThrow turns a failed exchange into a thrown exception, so callers get a SyfToken or
        // the test fails.
        Auth.authorize(anonClient(), AuthorizeRequest(code, "mysynchrony", "https://redirect.example/done", "verifier-" + username)).getOrThrow()
    }

    @Test
    fun authorizeExchangesTheCodeForTokensAndReadsTheIdToken() {
        val token = signIn("alex.rivera", "Sunny-Day-42", "4829")
        assertTrue(token.accessToken.isNotBlank())
        // uniqueId comes from the ID token, not the access token, so this checks that the ID token
        // was read.
        assertEquals("SYF-1001", token.uniqueId)
        val wrong = runBlocking {
            // A code the server never issued must come back as a failed Result holding
            // ResponseError.BadRequest rather than a thrown exception, since this call is not
            // unwrapped.
            Auth.authorize(anonClient(), AuthorizeRequest("AC-unknown", "mysynchrony", "https://redirect.example/done", "x"))
        }
        assertTrue(wrong.exceptionOrNull() is ResponseError.BadRequest)
        // a plain OAuth sign-in: GetTokenHandler's model reads the access token alone, and the token works
        val access = runBlocking { GetTokenHandler.exchangeAuthorizationCode(signInCode("alex.rivera", "Sunny-Day-42", "4829", "read write"), anonClient(), "verifier-alex.rivera") }
        val client = CreditAuthRemoteClient(NoOpLogger, settings(), BearerToken(access))
        // A real call made with that token shows the plain token is accepted.
        assertEquals(listOf("PM1001"), runBlocking { Payments.getPaymentAccounts(client, GetPaymentAccounts(alexHome.accountId, alexHome.accountIdType)) }.getOrThrow().map { it.accountId })
    }

    @Test
    fun creditAccountIsMappedFromTheSummary() = runBlocking {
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
    fun paymentIsScheduledFromAStoredPaymentAccount() = runBlocking {
        val client = authClient(signIn("alex.rivera", "Sunny-Day-42", "4829"))
        // The stored payment account listed here is the one addPayment then draws from, by its id.
        val methods = Payments.getPaymentAccounts(client, GetPaymentAccounts(alexHome.accountId, alexHome.accountIdType)).getOrThrow()
        assertEquals(listOf("PM1001"), methods.map { it.accountId })
        // The payment is dated now; the test only needs a non-blank id back.
        val paymentId = Payments.addPayment(
            client,
            AddPayment(alexHome.accountId, alexHome.accountIdType, Amount("25.00"), ZonedDateTime.now(), "PM1001"),
        ).getOrThrow()
        assertTrue(!paymentId.isNullOrBlank())
    }

    @Test
    fun autopayAmountOfMillionsKeepsItsCents() = runBlocking {
        val client = authClient(signIn("alex.rivera", "Sunny-Day-42", "4829"))
        val status = Payments.enrollAutopay(client, EnrollAutopay(alexHome.accountId, alexHome.accountIdType,
            AutopayStatus.EnrollmentDetails.PaymentOption.USER_ENTERED_AMOUNT, paymentAmount = "1234567.89", paymentAccountId = "PM1001")).getOrThrow()
        // The amount goes in as a plain decimal string and comes back with a dollar sign and
        // thousands separators, both cents digits kept: 1234567.89 becomes $1,234,567.89. The !!
        // fails the test if the status has no enrollment details.
        assertEquals("$1,234,567.89", status.enrollmentDetails!!.paymentAmount)
    }

    @Test
    fun statementsCarryTheirAmountsAndDates() = runBlocking {
        val client = authClient(signIn("alex.rivera", "Sunny-Day-42", "4829"))
        val statements = Statements.getStatements(client, alexHome).getOrThrow()
        // single throws unless exactly one statement has this date, so a duplicate or missing
        // statement also fails here.
        val november = statements.single { it.date == LocalDate.parse("2026-11-25") }
        assertEquals(Amount("980.25"), november.amount)
        // The other statement is the one flagged for a change in terms.
        assertTrue(statements.single { it.date == LocalDate.parse("2026-10-25") }.changeInTerms)
    }

    @Test
    fun disputeEligibilityFollowsTheTransaction() = runBlocking {
        val client = authClient(signIn("alex.rivera", "Sunny-Day-42", "4829"))
        // Every TransactionDisputes call in this class passes "MOBILE" as its last argument. One
        // transaction goes in, and its operation id must come back on the single result.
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
    fun customerProfileAndAlertsAreMapped() = runBlocking {
        val client = authClient(signIn("alex.rivera", "Sunny-Day-42", "4829"))
        val customer = Customers.getCustomer(client, GetCustomer(alexHome.accountId, alexHome.accountIdType)).getOrThrow()
        // single() also requires the customer to have exactly one address.
        assertEquals("Alex", customer.name.first)
        assertEquals("Springfield", customer.addresses.single().city)
        val alerts = Alerts.getAlerts(client, GetAlerts(alexHome.accountId, alexHome.accountIdType)).getOrThrow()
        // For alerts, only non-emptiness is checked.
        assertTrue(alerts.isNotEmpty())
    }

    @Test
    fun marketplaceContentIsReadFromTheKeyValues() = runBlocking {
        // No sign-in is needed: the content calls use the anonymous client.
        val data = OWCSServices.getMarketplaceData(
            anonClient(),
            GetMarketplaceData("session-1", "mysynchrony", "sensor", "1647402181376", "mysynchrony"),
        ).getOrThrow()
        // This is exact list equality, so the order of the brands matters. A null
        // productBrandMapping gives null and fails the comparison.
        assertEquals(listOf("Brightway Appliances", "Lakeside Dental Group"), data.productBrandMapping?.map { it.brandName })
    }

    @Test
    fun digitalCardHelpIsReadFromTheKeyValues() = runBlocking {
        val help = OWCSServices.getOWCSDigitalCardHelpText(anonClient(),
            GetOWCSDigitalCardHelpTextData("session-1", "mysynchrony", "sensor", "digital_card_help", "mysynchrony")).getOrThrow()
        // Data-class equality compares the whole response, so a difference in either string fails.
        assertEquals(DigitalCardHelpTextResponse(DigitalCardHelpTextResponse.DigitalCardHelpText("Your digital card",
            "Use your digital card number for online purchases.")), help)
    }

    // Error path: the 401 body arrives whole (the https connection stand-in), and the handler maps its code.

    @Test
    fun wrongPasswordIsUnauthorizedWithTheLoginFailedCode() = runBlocking {
        // runCatching is needed because authenticate throws instead of returning a Result. The
        // cast also fails the test when the call succeeds, since null cannot be cast to
        // Unauthorized.
        val refused = runCatching {
            AuthenticateHandler.authenticate(ApplicationProvider.getApplicationContext(), { "blackbox" }, anonClient(), "wrong", "alex.rivera")
        }.exceptionOrNull() as ResponseError.Unauthorized
        // The refusal carries the code read from the 401 body.
        assertEquals("LOGIN_FAILED", refused.code)
    }

    // Error path: the 422 body reaches the handler, which maps its business error code.

    @Test
    fun duplicatePaymentCarriesItsBusinessCode() = runBlocking {
        val client = authClient(signIn("alex.rivera", "Sunny-Day-42", "4829"))
        // A separate account keeps these payments apart from the first account's.
        val store = Account(AccountId("600200"), AccountIdType("ACCOUNT_ID"))
        // pay() builds a fresh request on each call, so the two payments differ only in the
        // timestamp from ZonedDateTime.now().
        fun pay() = AddPayment(store.accountId, store.accountIdType, Amount("10.00"), ZonedDateTime.now(), "PM1001")
        Payments.addPayment(client, pay()).getOrThrow()
        // The repeat comes back as a failed Result with Unprocessable. The cast fails the test if
        // the call succeeded or failed some other way.
        val duplicate = Payments.addPayment(client, pay()).exceptionOrNull() as ResponseError.Unprocessable
        assertEquals("DUPLICATE_PAYMENT", duplicate.code)
    }

    // The library's other public calls, one group each: the answer computed from the input, and a bad input refused.

    private fun <T> refused(result: Result<T>) = result.exceptionOrNull()!!

    @Test
    fun cardTokenAndPromotionCalls() = runBlocking {
        val client = authClient(signIn("alex.rivera", "Sunny-Day-42", "4829"))
        val care = Account(AccountId("600200"), AccountIdType("ACCOUNT_ID"))
        with(com.welronor.onering.accountservicing.AccountServicing) {
            // token(expiry) builds the same request with only the expiry varied.
            fun token(expiry: String) = GetActivePaymentTokenRequest("600200", "ACCOUNT_ID", "PI600200V", expiry, "wallet-1", false, false, false, "60")
            // The expiry in month/two-digit-year form yields a token whose expiry year reads as
            // four digits.
            val token = client.getActivePaymentToken(token("02/30")).getOrThrow()
            assertEquals("9012" to "2030", token.cardLast4 to token.expiry.year)
            // The same expiry written year-first must return the same token number, so both forms
            // are read as one date.
            assertEquals(token.tokenNumber, client.getActivePaymentToken(token("2030-02")).getOrThrow().tokenNumber)
            // A different expiry is refused with 422. refused applies !! to exceptionOrNull, so a
            // call that succeeds fails the test here.
            assertTrue(refused(client.getActivePaymentToken(token("01/29"))) is ResponseError.Unprocessable)
            // The flags are compared in order: the first promotion is active, the second is not.
            assertEquals(listOf(true, false), client.getAvailablePromotions(care).getOrThrow().map { it.active })
            val lost = CardLostStolenRequest(care.accountId, care.accountIdType, "PI600200A", false, CardLostStatus.LOST)
            // A successful report must return a payment instrument reference different from the
            // one reported.
            val replacement = client.reportCardLostStolen(lost).getOrThrow()
            assertTrue(replacement.paymentInstrumentReferenceId != "PI600200A" && replacement.message!!.contains("5678"))
            // Sending the same report a second time is refused with 422.
            assertTrue(refused(client.reportCardLostStolen(lost)) is ResponseError.Unprocessable)
        }
    }

    @Test
    fun cardActivationWithAWrongLastFourIsRefused() = runBlocking {
        val client = authClient(signIn("alex.rivera", "Sunny-Day-42", "4829"))
        // A last four that does not match this account's card must make activation fail with 422.
        val wrongCard = CardActivationRequest(alexHome.accountId, alexHome.accountIdType, "321", "PI600100A", cardLast4 = "9999")
        assertTrue(refused(client.cardActivation(wrongCard)) is ResponseError.Unprocessable)
    }

    @Test
    fun rewardsCertificateIsFilteredByItsNumber() = runBlocking {
        val client = authClient(signIn("alex.rivera", "Sunny-Day-42", "4829"))
        // The certificate number narrows the ALL request to that one certificate.
        val request = GetRewardsCertificateRequest(AccountId("600200"), AccountIdType("ACCOUNT_ID"), "mysynchrony", "C-66120", CertificateRequestType.ALL)
        assertEquals(listOf("C-66120"), client.getRewardsCertificate(request).getOrThrow().certificateDetails.map { it.certificateNumber })
    }

    @Test
    fun profileChangeIsStoredAndABadZipRefused() = runBlocking {
        // The second user signs in here and edits their own account.
        val client = authClient(signIn("blair.chen", "Quiet-Lake-7", "1053"))
        val blair = Account(AccountId("600300"), AccountIdType("ACCOUNT_ID"))
        fun change(zip: String) = EditProfileRequest(blair.accountId, blair.accountIdType, EditProfileRequest.Profile(null, "blair@lake.example",
            EditProfileRequest.Profile.MailingAddress("4 Pier St", null, "Portland", "OR", zip), null))
        with(com.welronor.onering.accountservicing.AccountServicing) {
            // The four-digit zip is refused before the valid change is sent, so the stored profile
            // is the valid one when read back below.
            assertTrue(refused(client.editProfile(change("9720"))) is ResponseError.Unprocessable)
            val changed = client.editProfile(change("97209")).getOrThrow()
            // The reply marks the email as changed and leaves mobilePhone null.
            assertEquals(true to null, changed.email to changed.mobilePhone)
        }
        // Reading the customer back confirms the change was stored, not only echoed.
        val customer = Customers.getCustomer(client, GetCustomer(blair.accountId, blair.accountIdType)).getOrThrow()
        assertEquals("blair@lake.example" to "Portland", customer.email to customer.addresses.single().city)
    }

    @Test
    fun disputeCaseIsOpenedAndDocumented() = runBlocking {
        val client = authClient(signIn("alex.rivera", "Sunny-Day-42", "4829"))
        val (id, type) = alexHome.accountId to alexHome.accountIdType
        // ask(t) sends one transaction, with its operation id built from t, and single() expects
        // exactly one result back.
        suspend fun ask(t: String) = TransactionDisputes.getQuestionnaire(client, GetQuestionnaire(id, type,
            listOf(GetQuestionnaire.QuestionnaireTransactionRequest(t, "op-$t", "PURCHASE", "2026-12-01", "260.25", null, null))), "MOBILE").getOrThrow().single()
        // A refused transaction comes back inside a successful response with its own status of
        // 422, not as a failed Result.
        assertEquals(422, ask("T100-01").status)
        // This transaction gets a questionnaire; its first question and that question's first
        // answer option feed the dispute below.
        val question = ask("T100-06").questionnaire!!.first()
        val answer = question.answers!!.single().answerOptions!!.first()
        // open(amount) disputes the 260.25 transaction for the given amount, answering with the
        // chosen option and its dispute reason.
        suspend fun open(amount: String) = TransactionDisputes.createDispute(client, CreateDispute(id, type, listOf(CreateDispute.DisputedTransactions("T100-06", "op-1",
            "260.25", amount, null, null, null, null, null, answer.disputeReason!!, listOf(CreateDispute.DisputedTransactions.Questionnaire(
                question.id!!, question.questionText!!, listOf(CreateDispute.DisputedTransactions.Questionnaire.Answer(answer.answerId!!, answer.answerOption!!))))))),
            "MOBILE").getOrThrow().transactions!!.single()!!
        // 300.00 exceeds the 260.25 transaction, so no dispute is created and the per-transaction
        // error carries its code; the call itself still succeeds.
        assertEquals(false to "amountInDispute.invalid", open("300.00").let { it.disputeCreated to it.error!!.code })
        // Disputing exactly the transaction amount opens the case.
        assertEquals(true, open("260.25").disputeCreated)
        // The account now has exactly one case, which supplies the case id for the uploads and the
        // cancel.
        val case = TransactionDisputes.getDisputeDetails(client, GetDisputeDetails(id, type), "MOBILE").getOrThrow().single()
        assertEquals(answer.answerOption, case.transactions!!.single().questionnaire.single().answers.single().text)
        // Both temp files are deleted when the JVM exits. The PDF has content, while the PNG is
        // left empty.
        val pdf = File.createTempFile("receipt", ".pdf").apply { writeText("%PDF-1.4"); deleteOnExit() }
        val empty = File.createTempFile("empty", ".png").apply { deleteOnExit() }
        val uploaded = TransactionDisputes.uploadFiles(client, UploadFiles(id, type, "T100-06", case.caseId, listOf(
            UploadFiles.FileAttachment("f1", pdf, "receipt.pdf", UploadFiles.FileAttachment.AttachmentType.PDF),
            UploadFiles.FileAttachment("f2", empty, "empty.png", UploadFiles.FileAttachment.AttachmentType.PNG))), "MOBILE").getOrThrow()
        // Upload results follow the order of the attachments: the non-empty file is accepted and
        // the empty one is not.
        assertEquals(listOf(true, false), uploaded.map { it.fileUploaded })
        // After cancelling, the case is read again and must report CANCELLED.
        TransactionDisputes.cancelDispute(client, CancelDispute(id, type, "T100-06", case.caseId, "Settled with the merchant"), "MOBILE").getOrThrow()
        assertEquals("CANCELLED", TransactionDisputes.getDisputeDetails(client, GetDisputeDetails(id, type), "MOBILE").getOrThrow().single().caseStatus)
    }

    @Test
    fun pushRegistrationAndProviderLocator() = runBlocking {
        // register(key) varies only the last argument; every other field is fixed.
        fun register(key: String) = AlertRegistrationRequest(3, 2, "ALRT", "device-1", "1.0", "push-1", "trk-1", "FCM", "guid-1", "REGISTER", key)
        // Registration goes through the anonymous client. The accepted key yields the
        // DEVICE_REGISTERED message code.
        assertEquals("DEVICE_REGISTERED", Alerts.registerPushAlerts(anonClient(), register("gps-client-3")).getOrThrow().message!!.code)
        // Another key is refused as a ClientError.
        assertTrue(refused(Alerts.registerPushAlerts(anonClient(), register("other"))) is ResponseError.ClientError)
        val client = authClient(signIn("alex.rivera", "Sunny-Day-42", "4829"))
        // The Dentist profession and its specialties come from the traits call, so the search uses
        // exactly what the server lists.
        val dentist = CareCreditLocatorService.getProviderTraits(client, GetProviderTraitsRequest("s", "mysynchrony", "b", true, true))
            .getOrThrow().professionsList.first { it.name == "Dentist" }
        // search(zip) keeps every other field fixed and passes only the profession's last
        // specialty.
        suspend fun search(zip: Int?) = CareCreditLocatorService.getProviderLocator(client, GetProviderLocatorRequest("s", "mysynchrony", "b", null, null, zip, 10,
            null, 1, null, dentist, dentist.specialties!!.takeLast(1), true, null))
        // One provider matches that zip.
        assertEquals(listOf("Meadow Orthodontics"), search(62704).getOrThrow().providerList!!.map { it.name })
        // Without a zip, the search is refused as BadRequest.
        assertTrue(refused(search(null)) is ResponseError.BadRequest)
    }

    @Test
    fun killSwitchPagesAndReauthorize() = runBlocking {
        // Each kill-switch call is keyed by the value in its GetKillSwitchData.
        val kill = KillSwitch.getMySynchronyKillSwitch(anonClient(), GetKillSwitchData("mysynchrony")).getOrThrow()
        assertEquals("1.0.0", kill.androidKillSwitchData!!.versions!!.single().minimumVersionNumber)
        val care = KillSwitch.getCareCreditKillSwitch(anonClient(), GetKillSwitchData("carecredit")).getOrThrow()
        assertEquals("https://play.invalid/app-one", care.androidKillSwitchData!!.versions!!.single().googlePlayUrl)
        // page(name) fetches one named page anonymously; an unknown name comes back as NotFound.
        suspend fun page(name: String) = OWCSServices.owcsGetPages(anonClient(), GetOWCSPageData("s", "mysynchrony", "b", "mysynchrony", name))
        assertEquals("more_menu", page("more_menu").getOrThrow().page!!.name)
        assertTrue(refused(page("no_such_page")) is ResponseError.NotFound)
        val token = signIn("alex.rivera", "Sunny-Day-42", "4829")
        // Reauthorizing with the ID token must answer with the Redirect case; the cast fails the
        // test for any other.
        val again = Auth.reauthorize(anonClient(), ReauthorizeRequest(token.idToken)).getOrThrow() as ReauthorizeResponse.Redirect
        // The redirect's code exchanges for a token of the same user, shown by the same uniqueId
        // as the first sign-in.
        assertEquals("SYF-1001", Auth.authorize(anonClient(), AuthorizeRequest(again.code, "mysynchrony", "https://redirect.example", "x")).getOrThrow().uniqueId)
    }
}
