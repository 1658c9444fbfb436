/*
 * Drives the backend server over real HTTP from JUnit, with no Android code involved, covering
 * sign-in, payments, credit-limit rules, statements and data-driven flags. Each test gets its own
 * server loaded fresh from the data file, and every request goes through the private call helper.
 * The signIn helper runs the web PKCE flow and returns a bearer token for later calls. One test
 * also walks the identity API step by step, because later steps need the session header and the
 * stored code from earlier ones.
 */
package stubs.backend

import com.google.gson.JsonElement
import com.google.gson.JsonParser
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.security.MessageDigest
import java.time.LocalDate
import java.time.ZoneId
import java.util.Base64
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class BackendServerTest {
    /**
     * JUnit makes a new instance for each test method, so each test starts its own server on fresh
     * ports with freshly loaded data; payments or kill-switch edits made in one test never reach
     * another.
     */
    private val server = BackendServer.start()

    @After
    fun tearDown() = server.stop()

    /**
     * Holds a finished response; json is parsed again on each access and throws if text is not
     * JSON, so read it only on routes that return JSON.
     */
    private class Res(val status: Int, val headers: Map<String?, List<String>>, val text: String) {
        val json: JsonElement get() = JsonParser.parseString(text)
    }

    /**
     * Without a body the request is sent with no Content-Type; with a body, type sets it unless
     * headers overrides it, since headers are applied first but Content-Type is set after them.
     */
    private fun call(method: String, path: String, body: String? = null, token: String? = null,
                     type: String = "application/json", headers: Map<String, String> = emptyMap(), base: String = server.url): Res {
        val conn = URL(base + path).openConnection() as HttpURLConnection
        // Redirects are not followed, so the 303 from the sign-in page stays visible along with
        // its Location header.
        conn.instanceFollowRedirects = false
        conn.requestMethod = method
        token?.let { conn.setRequestProperty("Authorization", "Bearer $it") }
        headers.forEach { (k, v) -> conn.setRequestProperty(k, v) }
        if (body != null) {
            conn.doOutput = true
            conn.setRequestProperty("Content-Type", type)
            conn.outputStream.use { it.write(body.toByteArray()) }
        }
        val status = conn.responseCode
        // HttpURLConnection throws when inputStream is read on a status of 400 or more, so the
        // error stream is read instead; a null stream becomes empty text.
        val stream = if (status >= 400) conn.errorStream else conn.inputStream
        return Res(status, conn.headerFields, stream?.readBytes()?.toString(Charsets.UTF_8).orEmpty())
    }

    private companion object {
        const val VERIFIER = "verifier-0123456789-abcdefghij"
        /**
         * PKCE S256 pair: the challenge is the unpadded Base64url SHA-256 of VERIFIER, so any
         * exchange that sends VERIFIER matches a challenge given earlier.
         */
        val CHALLENGE: String = Base64.getUrlEncoder().withoutPadding().encodeToString(MessageDigest.getInstance("SHA-256").digest(VERIFIER.toByteArray()))
    }

    private fun enc(v: String) = URLEncoder.encode(v, "UTF-8")

    /** Signs in through the sign-in page and the token exchange (PKCE), as the app's web sign-in does. */
    private fun signIn(user: String, password: String, otp: String): String {
        val query = "v3/oauth2/authorize?code_challenge=$CHALLENGE&response_type=code&client_id=app&redirect_uri=${enc("https://redirect.example/cb")}&state=s1"
        val page = call("POST", query, "username=$user&password=$password&otp=$otp", type = "application/x-www-form-urlencoded")
        assertEquals(303, page.status)
        val location = page.headers["Location"]!!.single()
        assertTrue(location, location.startsWith("https://redirect.example/cb?code="))
        val code = location.substringAfter("code=").substringBefore("&")
        val tokens = call("POST", "v3/oauth2/token", "grant_type=authorization_code&code=$code&code_verifier=$VERIFIER&client_id=app",
            type = "application/x-www-form-urlencoded").json.asJsonObject
        return tokens["access_token"].asString
    }

    @Test
    fun signInChecksPasswordAndCodeAndTokenGuardsAccounts() {
        val form = "application/x-www-form-urlencoded"
        // A wrong password and a wrong code both come back as page text, not as an error status,
        // so the body text is what gets checked.
        assertTrue(call("POST", "v3/oauth2/authorize", "username=alex.rivera&password=wrong&otp=4829", type = form).text.contains("incorrect"))
        assertTrue(call("POST", "v3/oauth2/authorize", "username=alex.rivera&password=Sunny-Day-42&otp=000000", type = form).text.contains("code is incorrect"))
        assertEquals(401, call("GET", "v2/credit/accounts").status)
        val token = signIn("alex.rivera", "Sunny-Day-42", "4829")
        val accounts = call("GET", "v2/credit/accounts", token = token).json.asJsonObject["accounts"].asJsonArray
        // The order 600100, 600200, 600500 is checked as well as which accounts are listed, and
        // 600300 is left out, which is why it gives 404 below.
        assertEquals(listOf("600100", "600200", "600500"), accounts.map { it.asJsonObject["info"].asJsonObject["cipher.accountId"].asString })
        // another user's account is not reachable with this token
        assertEquals(404, call("GET", "v2/credit/accounts/summary?cipher.accountId=600300", token = token).status)
        // the identity API (both clients): password, then the stored code, then a sign-in code for the SDK token
        val body = """{"userInfo":{"userId":"alex.rivera","password":"Sunny-Day-42"},"auth":{"codeChallenge":"$CHALLENGE"},"deviceInfo":{"blackBox":"dev1"}}"""
        val auth = call("POST", "v1/identity/authenticate", body)
        assertEquals("authenticate.mfa-required", auth.json.asJsonObject["code"].asString)
        // Header names are matched ignoring case because the session id is looked up among
        // whatever keys headerFields returns.
        val sid = auth.headers.entries.single { it.key.equals("X-SYF-Auth-Session-Id", ignoreCase = true) }.value.single()
        val h = mapOf("X-SYF-Auth-Session-Id" to sid)
        // Authorizing before the code is validated is refused; only after validate, with
        // deviceRegister true, does authorize return a code.
        assertTrue(call("POST", "v1/identity/authorize", "{}", headers = h).text.contains("invalid.authorization"))
        assertEquals(200, call("POST", "v1/identity/otp-initiate", """{"deliveryMethod":"Text","phoneNumber":"2277"}""", headers = h).status)
        assertTrue(call("POST", "v1/identity/otp-validate", """{"code":"111111"}""", headers = h).text.contains("otp-validation.incorrect.code"))
        assertEquals(200, call("POST", "v1/identity/otp-validate", """{"code":"4829","deviceRegister":true}""", headers = h).status)
        // The code is tied to the challenge sent to authenticate, so the exchange must send the
        // same VERIFIER.
        val code = call("POST", "v1/identity/authorize", "{}", headers = h).json.asJsonObject["code"].asString
        val sdk = call("POST", "v1/oauth2/token", "grant_type=authorization_code&code=$code&code_verifier=$VERIFIER",
            type = "application/x-www-form-urlencoded").json.asJsonObject
        val summary = call("GET", "v1/credit/accounts/summary?cipher.accountId=600200", token = sdk["access_token"].asString).json.asJsonObject
        assertEquals("7700.00", summary["credit"].asJsonObject["availableCredit"].asString)
        // the registered device signs in without a code next time; a wrong password is refused
        assertEquals("authenticate.login.success", call("POST", "v1/identity/authenticate", body).json.asJsonObject["code"].asString)
        // The device registered above skips MFA, but the password is still checked: a wrong one
        // gives 401.
        assertEquals(401, call("POST", "v1/identity/authenticate", body.replace("Sunny-Day-42", "nope")).status)
    }

    @Test
    fun paymentLowersBalanceShowsInActivityAndCancelRestores() {
        val token = signIn("alex.rivera", "Sunny-Day-42", "4829")
        fun summary() = call("GET", "v2/credit/accounts/summary?cipher.accountId=600100&accountIdType=ACCOUNT_ID", token = token).json.asJsonObject
        // Worked numbers: balance 1240.50 minus 100.00 gives 1140.50; available 3859.50 plus
        // 1140.50 gives 5000.00, and the minimum due of 35.00 drops to 0.00.
        assertEquals("1240.50", summary()["credit"].asJsonObject["currentBalance"].asString)
        // The payment date is taken in the America/New_York zone, not the machine's default zone.
        val today = LocalDate.now(ZoneId.of("America/New_York"))
        val pay = """{"cipher.accountId":"600100","accountIdType":"ACCOUNT_ID","amount":"100.00","date":"$today","paymentMethod":{"id":"PM1001"}}"""
        val paymentId = call("POST", "v1/credit/billing/payments", pay, token).json.asJsonObject["paymentId"].asString
        val after = summary()
        assertEquals("1140.50", after["credit"].asJsonObject["currentBalance"].asString)
        assertEquals("3859.50", after["credit"].asJsonObject["availableCredit"].asString)
        assertEquals("0.00", after["billing"].asJsonObject["totalMinimumPaymentDue"].asString)
        val activity = call("GET", "v1/credit/accounts/activity?cipher.accountId=600100&cursor=0&transactionCycleType=RECENT", token = token).json.asJsonObject
        val payment = activity["activity"].asJsonArray.map { it.asJsonObject }.single { it["type"].asString == "PAYMENT" }
        assertEquals("-100.00", payment["amount"].asString)
        // The activity entry is tied back to this payment by finding its paymentId in the
        // serialized identifiers.
        assertTrue(payment["identifiers"].toString().contains(paymentId))
        // a second payment the same day is a duplicate
        assertEquals(422, call("POST", "v1/credit/billing/payments", pay, token).status)
        // Cancelling returns 204 with no body and undoes both effects: the balance goes back to
        // 1240.50 and the minimum due to 35.00.
        assertEquals(204, call("DELETE", "v1/credit/billing/payments/$paymentId?cipher.accountId=600100", token = token).status)
        assertEquals("1240.50", summary()["credit"].asJsonObject["currentBalance"].asString)
        assertEquals("35.00", summary()["billing"].asJsonObject["totalMinimumPaymentDue"].asString)
    }

    @Test
    fun creditLimitRuleStatementPdfAndFlagsFromData() {
        val token = signIn("alex.rivera", "Sunny-Day-42", "4829")
        fun cli(limit: Int, income: Int) = call("POST", "v1/credit/accounts/management/credit-limit-increase",
            """{"cipher.accountId":"600100","accountIdType":"ACCOUNT_ID","requestedLimit":$limit,"income":$income}""", token)
        // With income 72000, half is 36000 and 30% is 21600: 40000 is over half and is declined,
        // 30000 falls between them and is cut to 21600.00, and 5020 is under 50 above the current
        // limit.
        assertTrue(cli(5020, 72000).text.contains("600001"))       // under $50 above the current limit
        assertTrue(cli(40000, 72000).text.contains("600020"))      // above half the income: declined
        val partial = cli(30000, 72000).json.asJsonObject          // between 30% and 50%: partly approved
        assertEquals("21600.00", partial["creditLimit"].asString)
        assertFalse(partial["fullApproval"].asBoolean)
        // the SDK's form of the same rule: a past-due account is referred
        val blair = signIn("blair.chen", "Quiet-Lake-7", "1053")
        val referred = call("POST", "paysol/CreditLineIncrease/api/rest/v1_0/creditlineincrease",
            """{"accountAlias":"600300","requestedIncrease":"3000","annualNetIncome":"90000","multiplyNeeded":false}""", blair).json.asJsonObject
        assertEquals("R", referred["final_decision"].asString)
        val pdf = call("POST", "v1/credit/accounts/statements/2026-10-25", "cipher.accountId=600100&accountIdType=ACCOUNT_ID",
            token, type = "application/x-www-form-urlencoded")
        // The PDF is read as UTF-8 text, which is enough to find its header, a merchant name and
        // the trailing %%EOF marker.
        assertTrue(pdf.text.startsWith("%PDF-1.4") && pdf.text.contains("BRIGHTWAY APPLIANCES") && pdf.text.trimEnd().endsWith("%%EOF"))
        // kill switch and downtime answer from the data, so a test can change them
        val ks = server.data.getAsJsonObject("killSwitch").getAsJsonObject("app-two").getAsJsonArray("versions")[0].asJsonObject
        ks.addProperty("minimum_version_code", 999)
        // The https base works because start installs the server's own certificate as the JVM
        // default trust store and SSL socket factory.
        val answer = call("GET", "killswitch/app-two.json", base = server.httpsUrl).json.asJsonObject
        assertEquals(999, answer["android"].asJsonObject["versions"].asJsonArray[0].asJsonObject["minimum_version_code"].asInt)
    }
}
