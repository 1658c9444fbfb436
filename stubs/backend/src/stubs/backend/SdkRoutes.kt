// Backend stand-in: the endpoints only the synchronysdk Retrofit clients call (the identity, content, kill-switch and downtime ones are shared with onering).
package stubs.backend

import java.math.BigDecimal
import java.time.Instant

object SdkRoutes {
    private val sdkConditions = setOf("AUTH_PROHIBITED", "CHARGED_OFF", "CLOSED", "CLOSED_WITH_BALANCE", "CREDIT_BALANCE", "DELINQUENT", "OPEN", "SHELL")

    fun install(s: BackendServer) {
        // After a password (and, where needed, a code): the sign-in code the SDK trades for its token.
        val authorize: (Call) -> Any? = { c ->
            val session = OneRingRoutes.authSession(s, c, "invalid.authorization")
            if (!session.bool("verified")) unprocessable("invalid.authorization")
            s.sessions.remove(c.header("X-SYF-Auth-Session-Id"))
            mapOf("code" to OneRingRoutes.issueCode(s, s.user(session.str("user")!!)!!, session.str("challenge"), null))
        }
        s.route("POST", "v1/identity/authorize", authorize)
        s.route("GET", "v1/identity/authorize", authorize)
        s.route("POST", "v1/oauth2/token") { c ->
            if (c.param("grant_type") != "authorization_code") throw Fail(400, error("unsupported_grant_type"))
            val code = c.param("code")?.let { s.sessions.remove(it) }?.takeIf { it.str("kind") == "code" } ?: throw Fail(401, error("invalid_grant"))
            OneRingRoutes.checkVerifier(code, c.param("code_verifier"))
            val tokens = OneRingRoutes.issueTokens(s, s.user(code.str("user")!!)!!)
            tokens + mapOf("token_type" to "Bearer", "issued_at" to Instant.now().toEpochMilli().toString(), "expires_in" to "1799",
                "status" to "approved", "client_id" to c.param("client_id"))
        }
        s.route("GET", "v1/credit/accounts") { c ->
            val user = c.user()
            val only = c.param("cipher.accountId")
            val lobs = c.param("lineOfBusiness")?.split(',')
            mapOf("accounts" to user.arr("accounts").map { s.account(it.asString)!! }
                .filter { (only == null || it.str("id") == only) && (lobs == null || it.str("lineOfBusiness") in lobs) }.map {
                    mapOf("info" to mapOf("cipher.accountId" to it.str("id"), "accountIdType" to it.str("idType"), "accountLast4" to it.str("last4")),
                        "product" to product(it),
                        "registration" to mapOf("registered" to it.bool("registered"), "eligibleForAutoRegistration" to !it.bool("registered"),
                            "transferable" to false, "registeredByVirtueOf" to if (it.bool("registered")) "USER" else "NONE"),
                        "servicing" to mapOf("allowable" to it.bool("allowable")))
                })
        }
        s.route("GET", "v1/credit/accounts/summary") { c ->
            val a = c.account()
            val rewards = a.obj("rewards").arr("balance").objects().firstOrNull()
            mapOf("accountInfo" to mapOf("accountLast4" to a.str("last4")),
                "billing" to mapOf("autopayEnrollment" to a.obj("autopay").bool("enrolled"), "daysDelinquent" to (a.get("daysDelinquent")?.asInt ?: 0),
                    "lastPaymentAmount" to a.str("lastPaymentAmount"), "lastPaymentDate" to a.str("lastPaymentDate"),
                    "nextPaymentDate" to OneRingRoutes.nextDueDate(a).toString(), "pastDue" to (a.money("pastDueAmount") > BigDecimal.ZERO),
                    "pastDueAmount" to fmt(a.money("pastDueAmount")), "statementBalance" to fmt(a.money("statementBalance")),
                    "statementEnrollment" to a.str("statementEnrollment"), "totalMinimumPaymentDue" to fmt(a.money("minimumDue"))),
                "card" to mapOf("cardArtURL" to a.str("cardArtURL"), "cardType" to a.str("cardType")),
                "conditions" to a.arr("conditions").map { it.asString }.filter { it in sdkConditions },
                "credit" to mapOf("availableCredit" to fmt(OneRingRoutes.available(a)), "creditLimit" to fmt(a.money("creditLimit")),
                    "currentBalance" to fmt(a.money("balance"))),
                "product" to product(a),
                "profile" to mapOf("cipher.firstName" to s.user(a.str("owner")!!)!!.str("firstName")),
                "rewards" to rewards?.let { mapOf("currency" to if (it.str("currencyFormat") == "POINTS") "POINTS" else "DOLLARS", "rewardsBalance" to it.str("value")) },
                "servicing" to mapOf("allowable" to a.bool("allowable")))
        }
    }

    private fun product(a: com.google.gson.JsonObject) = mapOf("lineOfBusiness" to a.str("lineOfBusiness"), "portfolio" to a.str("portfolio"),
        "product" to a.str("productType"), "productDisplayName" to a.str("displayName"))
}
