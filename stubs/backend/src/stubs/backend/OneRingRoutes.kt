// Backend stand-in: the endpoints the onering Ktor clients call (sign-in, accounts, activity, payments, statements, alerts, content).
package stubs.backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.math.BigDecimal
import java.security.MessageDigest
import java.time.LocalDate
import java.time.ZoneId
import java.util.Base64

/**
 * Answers the onering endpoints from the JSON data held by BackendServer, changing users,
 * accounts, transactions and statements in place so that later requests see each write.
 * Short-lived grants live in s.sessions under generated ids, each tagged with a kind (auth, code,
 * id, session, pal, browser, statement), while s.tokens maps an access token to a username.
 * Sign-in begins with authenticate, which opens an auth session and says whether a one-time code
 * is needed; otp-initiate and then otp-validate mark that session verified. Authorize turns a
 * verified session, an id-token hint, a persistent-login id, a pre-authenticated link or a browser
 * cookie into a one-time code, and the token endpoint removes that code, checks its PKCE challenge
 * and issues tokens. Dates come from today() in a fixed New York zone, and the payment, due-date,
 * activity and statement rules compare values derived from it, either as ISO date strings or as
 * LocalDate.
 */
object OneRingRoutes {
    private val zone: ZoneId = ZoneId.of("America/New_York")
    fun today(): LocalDate = LocalDate.now(zone)

    fun install(s: BackendServer) {
        signIn(s)
        accounts(s)
        activity(s)
        payments(s)
        statements(s)
        services(s)
        content(s)
    }

    // ---------------------------------------------------------------- sign-in

    /** Checks username and password against the data file; null when they don't match. */
    fun checkUser(s: BackendServer, username: String?, password: String?): JsonObject? =
        username?.let { s.user(it) }?.takeIf { it.str("password") == password }

    /** The device a fraud-service blackbox names: its device data, less the time it was collected (its last field). */
    fun device(blackBox: String?) =
        blackBox?.let { b -> runCatching { String(Base64.getDecoder().decode(b)).substringBeforeLast(';', b) }.getOrDefault(b) }

    /** A sign-in code for [user] and the [scope] it was asked for, exchanged once at the token endpoint. */
    fun issueCode(s: BackendServer, user: JsonObject, challenge: String?, redirectUri: String?, scope: String? = null): String {
        val code = s.newId("AC")
        s.sessions[code] = JsonObject().apply {
            addProperty("kind", "code"); addProperty("user", user.str("username"))
            addProperty("challenge", challenge); addProperty("redirectUri", redirectUri); addProperty("scope", scope)
        }
        return code
    }

    /** An unsigned JWT-shaped id token carrying sub and identity_type. */
    private fun idToken(s: BackendServer, user: JsonObject): String {
        val enc = Base64.getUrlEncoder().withoutPadding()
        val claims = BackendServer.gson.toJson(mapOf("sub" to user.str("syfId"), "identity_type" to "CONSUMER",
            "name" to user.str("username"), "jti" to s.newId("")))
        // The header names alg none and the third part is the fixed text "x", so the token carries
        // no signature that anything checks. An unsecured JWT with alg none has an empty third
        // part instead.
        return enc.encodeToString("{\"alg\":\"none\"}".toByteArray()) + "." + enc.encodeToString(claims.toByteArray()) + ".x"
    }

    /** Access token, id token and sign-in session for [user]. */
    fun issueTokens(s: BackendServer, user: JsonObject): Map<String, Any?> {
        val access = s.newId("AT")
        val id = idToken(s, user)
        val session = s.newId("SS")
        s.tokens[access] = user.str("username")!!
        s.sessions[id] = JsonObject().apply { addProperty("kind", "id"); addProperty("user", user.str("username")) }
        s.sessions[session] = JsonObject().apply { addProperty("kind", "session"); addProperty("user", user.str("username")) }
        val result = mutableMapOf<String, Any?>("access_token" to access, "id_token" to id, "session_id" to session)
        user.str("persistentLoginId")?.let { result["persistentLoginId"] = it }
        return result
    }

    /** PKCE: the verifier's SHA-256 (base64url or hex) must be the challenge the sign-in began with. */
    fun checkVerifier(code: JsonObject, verifier: String?) {
        // A code issued without a challenge skips the check entirely. PKCE's S256 method defines
        // only the base64url form without padding. This stub also accepts the digest as hex in
        // either case or as standard base64, and it ignores '=' padding at the end of the
        // challenge.
        val challenge = code.str("challenge") ?: return
        val digest = MessageDigest.getInstance("SHA-256").digest(verifier.orEmpty().toByteArray())
        val forms = listOf(Base64.getUrlEncoder().withoutPadding().encodeToString(digest), digest.joinToString("") { "%02x".format(it) },
            Base64.getEncoder().withoutPadding().encodeToString(digest))
        if (challenge.trimEnd('=') !in forms && !challenge.equals(forms[1], ignoreCase = true)) throw Fail(400, error("invalid_grant", "code_verifier"))
    }

    /** The sign-in session named by X-SYF-Auth-Session-Id; 422 with [code] when there is none. */
    fun authSession(s: BackendServer, c: Call, code: String): JsonObject =
        c.header("X-SYF-Auth-Session-Id")?.let { s.sessions[it] }?.takeIf { it.str("kind") == "auth" } ?: unprocessable(code)

    private fun redirect(target: String, code: String, state: String?): Reply {
        val sep = if ('?' in target) "&" else "?"
        val location = target + sep + "code=" + code + (state?.let { "&state=" + java.net.URLEncoder.encode(it, "UTF-8") } ?: "")
        return Reply(303, headers = mapOf("Location" to location))
    }

    private fun loginPage(c: Call, message: String): Reply {
        val action = c.path + (c.ex.requestURI.rawQuery?.let { "?$it" } ?: "")
        val html = """<!DOCTYPE html><html><body><h1>Sign in</h1><p id="message">$message</p>
            |<form method="post" action="$action"><input name="username" value="${c.param("username") ?: ""}"/>
            |<input name="password" type="password"/><input name="otp"/><button type="submit">Sign in</button></form></body></html>""".trimMargin()
        return Reply(200, html.toByteArray(), "text/html; charset=utf-8")
    }

    private fun signIn(s: BackendServer) {
        s.route("POST", "v1/identity/authenticate") { c ->
            val info = c.json.obj("userInfo")
            // Both clients read the code: one at the top level, the other from businessErrors.
            fun refuse(code: String): Nothing = throw Fail(401, mapOf("code" to code, "businessErrors" to listOf(mapOf("code" to code))))
            val user = checkUser(s, info.str("userId"), info.str("password")) ?: refuse("authenticate.login.failed")
            if (user.bool("locked")) refuse("authenticate.account.locked")
            val blackBox = c.json.obj("deviceInfo").str("blackBox")
            val device = device(blackBox)
            // The device-risk signals of the latest sign-in attempt, kept with the user.
            user.add("lastSignIn", JsonObject().apply { addProperty("blackBox", blackBox); addProperty("sensorData", c.header("X-SYF-Sensor-Data")) })
            // A code is needed unless the user has none set up or this device was registered with a code before.
            val mfa = user.get("mfaRequired")?.asBoolean != false && user.arr("trustedDevices").none { it.asString == device }
            val sid = s.newId("AS")
            s.sessions[sid] = JsonObject().apply {
                addProperty("kind", "auth"); addProperty("user", user.str("username")); addProperty("device", device)
                addProperty("challenge", c.json.obj("auth").str("codeChallenge")); addProperty("verified", !mfa)
            }
            Reply(200, BackendServer.gson.toJson(mapOf("code" to if (mfa) "authenticate.mfa-required" else "authenticate.login.success")).toByteArray(),
                headers = mapOf("X-SYF-Auth-Session-Id" to sid))
        }
        s.route("GET", "v1/identity/mfa-methods") { c ->
            val user = s.user(authSession(s, c, "mfa-softener.not-found").str("user")!!)!!
            // A user with a phone gets a code; one without answers the SSN check ("softener"), if the SSN is on file.
            val phone = user.str("phone")
            when {
                phone != null -> listOf(mapOf("method" to listOf("OTP"), "phone" to mapOf("phoneNumber" to phone.takeLast(4), "phoneLineType" to "MOBILE")))
                user.str("ssn") != null -> listOf(mapOf("method" to listOf("OTP_SOFTENER")))
                else -> unprocessable("mfa-softener.not-found")
            }
        }
        s.route("POST", "v1/identity/otp-initiate") { c ->
            val session = authSession(s, c, "otp-initiate.session.expired")
            val user = s.user(session.str("user")!!)!!
            if (c.bodyString("deliveryMethod") !in listOf("Call", "Text")) unprocessable("otp-initiate.incorrect.delivery.method")
            // The stand-in sends no real code: the one stored for the user is the code to enter.
            if (c.bodyString("phoneNumber")?.takeLast(4) != user.str("phone")?.takeLast(4)) unprocessable("otp-initiate.incorrect.method")
            session.addProperty("otpSent", true)
            mapOf("status" to "SUCCESS", "code" to "cctr.otp.initiated")
        }
        s.route("POST", "v1/identity/otp-validate") { c ->
            val session = authSession(s, c, "otp-validation.invalid.sessionid")
            if (!session.bool("otpSent")) unprocessable("otp-validation.invalid.sessionid")
            val user = s.user(session.str("user")!!)!!
            if (c.bodyString("code") != user.str("otp")) unprocessable("otp-validation.incorrect.code")
            session.addProperty("verified", true)
            if (c.json.get("deviceRegister")?.asBoolean == true) session.str("device")?.let { user.arr("trustedDevices").add(it) }
            mapOf("status" to "SUCCESS")
        }
        // The sign-in page: GET shows the form (or answers a silent re-sign-in), POST checks it and redirects with a code.
        s.route("GET", "v3/oauth2/authorize") { c ->
            val hint = c.header("id_token_hint") ?: c.param("id_token_hint")
            // an id token, or a returning user's persistent-login id (what the app keeps after biometric enrolment)
            val hinted = hint?.let { s.sessions[it] }?.takeIf { it.str("kind") == "id" }
                ?: hint?.let { h -> s.data.arr("users").objects().firstOrNull { it.str("persistentLoginId") == h } }?.let { u ->
                    JsonObject().apply { addProperty("user", u.str("username")) } }
            val verified = c.header("X-SYF-Auth-Session-Id")?.let { s.sessions[it] }?.takeIf { it.bool("verified") }
            val pal = c.param("pal")?.let { s.sessions.remove(it) }?.takeIf {
                it.str("kind") == "pal" && java.time.OffsetDateTime.parse(it.str("expires")).isAfter(java.time.OffsetDateTime.now(zone))
            }
            // the link itself carries no client: it signs the browser in and sends it to the site's re-authentication page,
            // where the app loads its own authorize request, answered for the signed-in browser
            if (pal != null && c.param("redirect_uri") == null) {
                val browser = s.newId("BS").also { s.sessions[it] = JsonObject().apply { addProperty("kind", "browser"); addProperty("user", pal.str("user")) } }
                return@route Reply(303, headers = mapOf("Location" to "https://qa.auth.example/accounts/?client=universal&prompt=reauth&ui_locales=en",
                    "Set-Cookie" to "browser=$browser"))
            }
            val browser = c.header("Cookie")?.substringAfter("browser=", "")?.substringBefore(';')?.let { s.sessions[it] }?.takeIf { it.str("kind") == "browser" }
            val who = (hinted ?: verified ?: pal ?: browser)?.let { s.user(it.str("user")!!) }
            if (who != null) {
                val target = c.param("redirect_uri") ?: who.str("redirectUri") ?: "https://redirect.example"
                // a code asked for on an id token renews that OpenID sign-in
                val scope = c.param("scope") ?: "openid".takeIf { hinted?.str("kind") == "id" }
                redirect(target, issueCode(s, who, c.param("code_challenge") ?: verified?.str("challenge"), target, scope), c.param("state"))
            } else {
                loginPage(c, "Enter your username, password and the code we sent you.")
            }
        }
        s.route("POST", "v3/oauth2/authorize") { c ->
            // a brand's re-authentication posts its id token in place of the form
            val hinted = c.param("id_token_hint")?.let { s.sessions[it] }?.takeIf { it.str("kind") == "id" }?.let { s.user(it.str("user")!!) }
            val user = hinted ?: checkUser(s, c.param("username"), c.param("password"))
            when {
                user == null -> loginPage(c, "The username or password is incorrect.")
                hinted == null && c.param("otp").isNullOrEmpty() -> loginPage(c, "Enter the code we sent to the phone ending in ${user.str("phone")?.takeLast(4)}.")
                hinted == null && c.param("otp") != user.str("otp") -> loginPage(c, "The code is incorrect.")
                else -> {
                    val target = c.param("redirect_uri") ?: "https://redirect.example"
                    redirect(target, issueCode(s, user, c.param("code_challenge"), target, c.param("scope") ?: "openid".takeIf { hinted != null }), c.param("state"))
                }
            }
        }
        s.route("POST", "v3/oauth2/token") { c ->
            if (c.param("grant_type") != "authorization_code") throw Fail(400, error("unsupported_grant_type"))
            val code = c.param("code")?.let { s.sessions.remove(it) }?.takeIf { it.str("kind") == "code" }
                ?: throw Fail(400, error("invalid_grant"))
            checkVerifier(code, c.param("code_verifier"))
            // The code's stored redirectUri is never compared with a redirect_uri sent to this
            // endpoint. OAuth 2.0 requires that comparison when the authorization request carried
            // a redirect_uri.
            val user = s.user(code.str("user")!!)!!
            // the id token (and sign-in session) only for an OpenID authorization or a client registered for one
            val client = s.data.arr("oauthClients").objects().firstOrNull { it.str("clientId") == c.param("client_id") }
            if ("openid" in code.str("scope").orEmpty().split(' ') || client?.bool("idToken") == true) issueTokens(s, user)
            else mapOf("access_token" to s.newId("AT").also { s.tokens[it] = user.str("username")!! })
        }
        s.route("POST", "v1/universal-identity/persistent-login-enrollment") { c ->
            val user = c.user()
            val id = user.str("persistentLoginId") ?: s.newId("PL").also { user.addProperty("persistentLoginId", it) }
            mapOf("persistentLoginId" to id)
        }
        // A pre-authenticated link: opening it signs the holder of the legacy token in once, within ten minutes.
        s.route("POST", "v1/universal-identity/pal") { c ->
            val user = c.user()
            val pal = s.newId("PAL")
            val expires = java.time.OffsetDateTime.now(zone).plusMinutes(10)
            s.sessions[pal] = JsonObject().apply {
                addProperty("kind", "pal"); addProperty("user", user.str("username")); addProperty("expires", expires.toString())
                addProperty("flowId", c.bodyString("flowId"))
            }
            mapOf("link" to s.url + "v3/oauth2/authorize?pal=" + pal, "expires" to expires.toString())
        }
        s.route("GET", "v3/oauth2/logout") { c ->
            val token = c.header("Authorization")?.removePrefix("Bearer ")?.trim()
            if (token == null || s.tokens.remove(token) == null) throw Fail(401, error("token.invalid"))
            c.param("post_logout_redirect_uri")?.let { Reply(302, headers = mapOf("Location" to it)) } ?: Reply(200)
        }
        s.route("POST", "v3/oauth2/revoke") { c ->
            val token = c.param("token").orEmpty()
            val removed = s.tokens.remove(token) != null || s.sessions.remove(token) != null
            mapOf("code" to if (removed) "revoke.success" else "revoke.unknown-token",
                "message" to if (removed) "Token revoked" else "Token was not active",
                "trackingId" to (c.header("X-SYF-Request-TrackingId") ?: s.newId("TR")), "transient" to false)
        }
        s.route("GET", "v1/credit/accounts/experience/clients") { _ ->
            mapOf("clients" to s.data.arr("brands").objects().map {
                mapOf("clientId" to it.str("clientId"), "name" to it.str("name"), "logo" to it.str("logo"),
                    "supported" to it.bool("supported"), "callbackURL" to it.str("callbackURL"), "registrationURL" to it.str("registrationURL"))
            })
        }
    }

    // ---------------------------------------------------------------- accounts

    fun nextDueDate(acct: JsonObject): LocalDate {
        val day = acct.get("dueDay")?.asInt ?: 1
        val now = today()
        val thisMonth = now.withDayOfMonth(minOf(day, now.lengthOfMonth()))
        return if (thisMonth.isAfter(now)) thisMonth else now.plusMonths(1).let { it.withDayOfMonth(minOf(day, it.lengthOfMonth())) }
    }

    fun available(acct: JsonObject): BigDecimal = (acct.money("creditLimit") - acct.money("balance")).max(BigDecimal.ZERO)

    private fun holder(s: BackendServer, acct: JsonObject): JsonObject = s.user(acct.str("owner")!!)!!

    private fun accounts(s: BackendServer) {
        s.route("GET", "v2/credit/accounts") { c ->
            val user = c.user()
            val only = c.param("cipher.accountId")
            mapOf("electronicConsent" to user.bool("electronicConsent"), "syfId" to user.str("syfId"),
                "accounts" to user.arr("accounts").map { s.account(it.asString)!! }.filter { only == null || it.str("id") == only }.map {
                    mapOf("info" to mapOf("cipher.accountId" to it.str("id"), "accountIdType" to it.str("idType"),
                        "accountLast4" to it.str("last4"), "upgradeStatus" to it.str("upgradeStatus"), "nickName" to it.str("nickname")),
                        "product" to mapOf("displayName" to it.str("displayName"), "lineOfBusiness" to it.str("lineOfBusiness")),
                        "registration" to mapOf("registered" to it.bool("registered"),
                            "eligibleForAutoRegistration" to (!it.bool("registered") && it.get("autoRegistration")?.asBoolean != false),
                            "transferable" to false, "registeredByVirtueOf" to if (it.bool("registered")) "USER" else "NONE"),
                        "servicing" to mapOf("allowable" to it.bool("allowable")))
                })
        }
        s.route("POST", "v1/credit/profiles/account-associations/sync") { c ->
            val user = c.user()
            val requests = runCatching { com.google.gson.JsonParser.parseString(c.body).asJsonArray }.getOrElse { throw Fail(400, error("request.invalid")) }
            requests.objects().map { r ->
                val id = r.str("targetAccountId")
                val acct = id?.takeIf { i -> user.arr("accounts").any { it.asString == i } }?.let { s.account(it) }
                acct?.addProperty("registered", true)
                mapOf("code" to if (acct != null) "registration.success" else "registration.failed",
                    "message" to if (acct != null) "Account registered" else "Account not found",
                    "status" to if (acct != null) "200" else "500", "enterpriseAccountId" to (id ?: ""))
            }
        }
        s.route("GET", "v2/credit/accounts/summary") { c ->
            val a = c.account()
            val min = a.money("minimumDue")
            val pastDue = a.money("pastDueAmount") > BigDecimal.ZERO
            val autopay = a.obj("autopay")
            mapOf(
                "accountInfo" to mapOf("accountLast4" to a.str("last4"), "cardActivationRequired" to a.bool("cardActivationRequired"),
                    "upgradeStatus" to a.str("upgradeStatus"), "nickName" to a.str("nickname"),
                    "multiplePresentationInstruments" to (a.arr("instruments").size() > 1)),
                "billing" to mapOf("autopayEnrollment" to autopay.bool("enrolled"), "daysDelinquent" to (a.get("daysDelinquent")?.asInt ?: 0),
                    "nextPaymentDate" to (if (min > BigDecimal.ZERO) nextDueDate(a).toString() else null), "pastDue" to pastDue,
                    "pastDueAmount" to fmt(a.money("pastDueAmount")), "statementBalance" to fmt(a.money("statementBalance")),
                    "statementEnrollment" to a.str("statementEnrollment"), "totalMinimumPaymentDue" to fmt(min),
                    "lastPaymentAmount" to a.str("lastPaymentAmount"), "lastPaymentDate" to a.str("lastPaymentDate")),
                "card" to mapOf("cardArtURL" to a.str("cardArtURL"), "cardType" to a.str("cardType")),
                "conditions" to plain(a.arr("conditions")),
                "credit" to mapOf("availableCredit" to fmt(available(a)), "creditLimit" to fmt(a.money("creditLimit")),
                    "currentBalance" to fmt(a.money("balance"))),
                "profile" to mapOf("cipher.firstName" to holder(s, a).str("firstName")),
                "product" to mapOf("displayName" to a.str("displayName"), "clientId" to a.str("clientId"),
                    "lineOfBusiness" to a.str("lineOfBusiness"), "type" to a.str("productType"), "portfolio" to a.str("portfolio")),
                "servicing" to mapOf("allowable" to a.bool("allowable")),
                "enrollments" to plain(a.arr("enrollments")),
                "installment" to plain(a.get("installment")),
            )
        }
        s.route("GET", "v1/credit/accounts/profile") { c ->
            val a = c.account()
            val u = holder(s, a)
            val addr = u.obj("address")
            mapOf("profile" to mapOf("cipher.firstName" to u.str("firstName"), "cipher.lastName" to u.str("lastName"),
                "cipher.annualIncomeLastUpdated" to u.str("incomeUpdated"), "cipher.annualNetIncome" to u.str("income"),
                "cipher.email" to u.str("email"),
                "mailingAddress" to mapOf("cipher.addressLine1" to addr.str("line1"), "cipher.addressLine2" to addr.str("line2"),
                    "cipher.city" to addr.str("city"), "cipher.state" to addr.str("state"), "cipher.zipCode" to addr.str("zip")),
                "phone" to listOf(mapOf("cipher.contactNumber" to u.str("phone"), "contactType" to "MOBILE"))),
                "eligibility" to !a.arr("conditions").any { it.asString.startsWith("CLOSED") })
        }
        s.route("GET", "v1/utility/account-management/product/features") { c ->
            val a = c.account()
            val open = a.arr("conditions").none { it.asString.startsWith("CLOSED") || it.asString == "CHARGED_OFF" }
            val hasRewards = a.obj("rewards").arr("balance").size() > 0
            val dual = a.str("productType") == "DUAL_CARD"
            mapOf("paperFeeApplicable" to (a.str("statementEnrollment") == "PAPER" && a.bool("paperFee")),
                "accessToStatements" to (a.arr("statements").size() > 0),
                "rewardDetails" to mapOf("accessToRewards" to hasRewards, "accessToRewardsMfe" to hasRewards),
                "accessToPromotions" to open, "accessToSpendManagement" to open,
                "accessToChangeDueDate" to (open && a.money("pastDueAmount").signum() == 0),
                "accessToCreditBalanceRefund" to (a.money("balance").signum() < 0), "accessToManageAuthUser" to open,
                "walletDetails" to mapOf("accessToSyf" to open, "accessToApple" to false, "accessToGoogle" to (open && dual),
                    "accessToSamsung" to false, "accessToVirtualCard" to (open && dual)),
                "accessToFreeze" to (open && a.arr("instruments").size() > 0))
        }
        s.route("POST", "v1/credit/accounts/mismatch/addMissingAccount") { c ->
            val user = c.user()
            val number = c.bodyString("cipher.accountNumber")
            val target = s.data.arr("accounts").objects().firstOrNull { it.str("number") == number } ?: unprocessable("600004")
            if (user.arr("accounts").any { it.asString == target.str("id") }) unprocessable("600011")
            val owner = holder(s, target)
            if (owner.str("ssn") != c.bodyString("cipher.ssn") || owner.str("dob") != c.bodyString("cipher.dateOfBirth")) unprocessable("600003")
            if (owner.str("syfId") != user.str("syfId")) unprocessable("600005")
            user.arr("accounts").add(target.str("id"))
            target.addProperty("registered", true)
            null
        }
    }

    // ---------------------------------------------------------------- activity

    fun transactionJson(s: BackendServer, t: JsonObject): Map<String, Any?> {
        val ids = mutableListOf(mapOf("id" to t.str("id"), "idType" to "TRANSACTION_ID"))
        t.str("reference")?.let { ids += mapOf("id" to it, "idType" to "REFERENCE_NUMBER") }
        t.str("paymentId")?.let { ids += mapOf("id" to it, "idType" to "PAYMENT_ID") }
        t.str("confirmation")?.let { ids += mapOf("id" to it, "idType" to "PAYMENT_CONFIRMATION_NUMBER") }
        val merchant = t.str("merchantId")?.let { id -> s.data.arr("merchants").objects().firstOrNull { it.str("id") == id } }
        return mapOf(
            "amount" to t.str("amount"), "createdDate" to t.str("date"), "description" to t.str("description"),
            "identifiers" to ids,
            "paymentInfo" to t.str("paymentMethodId")?.let { mapOf("id" to it, "name" to t.str("paymentMethodName"), "modifiedDate" to t.str("date")) },
            "paymentType" to t.str("paymentType"), "postedDate" to t.str("postedDate"), "status" to t.str("status"),
            "transactionInfo" to mapOf("merchant" to merchant?.let { m ->
                val addr = m.obj("address")
                mapOf("addressLine1" to addr.str("line1"), "city" to addr.str("city"), "name" to m.str("name"),
                    "state" to addr.str("state"), "zip" to addr.str("zip"), "categoryCode" to m.str("categoryCode"),
                    "description" to m.str("category"), "id" to m.str("id"))
            }, "transactionId" to t.str("id")),
            "type" to t.str("type"), "statementDate" to t.str("statementDate"),
        )
    }

    /** The statement a transaction falls in, or null while it is in the current cycle. */
    fun statementOf(acct: JsonObject, date: String): JsonObject? =
        acct.arr("statements").objects().firstOrNull { date >= it.str("startDate")!! && date <= it.str("endDate")!! }

    private fun activity(s: BackendServer) {
        s.route("GET", "v1/credit/accounts/activity") { c ->
            val a = c.account()
            val lastClose = a.arr("statements").objects().maxOfOrNull { it.str("endDate")!! } ?: ""
            val cycle = c.param("transactionCycleType") ?: "ALL"
            val statementDate = c.param("statementDate")
            val all = a.arr("transactions").objects().onEach { t -> statementOf(a, t.str("date")!!)?.let { t.addProperty("statementDate", it.str("date")) } }
                .sortedByDescending { it.str("date") }
            val chosen = when {
                statementDate != null -> {
                    val st = a.arr("statements").objects().firstOrNull { it.str("date") == statementDate } ?: throw Fail(404, error("statement.not-found"))
                    all.filter { it.str("date")!! >= st.str("startDate")!! && it.str("date")!! <= st.str("endDate")!! }
                }
                cycle == "RECENT" -> all.filter { it.str("date")!! > lastClose }
                cycle == "HISTORICAL" -> all.filter { it.str("date")!! <= lastClose }
                else -> all
            }
            val pageSize = (s.data.get("pageSize")?.asInt ?: 25)
            val start = c.param("cursor")?.toIntOrNull() ?: 0
            val page = chosen.drop(start).take(pageSize)
            mapOf("pageMetaData" to mapOf("nextCursor" to if (start + pageSize < chosen.size) (start + pageSize).toString() else null),
                "activity" to page.map { transactionJson(s, it) })
        }
        s.route("GET", "v1/credit/accounts/activity/spend-categories") { c ->
            val a = c.account()
            val wanted = c.param("statementDate")
            val statements = a.arr("statements").objects().filter { st ->
                wanted.isNullOrEmpty() || st.str("date") == wanted || st.str("date")!!.replace("-", "") == wanted
            }
            mapOf("spendings" to statements.map { st ->
                val purchases = a.arr("transactions").objects().filter {
                    it.str("type") == "PURCHASE" && it.str("date")!! >= st.str("startDate")!! && it.str("date")!! <= st.str("endDate")!!
                }
                val total = purchases.fold(BigDecimal.ZERO) { sum, t -> sum + t.money("amount") }
                val byCategory = purchases.groupBy { t ->
                    s.data.arr("merchants").objects().firstOrNull { it.str("id") == t.str("merchantId") }?.str("category") ?: "Other"
                }
                mapOf("totalAmount" to fmt(total), "statementDate" to st.str("date"),
                    "spendingCategories" to byCategory.map { (cat, list) ->
                        val amount = list.fold(BigDecimal.ZERO) { sum, t -> sum + t.money("amount") }
                        mapOf("category" to cat, "amount" to fmt(amount),
                            "percentage" to if (total.signum() == 0) "0" else (amount * BigDecimal(100)).divide(total, 0, java.math.RoundingMode.HALF_UP).toPlainString())
                    }.sortedByDescending { BigDecimal(it["amount"] as String) })
            })
        }
        s.route("GET", "v1/utility/merchants") { c ->
            c.user()
            val id = c.param("merchantId")?.replace(" ", "")
            val m = s.data.arr("merchants").objects().firstOrNull { it.str("id")?.replace(" ", "") == id } ?: unprocessable("merchant.not-found")
            val addr = m.obj("address")
            mapOf("merchantName" to m.str("name"), "corporateName" to m.str("corporateName"), "phoneNumber" to m.str("phone"),
                "confidenceScore" to 100,
                "address" to mapOf("line1" to addr.str("line1"), "city" to addr.str("city"), "zipCode" to addr.str("zip"),
                    "countryCode" to "US", "stateCode" to addr.str("state")),
                "location" to mapOf("latitude" to m.str("latitude"), "longitude" to m.str("longitude"), "locationId" to m.str("id")))
        }
        s.route("POST", "v1/credit/billing/disputes/eligible-transactions") { c ->
            val a = c.account()
            mapOf("transactions" to c.json.arr("transactions").objects().map { r ->
                val t = a.arr("transactions").objects().firstOrNull { it.str("id") == r.str("id") || it.str("reference") == r.str("referenceNumber") }
                val posted = t?.str("postedDate")?.let { LocalDate.parse(it) }
                val eligible = t != null && t.str("type") == "PURCHASE" && t.str("status") == "POSTED" &&
                    posted != null && !posted.isBefore(today().minusDays(60)) && t.str("disputeCase") == null
                mapOf("status" to if (eligible) "ELIGIBLE" else "NOT_ELIGIBLE", "eligible" to eligible,
                    "operationId" to r.str("operationId"), "nonBillingDispute" to false,
                    "caseId" to t?.str("disputeCase"), "caseStatus" to t?.str("disputeCase")?.let { "OPEN" },
                    "caseStatusDescription" to t?.str("disputeCase")?.let { "Dispute in review" }, "flagIconColor" to null,
                    "backgroundColor" to null, "isCancelSubmitted" to false, "error" to null)
            })
        }
    }

    // ---------------------------------------------------------------- payments

    fun paymentMethod(user: JsonObject, id: String?): JsonObject? = user.arr("paymentMethods").objects().firstOrNull { it.str("id") == id }

    private fun methodJson(m: JsonObject) = mapOf("bankAccountNumberLast4" to m.str("last4"), "bankRoutingNumber" to m.str("routing"),
        "id" to m.str("id"), "name" to m.str("bankName"), "nickname" to m.str("nickname"), "rejected" to m.bool("rejected"),
        "type" to m.str("type"), "paymentMedium" to m.str("paymentMedium"))

    /** Adds a bank account to the user's payment methods: a valid routing number, 4-17 digits, checking or savings, not added before. */
    fun addBank(s: BackendServer, user: JsonObject, routing: String?, number: String?, type: String?, nickname: String?, medium: String?): String {
        if (!validRouting(routing) || number == null || !number.matches(Regex("\\d{4,17}")) || type !in listOf("CHECKING", "SAVINGS"))
            unprocessable("payment-method.invalid")
        if (user.arr("paymentMethods").objects().any { it.str("routing") == routing && it.str("accountNumber") == number }) unprocessable("payment-method.exists")
        val id = s.newId("PM")
        user.arr("paymentMethods").add(JsonObject().apply {
            addProperty("id", id); addProperty("routing", routing); addProperty("accountNumber", number); addProperty("last4", number.takeLast(4))
            addProperty("type", type); addProperty("nickname", nickname)
            addProperty("bankName", s.data.obj("banks").str(routing!!) ?: "Bank")
            addProperty("paymentMedium", medium ?: "E_CHECK")
        })
        return id
    }

    /** ABA routing number check digit rule. */
    fun validRouting(r: String?): Boolean {
        if (r == null || !r.matches(Regex("\\d{9}"))) return false
        val d = r.map { it - '0' }
        return (3 * (d[0] + d[3] + d[6]) + 7 * (d[1] + d[4] + d[7]) + (d[2] + d[5] + d[8])) % 10 == 0
    }

    /** Records a payment: the balance and the amounts due drop and it shows in activity. */
    fun makePayment(s: BackendServer, a: JsonObject, method: JsonObject, amount: BigDecimal, date: LocalDate, type: String): JsonObject {
        if (amount.signum() <= 0 || amount.scale() > 2) unprocessable("payment.amount.invalid")
        if (amount > a.money("balance").max(BigDecimal.ZERO)) unprocessable("payment.amount.exceeds-balance")
        if (date.isBefore(today()) || date.isAfter(today().plusDays(60))) unprocessable("payment.date.invalid")
        if (a.arr("transactions").objects().any { it.str("type") == "PAYMENT" && it.str("date") == date.toString() && it.str("status") != "POSTED" })
            unprocessable("payment.scheduled.exists")
        val id = s.newId("P")
        val t = JsonObject().apply {
            addProperty("id", s.newId("T")); addProperty("paymentId", id); addProperty("confirmation", s.newId("C"))
            addProperty("type", "PAYMENT"); addProperty("paymentType", type)
            addProperty("status", if (date.isAfter(today())) "SCHEDULED" else "PENDING")
            addProperty("amount", "-" + fmt(amount)); addProperty("date", date.toString())
            addProperty("postedDate", date.toString()) // the day it posts, which the app shows as a scheduled payment's date
            addProperty("description", "PAYMENT - THANK YOU"); addProperty("paymentMethodId", method.str("id"))
            addProperty("paymentMethodName", method.str("nickname") ?: method.str("bankName"))
            // What this payment took off the amounts due, given back if it is cancelled.
            addProperty("minimumDueCovered", fmt(amount.min(a.money("minimumDue")))); addProperty("pastDueCovered", fmt(amount.min(a.money("pastDueAmount"))))
        }
        a.arr("transactions").add(t)
        a.setMoney("balance", a.money("balance") - amount)
        a.setMoney("minimumDue", a.money("minimumDue") - t.money("minimumDueCovered"))
        a.setMoney("pastDueAmount", a.money("pastDueAmount") - t.money("pastDueCovered"))
        a.addProperty("lastPaymentAmount", fmt(amount)); a.addProperty("lastPaymentDate", date.toString())
        return t
    }

    /** Cancels a scheduled or pending payment: it leaves activity and the amounts return. */
    fun cancelPayment(a: JsonObject, paymentId: String) {
        val list = a.arr("transactions")
        val t = list.objects().firstOrNull { it.str("paymentId") == paymentId } ?: throw Fail(404, error("payment.not-found"))
        if (t.str("status") == "POSTED") unprocessable("payment.cancel.not-allowed")
        list.remove(t)
        val amount = t.money("amount").abs()
        a.setMoney("balance", a.money("balance") + amount)
        a.setMoney("minimumDue", a.money("minimumDue") + t.money("minimumDueCovered"))
        a.setMoney("pastDueAmount", a.money("pastDueAmount") + t.money("pastDueCovered"))
        val last = list.objects().filter { it.str("type") == "PAYMENT" }.maxByOrNull { it.str("date")!! }
        a.addProperty("lastPaymentAmount", last?.money("amount")?.abs()?.let { fmt(it) })
        a.addProperty("lastPaymentDate", last?.str("date"))
    }

    private fun autopayJson(user: JsonObject, a: JsonObject): Map<String, Any?> {
        val ap = a.obj("autopay")
        val m = paymentMethod(user, ap.str("paymentMethodId"))
        val due = nextDueDate(a)
        return mapOf("enrollment" to ap.bool("enrolled"),
            "enrollmentDetails" to mapOf("effectiveCurrentCycle" to (ap.bool("enrolled") && !today().plusDays(3).isAfter(due)),
                "nextDueDate" to due.toString(), "paymentAmount" to ap.str("paymentAmount")?.takeIf { it.isNotEmpty() },
                "paymentOption" to ap.str("paymentOption")),
            "paymentMethod" to m?.let { mapOf("name" to it.str("bankName"), "nickname" to it.str("nickname"), "id" to it.str("id"), "type" to it.str("type")) },
            "paymentMedium" to m?.str("paymentMedium"))
    }

    private fun payments(s: BackendServer) {
        s.route("GET", "v1/credit/billing/payments/methods") { c ->
            c.account()
            mapOf("paymentMethods" to c.user().arr("paymentMethods").objects().map { methodJson(it) })
        }
        s.route("POST", "v1/credit/billing/payments/methods") { c ->
            val user = c.user(); c.account()
            val pm = c.json.obj("paymentMethod")
            val id = addBank(s, user, pm.str("cipher.bankRoutingNumber"), pm.str("cipher.bankAccountNumber"), pm.str("type"),
                pm.str("nickname"), c.bodyString("paymentMedium"))
            mapOf("paymentMethod" to mapOf("id" to id))
        }
        s.route("DELETE", "v1/credit/billing/payments/methods/{id}") { c ->
            val user = c.user(); c.account()
            val id = c.pathParams[0]
            val m = paymentMethod(user, id) ?: throw Fail(404, error("payment-method.not-found"))
            val accounts = user.arr("accounts").map { s.account(it.asString)!! }
            if (accounts.any { it.obj("autopay").bool("enrolled") && it.obj("autopay").str("paymentMethodId") == id }) unprocessable("payment-method.autopay.exists")
            if (accounts.any { a -> a.arr("transactions").objects().any { it.str("paymentMethodId") == id && it.str("status") == "SCHEDULED" } })
                unprocessable("payment-method.payment.scheduled.exists")
            user.arr("paymentMethods").remove(m)
            null
        }
        s.route("POST", "v1/credit/billing/payments") { c ->
            val a = c.account()
            val method = paymentMethod(c.user(), c.json.obj("paymentMethod").str("id")) ?: unprocessable("payment-method.not-found")
            val amount = c.bodyString("amount")?.toBigDecimalOrNull() ?: unprocessable("payment.amount.invalid")
            val date = runCatching { LocalDate.parse(c.bodyString("date")!!.take(10)) }.getOrElse { unprocessable("payment.date.invalid") }
            mapOf("paymentId" to makePayment(s, a, method, amount, date, "ONE_TIME_PAYMENT").str("paymentId"))
        }
        s.route("DELETE", "v1/credit/billing/payments/{id}") { c ->
            cancelPayment(c.account(), c.pathParams[0])
            null
        }
        s.route("GET", "v1/credit/billing/payments/autopay") { c -> autopayJson(c.user(), c.account()) }
        s.route("POST", "v1/credit/billing/payments/autopay") { c ->
            val user = c.user(); val a = c.account()
            val ap = a.obj("autopay")
            if (c.json.get("enrollment")?.asBoolean == false) {
                if (!ap.bool("enrolled")) unprocessable("autopay.not-enrolled")
                a.add("autopay", JsonObject().apply { addProperty("enrolled", false) })
            } else {
                if (a.arr("conditions").any { it.asString.startsWith("CLOSED") }) unprocessable("autopay.not-eligible")
                val m = paymentMethod(user, c.json.obj("paymentMethod").str("id")) ?: unprocessable("payment-method.not-found")
                val option = c.bodyString("paymentOption")
                if (option !in listOf("MINIMUM_PAYMENT_DUE", "STATEMENT_BALANCE", "USER_ENTERED_AMOUNT")) unprocessable("autopay.option.invalid")
                val amount = c.bodyString("paymentAmount").orEmpty()
                if (option == "USER_ENTERED_AMOUNT" && (amount.toBigDecimalOrNull()?.signum() ?: 0) <= 0) unprocessable("autopay.amount.invalid")
                a.add("autopay", JsonObject().apply {
                    addProperty("enrolled", true); addProperty("paymentMethodId", m.str("id")); addProperty("paymentOption", option)
                    addProperty("paymentAmount", if (option == "USER_ENTERED_AMOUNT") fmt(amount.toBigDecimal()) else "")
                })
            }
            autopayJson(user, a)
        }
        s.route("GET", "v1/credit/billing/payments/eligibility") { c ->
            val a = c.account()
            val open = a.arr("conditions").none { it.asString.startsWith("CLOSED") || it.asString == "CHARGED_OFF" }
            val enrolled = a.obj("autopay").bool("enrolled")
            mapOf("AUTOPAY" to listOf(
                mapOf("subEligibilityType" to "AUTOPAY_ENROLL", "eligible" to (open && !enrolled),
                    "criteria" to listOf(mapOf("attribute" to "effectiveDueDate", "value" to nextDueDate(a).toString()))),
                mapOf("subEligibilityType" to "AUTOPAY_MODIFY", "eligible" to (open && enrolled), "criteria" to emptyList<Any>())))
        }
        s.route("GET", "v1/credit/billing/due-date") { c ->
            val a = c.account()
            if (a.money("pastDueAmount").signum() > 0) unprocessable("600011")
            val current = a.get("dueDay")?.asInt ?: 1
            mapOf("currentDueDay" to current, "eligibleDueDays" to (1..28).filter { it != current }.map { day ->
                val due = dueAfter(today().plusDays(25), day)
                mapOf("eligibleDueDay" to day, "expectedCycleDate" to due.minusDays(25).toString(), "expectedDueDate" to due.toString())
            })
        }
        s.route("POST", "v1/credit/billing/due-date") { c ->
            val a = c.account()
            if (a.money("pastDueAmount").signum() > 0) unprocessable("600011")
            val day = c.bodyString("newDueDay")?.toIntOrNull()?.takeIf { it in 1..28 } ?: unprocessable("due-date.invalid")
            if (day == a.get("dueDay")?.asInt) unprocessable("due-date.unchanged")
            val current = nextDueDate(a)
            a.addProperty("dueDay", day)
            val next = dueAfter(today().plusDays(25), day)
            mapOf("currentDueDate" to current.toString(), "nextCycleDate" to next.minusDays(25).toString(),
                "nextDueDate" to next.toString(), "promosExtended" to (next > current))
        }
    }

    private fun dueAfter(from: LocalDate, day: Int): LocalDate {
        val d = from.withDayOfMonth(day)
        return if (d.isBefore(from)) d.plusMonths(1) else d
    }

    // ---------------------------------------------------------------- statements

    private fun statements(s: BackendServer) {
        s.route("GET", "v1/credit/accounts/statements") { c ->
            val a = c.account()
            mapOf("statements" to a.arr("statements").objects().sortedByDescending { it.str("date") }.map {
                mapOf("statementDate" to it.str("date"), "statementDetails" to mapOf("statementInsert" to it.str("insert"),
                    "statementAmount" to it.str("balance"), "statementStartDate" to it.str("startDate"),
                    "statementEndDate" to it.str("endDate"), "changeInTerms" to it.bool("changeInTerms"),
                    "ebillAvailable" to (a.str("statementEnrollment") != "PAPER")))
            })
        }
        s.route("POST", "v1/credit/accounts/statements/{date}") { c -> statementPdf(s, c, c.account(), c.pathParams[0]) }
        s.route("GET", "v1/credit/accounts/statements/{date}/token") { c ->
            val a = c.account()
            statementOfDate(a, c.pathParams[0])
            val token = s.newId("ST")
            s.sessions[token] = JsonObject().apply { addProperty("kind", "statement"); addProperty("account", a.str("id")); addProperty("date", c.pathParams[0]) }
            mapOf("token" to token)
        }
        s.route("GET", "v1/credit/accounts/statements/{date}") { c ->
            // Opened with the one-time token from .../{date}/token, e.g. by a browser.
            val grant = c.param("token")?.let { s.sessions.remove(it) }?.takeIf { it.str("kind") == "statement" && it.str("date") == c.pathParams[0] }
                ?: throw Fail(401, error("token.invalid"))
            statementPdf(s, c, s.account(grant.str("account")!!)!!, c.pathParams[0])
        }
        s.route("GET", "v1/credit/accounts/statements/enrollment") { c ->
            mapOf("enrollmentType" to c.account().str("statementEnrollment"),
                "availableEnrollmentTypes" to listOf("PAPER", "ELECTRONIC", "ELECTRONIC_AND_PAPER"))
        }
        s.route("PUT", "v1/credit/accounts/statements/enrollment") { c ->
            val a = c.account()
            val type = c.bodyString("enrollmentType")
            if (type !in listOf("PAPER", "ELECTRONIC", "ELECTRONIC_AND_PAPER")) unprocessable("enrollment.type.invalid")
            if (type != "PAPER" && c.user().str("email") == null) unprocessable("enrollment.email.missing")
            a.addProperty("statementEnrollment", type)
            null
        }
    }

    private fun statementOfDate(a: JsonObject, date: String): JsonObject =
        a.arr("statements").objects().firstOrNull { it.str("date") == date } ?: throw Fail(404, error("statement.not-found"))

    private fun statementPdf(s: BackendServer, c: Call, a: JsonObject, date: String): Reply = statementDocument(s, a, date, c.param("statementInsert"))

    /** The statement of [date] as a PDF: holder, period, balance and the period's transactions (and the insert, if asked). */
    fun statementDocument(s: BackendServer, a: JsonObject, date: String, insert: String?): Reply {
        val st = statementOfDate(a, date)
        val u = holder(s, a)
        val lines = mutableListOf("${a.str("displayName")} statement", "Account ending in ${a.str("last4")}",
            "${u.str("firstName")} ${u.str("lastName")}", "Statement date: $date",
            "Period: ${st.str("startDate")} to ${st.str("endDate")}", "New balance: $${st.str("balance")}", "", "Transactions:")
        a.arr("transactions").objects().filter { it.str("date")!! >= st.str("startDate")!! && it.str("date")!! <= st.str("endDate")!! }
            .sortedBy { it.str("date") }.forEach { lines += "${it.str("date")}  ${it.str("description")}  ${it.str("amount")}" }
        insert?.let { ins ->
            if (ins != st.str("insert")) throw Fail(404, error("insert.not-found"))
            lines += listOf("", "Insert $ins: ${st.str("insertText") ?: "Important information about your account."}")
        }
        return Reply(200, Pdf.make(lines), "application/pdf")
    }

    // ---------------------------------------------------------------- servicing

    private fun services(s: BackendServer) {
        s.route("GET", "v1/credit/accounts/info/payment-instruments") { c ->
            val a = c.account()
            mapOf("paymentInstruments" to a.arr("instruments").objects().map {
                mapOf("authorizedUser" to it.bool("authorizedUser"), "paymentInstrumentLast4" to it.str("last4"),
                    "authorizationAllowed" to (!it.bool("frozen") && !it.bool("terminated")), "customerFrozen" to it.bool("frozen"),
                    "terminated" to it.bool("terminated"), "paymentInstrumentReferenceId" to it.str("ref"),
                    "paymentInstrumentType" to it.str("type"),
                    "profile" to mapOf("cipher.firstName" to it.str("firstName"), "cipher.lastName" to it.str("lastName")))
            })
        }
        // Where a new card is: ordered, then a day preparing, three in transit, one out for delivery, then delivered.
        s.route("GET", "v1/credit/cards/shipping-status") { c ->
            val a = c.account()
            val ref = c.param("paymentInstrumentReferenceId")
            val shipped = a.str("cardShipmentDate")?.let { LocalDate.parse(it) }
            val steps = listOf("CARD ORDERED", "PREPARING FOR SHIPMENT", "IN TRANSIT", "IN TRANSIT", "IN TRANSIT", "OUT FOR DELIVERY", "DELIVERED")
            mapOf("cards" to a.arr("instruments").objects().filter { it.str("type") == "PHYSICAL_CARD" && (ref == null || it.str("ref") == ref) }.map {
                val days = shipped?.let { d -> java.time.temporal.ChronoUnit.DAYS.between(d, today()).toInt() + 1 } ?: 0
                val reached = days.coerceIn(0, steps.size - 1)
                mapOf("cardLast4" to it.str("last4"), "isCardShipped" to (reached >= 2), "cardShipmentDate" to shipped?.toString(),
                    "shipmentCarrier" to (a.str("carrier") ?: "USPS"), "trackingStatus" to steps[reached],
                    "estimatedDeliveryDate" to (shipped ?: today()).plusDays(5).toString(),
                    "trackingEvents" to (0..reached).map { i -> mapOf("trackingStatus" to steps[i],
                        "eventDateTime" to (shipped ?: today()).plusDays(i - 1L).atTime(9, 0).toString()) }.distinctBy { e -> e["trackingStatus"] })
            })
        }
        s.route("POST", "v1/credit/accounts/management/freeze") { c ->
            val a = c.account()
            val ref = c.bodyString("paymentInstrumentReferenceId")
            val inst = a.arr("instruments").objects().firstOrNull { it.str("ref") == ref } ?: throw Fail(404, error("instrument.not-found"))
            if (inst.bool("terminated")) unprocessable("instrument.terminated")
            inst.addProperty("frozen", c.json.get("freeze")?.asBoolean ?: throw Fail(400, error("freeze.missing")))
            null
        }
        s.route("GET", "v1/credit/cards/activate") { c ->
            val a = c.account()
            val u = holder(s, a)
            mapOf("eligible" to a.bool("cardActivationRequired"), "incomeRequired" to (u.str("income") == null),
                "productDisplayName" to a.str("displayName"),
                "cards" to a.arr("instruments").objects().filter { it.str("type") == "PHYSICAL_CARD" }.map {
                    mapOf("cipher.firstName" to it.str("firstName"), "cipher.lastName" to it.str("lastName"),
                        "cardShipmentDate" to a.str("cardShipmentDate"), "paymentInstrumentReferenceId" to it.str("ref"), "cardLast4" to it.str("last4"))
                })
        }
        s.route("POST", "v1/credit/cards/activate") { c ->
            val a = c.account()
            // the activation client reads the whole error envelope, each business error with its message
            fun refused(code: String, message: String): Nothing = throw Fail(422, mapOf("code" to "card.activation.refused", "message" to message,
                "trackingId" to s.newId("TR"), "transient" to false, "businessErrors" to listOf(mapOf("code" to code, "message" to message))))
            if (!a.bool("cardActivationRequired")) refused("600003", "Card already activated")
            val last4 = c.bodyString("cardLast4Digits")
            if (last4 != null && a.arr("instruments").objects().none { it.str("last4") == last4 }) refused("600002", "Card number does not match")
            if (c.bodyString("cipher.cvv2") != a.str("cvv")) refused("600002", "Security code does not match")
            c.bodyString("totalAnnualIncome")?.let { holder(s, a).addProperty("income", it) }
            a.addProperty("cardActivationRequired", false)
            mapOf("executed" to true, "productDisplayName" to a.str("displayName"))
        }
        s.route("POST", "v1/loan/nickname/update") { c ->
            val a = c.account()
            val name = c.bodyString("nickName")?.trim().orEmpty()
            if (name.length > 20 || !name.matches(Regex("[A-Za-z0-9 '&-]*"))) unprocessable("nickname.invalid")
            a.addProperty("nickname", name.ifEmpty { null })
            mapOf("updateStatus" to "Success")
        }
        s.route("POST", "paysol/PromoSummary/api/rest/v1_0/getPromotionalPurchase") { c -> promotions(s, c) }
        s.route("POST", "v1/credit/accounts/management/credit-limit-increase") { c -> creditLimitIncrease(c.account(), c.json) }
        s.route("GET", "v1/experience/alert-preferences") { c ->
            mapOf("alerts" to c.account().arr("alerts").objects().map {
                mapOf("id" to it.str("id"), "attributes" to it.get("attributes")?.let { at -> plain(at) },
                    "delivery" to mapOf("push" to mapOf("changeable" to it.bool("changeable"), "enrolled" to it.bool("enrolled"))))
            })
        }
        s.route("PUT", "v1/alerts/preferences") { c ->
            val a = c.account()
            val changes = c.json.arr("preferences").objects()
            // Checks every change before applying any.
            val pairs = changes.map { p -> (a.arr("alerts").objects().firstOrNull { it.str("id").equals(p.str("id"), ignoreCase = true) } ?: unprocessable("alert.not-found")) to p }
            pairs.forEach { (alert, p) ->
                // the app sends every alert back; only a change of a fixed one is refused
                if (!alert.bool("changeable") && p.obj("delivery").obj("push").bool("enrolled") != alert.bool("enrolled")) unprocessable("alert.not-changeable")
                p.get("attributes")?.takeIf { it.isJsonObject }?.asJsonObject?.entrySet()?.forEach { (k, v) ->
                    val at = alert.obj("attributes").get(k)?.asJsonObject ?: unprocessable("alert.attribute.unknown")
                    if (!at.bool("changeable") && v.asJsonObject.str("value") != at.str("value")) unprocessable("alert.attribute.not-changeable")
                }
            }
            pairs.forEach { (alert, p) ->
                alert.addProperty("enrolled", p.obj("delivery").obj("push").bool("enrolled"))
                p.get("attributes")?.takeIf { it.isJsonObject }?.asJsonObject?.entrySet()?.forEach { (k, v) ->
                    alert.obj("attributes").obj(k).addProperty("value", v.asJsonObject.str("value"))
                }
            }
            null
        }
        s.route("GET", "v1/credit/accounts/rewards/balance") { c ->
            mapOf("rewardDetails" to c.account().obj("rewards").arr("balance").objects().map {
                mapOf("displayName" to it.str("displayName"), "Id" to it.str("id"), "value" to it.str("value"), "currencyFormat" to it.str("currencyFormat"))
            })
        }
        s.route("GET", "v1/credit/accounts/rewards/certificate") { c ->
            val type = c.param("certificateRequestType") ?: "ALL"
            val number = c.param("certificateNumber")
            val today = today()
            // A certificate is USED once redeemed, EXPIRED after its expiry date, else ACTIVE.
            fun status(it: JsonObject) = when {
                it.str("redeemedDate") != null -> "USED" to it.str("redeemedDate")!!
                LocalDate.parse(it.str("expires")).isBefore(today) -> "EXPIRED" to it.str("expires")!!
                else -> "ACTIVE" to it.str("issued")!!
            }
            val all = c.account().obj("rewards").arr("certificates").objects()
            val certs = all.filter { (type == "ALL" || status(it).first == type) && (number == null || it.str("number") == number) }
            val active = all.filter { status(it).first == "ACTIVE" }
            val redeemed = all.filter { it.str("redeemedDate")?.startsWith(today.year.toString()) == true }
                .fold(BigDecimal.ZERO) { sum, it -> sum + it.money("amount") }
            mapOf("certificateRequestType" to type,
                "certificateBalanceSum" to fmt(active.fold(BigDecimal.ZERO) { sum, it -> sum + it.money("amount") }),
                "certificateBalanceSumDescription" to "Available certificate balance",
                "certificateCount" to active.size, "certificateCountDescription" to "Available certificates",
                "redeemedYearToDate" to fmt(redeemed), "redeemedYearToDateDescription" to "Redeemed this year",
                "certificateDetails" to certs.map {
                    val (st, date) = status(it)
                    mapOf("certificateNumber" to it.str("number"), "certificatePinNumber" to it.str("pin"),
                        "certificateIssuedAmount" to it.str("amount"), "certificateAmount" to if (st == "USED") "0.00" else it.str("amount"),
                        "certificateIssueDate" to it.str("issued"), "certificateExpiryDate" to it.str("expires"),
                        "certificateStatus" to st, "certificateStatusDate" to date,
                        "redeemedAmount" to if (st == "USED") it.str("amount") else "0.00",
                        "saleAmount" to (it.str("saleAmount") ?: "0.00"), "storeId" to (it.str("storeId") ?: ""),
                        "serviceMessage" to when (st) { "USED" -> "Redeemed"; "EXPIRED" -> "Expired"; else -> "Ready to use" })
                })
        }
    }

    /** Promotional purchases of the account named by account_alias: balance left and days to the promo's end. */
    fun promotions(s: BackendServer, c: Call): Map<String, Any?> {
        val user = c.user()
        val alias = c.bodyString("account_alias") ?: c.bodyString("accountAlias")
        if (user.arr("accounts").none { it.asString == alias }) throw Fail(404, error("account.not-found"))
        val today = today()
        val promos = s.account(alias!!)!!.arr("promotions").objects().map {
            val end = LocalDate.parse(it.str("expires"))
            val left = java.time.temporal.ChronoUnit.DAYS.between(today, end)
            it to mapOf("promo_status" to if (left >= 0 && it.money("balance").signum() > 0) "ACTIVE" else "INACTIVE",
                "promo_desc" to it.str("description"), "promo_bal" to fmt(it.money("balance")), "promo_exp_dt" to end.toString(),
                "init_purch_amt" to fmt(it.money("purchaseAmount")), "init_purch_dt" to it.str("purchaseDate"))
        }
        val list = promos.map { it.second }
        // The SDK's request carries the user name and its reply has the SDK's status and counts besides.
        if (c.json.has("username") || c.json.has("userName")) {
            val active = promos.filter { it.second["promo_status"] == "ACTIVE" }
            return mapOf("status" to mapOf("response_code" to "0", "response_desc" to "Success"), "gpp" to list.map { p ->
                p + ("promo_days_left" to java.time.temporal.ChronoUnit.DAYS.between(today, LocalDate.parse(p["promo_exp_dt"] as String)).toString())
            }, "promoCount" to active.size.toString())
        }
        return mapOf("gpp" to list)
    }

    /**
     * The credit-limit rule, one for both clients. A closed account is ineligible ("I") and a past-due one referred ("R");
     * the new limit must be at least $50 above the current one ("LOW"); it may reach 30% of the yearly income ("A"), above
     * that up to 50% is partly approved at 30% rounded down to $100 ("C"), beyond is declined ("D").
     * Returns the decision and, when approved, the new limit (already applied to the account).
     */
    fun creditLimitDecision(a: JsonObject, requested: BigDecimal, yearlyIncome: BigDecimal): Pair<String, BigDecimal?> {
        if (a.arr("conditions").any { it.asString.startsWith("CLOSED") || it.asString == "CHARGED_OFF" }) return "I" to null
        if (a.money("pastDueAmount").signum() > 0) return "R" to null
        val current = a.money("creditLimit")
        val minimum = current + BigDecimal(50)
        if (requested < minimum) return "LOW" to null
        val full = yearlyIncome * BigDecimal("0.30")
        val (decision, granted) = when {
            requested <= full -> "A" to requested
            requested <= yearlyIncome * BigDecimal("0.50") && full.setScale(-2, java.math.RoundingMode.DOWN) >= minimum ->
                "C" to full.setScale(-2, java.math.RoundingMode.DOWN)
            else -> return "D" to null
        }
        a.setMoney("creditLimit", granted)
        a.arr("conditions").remove(com.google.gson.JsonPrimitive("CREDIT_LINE_INCREASE_ELIGIBLE"))
        return decision to granted
    }

    fun creditLimitIncrease(a: JsonObject, body: JsonObject): Map<String, Any?> {
        val requested = body.get("requestedLimit")?.asBigDecimal ?: unprocessable("600001")
        val income = (body.get("income") ?: body.get("monthlyIncome"))?.asBigDecimal ?: BigDecimal.ZERO
        val (decision, granted) = creditLimitDecision(a, requested, income)
        return when (decision) {
            "I" -> unprocessable("610003")
            "R" -> unprocessable("600019")
            "LOW" -> unprocessable("600001")
            "D" -> unprocessable("600020")
            else -> mapOf("creditLimit" to fmt(granted!!), "fullApproval" to (decision == "A"))
        }
    }

    // ---------------------------------------------------------------- content, kill switch, downtime

    private fun content(s: BackendServer) {
        s.route("GET", "v1/utility/content/pages") { c ->
            val origin = c.param("contentOrigin")
            mapOf("Pages" to pages(s, origin).map { mapOf("name" to it.str("name"), "pageId" to it.get("pageId").asLong, "url" to it.str("url")) })
        }
        s.route("GET", "v1/utility/content/pages/{pageId}") { c ->
            val page = pages(s, c.param("contentOrigin")).firstOrNull { it.get("pageId").asString == c.pathParams[0] }
                ?: throw Fail(404, error("page.not-found"))
            mapOf("Page" to plain(page.obj("page")))
        }
        s.route("GET", "v1/utility/content/keyvalues/{id}") { c ->
            plain(s.data.obj("content").obj("keyValues").get(c.pathParams[0]) ?: throw Fail(404, error("keyvalues.not-found")))
        }
        s.route("GET", "killswitch/{file}") { c ->
            val name = c.pathParams[0].removeSuffix(".json")
            if (name == "paysoldowntimeevents") downtime(s, c)
            else {
                val ks = s.data.obj("killSwitch").get(name)?.asJsonObject ?: throw Fail(404, error("killswitch.not-found"))
                // onering (its request names the client) reads app-one with a decoder that refuses keys its model lacks
                val android = if (name != "app-one" || c.header("X-SYF-Client-Id") == null) plain(ks)
                    else mapOf("versions" to ks.arr("versions").objects().map { v -> oneRingAppOne.filter { v.has(it) }.associateWith { plain(v.get(it)) } })
                mapOf("status" to mapOf("response_code" to "0", "response_desc" to "Success"), "android" to android)
            }
        }
    }

    /** The version keys onering's app-one kill switch model declares; the SDK reads the document whole. */
    private val oneRingAppOne = listOf("minimum_version_number", "minimum_version_code", "force_update_date", "notification_message",
        "force_update_message", "google_play_url")

    private fun pages(s: BackendServer, origin: String?): List<JsonObject> =
        s.data.obj("content").arr("pages").objects().filter { origin == null || it.str("origin") == null || it.str("origin") == origin }

    /** Downtime events that have not ended yet (the app decides what an event blocks). */
    private fun downtime(s: BackendServer, c: Call): Map<String, Any?> {
        val format = java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss[XXX][XX]")
        val now = java.time.OffsetDateTime.now(zone)
        val app = c.param("app")
        val events = s.data.obj("downtime").arr("events").objects().filter { e ->
            val end = e.str("end_date")?.let { java.time.OffsetDateTime.parse(it, format) }
            (end == null || end.isAfter(now)) && (app == null || e.arr("apps").any { it.asString == app })
        }
        return mapOf("status" to mapOf("response_code" to "0", "response_desc" to "Success"), "downtime_events" to events.map { plain(it) })
    }
}
