// Backend stand-in: the endpoints only the synchronysdk Retrofit clients call (the identity, content, kill-switch and downtime ones are shared with onering).
package stubs.backend

import java.math.BigDecimal
import java.time.Instant

object SdkRoutes {
    private val sdkConditions = setOf("AUTH_PROHIBITED", "CHARGED_OFF", "CLOSED", "CLOSED_WITH_BALANCE", "CREDIT_BALANCE", "DELINQUENT", "OPEN", "SHELL")

    fun install(s: BackendServer) {
        core(s)
        // In-app feedback (its URL is a setting): keeps each review with a body (and a rating of 1-5 where one is given)
        // and answers the id given to the first.
        s.route("POST", "api/v2/apps/{appId}/reviews") { c ->
            val reviews = c.json.arr("reviews").objects()
            if (reviews.isEmpty() || reviews.any { r -> r.str("rating")?.let { it.toIntOrNull() !in 1..5 } == true || r.str("body").isNullOrBlank() })
                throw Fail(422, error("review.invalid"))
            val ids = reviews.map { r ->
                val id = s.newId("RV")
                s.data.arr("feedback").add(r.deepCopy().apply { addProperty("id", id); addProperty("app", c.pathParams[0]) })
                id
            }
            mapOf("id" to ids.first())
        }
        // The store locator (its URL is a setting): one page of results.
        s.route("GET", "gps/stores") { c -> listOf(mapOf("results" to stores(s, c))) }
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

    /** The paysol response code of each payment refusal that the shared payment rules give. */
    private val paysolCodes = mapOf("payment-method.invalid" to "10301", "payment-method.exists" to "10302", "payment-method.not-found" to "10303",
        "payment.amount.invalid" to "10311", "payment.amount.exceeds-balance" to "10312", "payment.date.invalid" to "10313",
        "payment.scheduled.exists" to "10048", "payment.cancel.not-allowed" to "10321")

    /** The SDK's reply status: "0" is success, any other code an error the app looks up. */
    private fun status(code: String = "0", desc: String = "Success") = mapOf("response_code" to code, "response_desc" to desc)

    /** A request field under any of the names the SDK's request classes may give it. */
    private fun field(c: Call, vararg names: String): String? = names.firstNotNullOfOrNull { c.bodyString(it) }

    private fun coreAccount(s: BackendServer, c: Call): com.google.gson.JsonObject {
        val user = c.user()
        val alias = field(c, "account_alias", "accountAlias") ?: throw Fail(400, error("account_alias.missing"))
        if (user.arr("accounts").none { it.asString == alias }) throw Fail(404, error("account.not-found"))
        return s.account(alias)!!
    }

    /** An amount as a currency field shows it ("$10,000"). */
    private fun amount(text: String) = text.replace(Regex("[$,\\s]"), "").toBigDecimalOrNull()

    /** The signed-in paths of the SDK's core client (credit-line increase) and its pre-login ones (forgot username). */
    private fun core(s: BackendServer) {
        s.route("POST", "paysol/CliEligibility/api/rest/v1_0/clieligibility") { c ->
            val a = coreAccount(s, c)
            val open = a.arr("conditions").none { it.asString.startsWith("CLOSED") || it.asString == "CHARGED_OFF" }
            val eligible = open && a.arr("conditions").any { it.asString == "CREDIT_LINE_INCREASE_ELIGIBLE" }
            mapOf("status" to status(), "is_eligible" to eligible)
        }
        s.route("POST", "paysol/CreditLineIncrease/api/rest/v1_0/creditlineincrease") { c ->
            val a = coreAccount(s, c)
            val requested = field(c, "requested_credit_line", "requestedCreditLine", "requested_increase", "requestedIncrease")?.let(::amount)
                ?: return@route mapOf("status" to status("10111", "Requested amount is not eligible"))
            val income = field(c, "annual_net_income", "annualNetIncome")?.let(::amount) ?: BigDecimal.ZERO
            val multiply = c.json.get("multiply_needed") ?: c.json.get("multiplyNeeded")
            val yearly = if (multiply?.asBoolean == true) income * BigDecimal(12) else income
            val before = a.money("creditLimit")
            val (decision, granted) = OneRingRoutes.creditLimitDecision(a, requested, yearly)
            if (decision == "LOW") return@route mapOf("status" to status("10111", "Requested amount is not eligible"))
            mapOf("status" to status(), "final_decision" to decision, "account_number" to a.str("last4"),
                "proposed_credit_line" to granted?.let { fmt(it) }, "requested_credit_line" to fmt(requested),
                "annual_net_income" to fmt(yearly), "previous_credit_line" to fmt(before),
                "transaction_reference_number" to s.newId("CLI"), "same_day_duplicate_flag" to "N")
        }
        s.route("POST", "paysol/PlccDc/api/rest/v1_0/plccordc") { c ->
            val bin = field(c, "iso_bin", "isoBin").orEmpty().filter { it.isDigit() }
            val match = s.data.arr("accounts").objects().firstOrNull { bin.length >= 6 && it.str("number")!!.startsWith(bin.take(6)) }
                ?: return@route mapOf("status" to status("20001", "Card number not recognised"))
            mapOf("status" to status(), "account_type" to if (match.str("productType") == "DUAL_CARD") "DC" else "PLCC")
        }
        // Forgot username: card number, SSN and date of birth (and CVV for a dual card) open a session with the user's question.
        // The app's codes: 10100 details that don't match, 10101 (here) / 10109 (at the answer) a locked user,
        // 10110 a wrong answer (with the question to answer next), 10114 the last try spent.
        s.route("POST", "paysol/ForgotUsername/api/rest/v1_0/verifydetails") { c ->
            val number = field(c, "account_number", "accountNumber", "card_number", "cardNumber").orEmpty().filter { it.isDigit() }
            val a = s.data.arr("accounts").objects().firstOrNull { it.str("number") == number }
                ?: return@route mapOf("status" to status("10100", "The information does not match our records"))
            val u = s.user(a.str("owner")!!)!!
            if (u.bool("locked")) return@route mapOf("status" to status("10101", "The account is locked"))
            val ssnOk = field(c, "primarySsn", "ssn", "ssn_last4")?.takeLast(4) == u.str("ssn")
            val dob = field(c, "primaryDob", "dob", "date_of_birth").orEmpty().filter { it.isDigit() }
            val stored = u.str("dob")!!.split('-')
            val dobOk = dob == stored.joinToString("") || dob == stored[1] + stored[2] + stored[0]
            val cvvOk = a.str("productType") != "DUAL_CARD" || field(c, "cvv", "cvv2") == a.str("cvv")
            if (!ssnOk || !dobOk || !cvvOk) return@route mapOf("status" to status("10100", "The information does not match our records"))
            val q = u.obj("securityQuestion")
            val sid = s.newId("FU"); val eas = s.newId("EAS")
            s.sessions[sid] = com.google.gson.JsonObject().apply {
                addProperty("kind", "forgot"); addProperty("user", u.str("username")); addProperty("eas", eas); addProperty("tries", 0)
            }
            mapOf("status" to status(), "eas_trans_id" to eas, "session_id" to sid,
                "security_question" to mapOf("challenge_question_id" to q.str("id"), "challenge_question_text" to q.str("text")),
                "phone_numbers" to emptyList<Any>())
        }
        s.route("POST", "paysol/ForgotUsername/api/rest/v1_0/validateanswer") { c ->
            val session = field(c, "session_id", "sessionId")?.let { s.sessions[it] }?.takeIf { it.str("kind") == "forgot" }
                ?: return@route mapOf("status" to status("20003", "Session expired"))
            if (field(c, "eas_trans_id", "easTransId") != session.str("eas")) return@route mapOf("status" to status("20003", "Session expired"))
            val u = s.user(session.str("user")!!)!!
            if (u.bool("locked")) return@route mapOf("status" to status("10109", "The account is locked"))
            val answerObj = (c.json.get("security_answer") ?: c.json.get("securityAnswer"))?.takeIf { it.isJsonObject }?.asJsonObject
            val answer = answerObj?.let { it.str("challenge_answer") ?: it.str("challengeAnswer") }
            if (!answer.equals(u.obj("securityQuestion").str("answer"), ignoreCase = true)) {
                val tries = session.get("tries").asInt + 1
                session.addProperty("tries", tries)
                if (tries >= 3) {
                    s.sessions.remove(field(c, "session_id", "sessionId"))
                    return@route mapOf("status" to status("10114", "The answer is incorrect; no tries left"))
                }
                val q = u.obj("securityQuestion")
                return@route mapOf("status" to status("10110", "The answer is incorrect"),
                    "security_question" to mapOf("challenge_question_id" to q.str("id"), "challenge_question_text" to q.str("text")))
            }
            s.sessions.remove(field(c, "session_id", "sessionId"))
            mapOf("status" to status(), "username" to u.str("username"))
        }
        // Payments in the SDK's form; a refused one answers 200 with its numeric response code (the SDK parses it as a number).
        fun business(block: () -> Map<String, Any?>): Map<String, Any?> = try {
            mapOf("status" to status()) + block()
        } catch (f: Fail) {
            val code = ((f.body as? Map<*, *>)?.get("businessErrors") as? List<*>)?.firstOrNull()?.let { (it as Map<*, *>)["code"] as String }
            if (f.status != 422 || code == null) throw f
            mapOf("status" to status(paysolCodes[code] ?: "10000", code))
        }
        s.route("POST", "paysol/FetchBank/api/rest/v1_0/fetchbank") { c ->
            mapOf("status" to status(), "bankAccounts" to c.user().arr("paymentMethods").objects().map {
                mapOf("bank_account_id" to it.str("id"), "nick_name" to (it.str("nickname") ?: it.str("bankName")), "last4_bank_acct_number" to it.str("last4"))
            })
        }
        s.route("POST", "paysol/AddBank/api/rest/v1_0/addbank") { c ->
            val user = c.user()
            business { mapOf("bankAccountId" to OneRingRoutes.addBank(s, user, field(c, "routing_number"),
                s.decrypt(field(c, "bank_account_number"), "bank_account_number.unreadable"),
                field(c, "bank_account_type")?.uppercase(), field(c, "nick_name"), null)) }
        }
        s.route("POST", "paysol/MakePayment/api/rest/v1_0/makepayment") { c ->
            val a = coreAccount(s, c)
            val user = c.user()
            business {
                val method = OneRingRoutes.paymentMethod(user, field(c, "bank_account_id")) ?: unprocessable("payment-method.not-found")
                val amount = field(c, "payment_amount")?.toBigDecimalOrNull() ?: unprocessable("payment.amount.invalid")
                val raw = field(c, "scheduled_payment_post_date")
                val date = raw?.let { d ->
                    runCatching { java.time.LocalDate.parse(d.take(10)) }.recoverCatching {
                        java.time.LocalDate.parse(d, java.time.format.DateTimeFormatter.ofPattern("MM/dd/yyyy"))
                    }.getOrElse { unprocessable("payment.date.invalid") }
                } ?: OneRingRoutes.today()
                val t = OneRingRoutes.makePayment(s, a, method, amount, date, "PAYMENT")
                mapOf("payment_id" to t.str("paymentId"), "payment_confirmation_number" to t.str("confirmation"), "confirmation_email_address" to user.str("email"))
            }
        }
        s.route("POST", "paysol/CancelPayment/api/rest/v1_0/cancelpayment") { c ->
            val a = coreAccount(s, c)
            business {
                val id = field(c, "payment_id") ?: a.arr("transactions").objects().firstOrNull { it.str("confirmation") == field(c, "payment_confirmation_number") }?.str("paymentId")
                OneRingRoutes.cancelPayment(a, id ?: throw Fail(404, error("payment.not-found")))
                emptyMap()
            }
        }
        s.route("POST", "paysol/PromoPurchases/api/rest/v1_0/promopurchases") { c -> OneRingRoutes.promotions(s, c) }
        // Activity in the SDK's form: pending and processed lists, 30 at a time from beginSequence, within startDate..endDate.
        s.route("POST", "paysol/TransactionHistory/api/rest/v1_0/transactionhistory") { c ->
            val a = coreAccount(s, c)
            val from = field(c, "startDate").orEmpty().ifEmpty { "0000" }
            val to = field(c, "endDate").orEmpty().ifEmpty { "9999" }
            val begin = (field(c, "beginSequence")?.toIntOrNull() ?: 1).coerceAtLeast(1)
            val end = (field(c, "endSequence")?.toIntOrNull() ?: (begin + 29)).coerceAtLeast(begin)
            val all = a.arr("transactions").objects().filter { it.str("date")!! >= from && it.str("date")!!.take(10) <= to }.sortedByDescending { it.str("date") }
            val page = all.drop(begin - 1).take(end - begin + 1)
            val user = c.user()
            fun item(t: com.google.gson.JsonObject) = mapOf("transaction_date" to t.str("date"), "post_date" to t.str("postedDate"),
                "merchant_id" to t.str("merchantId"), "description" to t.str("description"), "transaction_amount" to t.str("amount"),
                "transaction_code" to t.str("type"), "payment_id" to t.str("paymentId"),
                "payment_confirmation_number" to t.str("confirmation"), "payment_status" to t.str("status"),
                "last4_bank_acct_number" to OneRingRoutes.paymentMethod(user, t.str("paymentMethodId"))?.str("last4"),
                "payment_source" to t.str("paymentType"), "is_payment_modifiable" to if (t.str("status") == "SCHEDULED") "Y" else "N")
            mapOf("status" to status(), "more_data" to if (all.size > end) "Y" else "N",
                "pending_transaction_list" to page.filter { it.str("status") != "POSTED" }.map { item(it) },
                "processed_transaction_list" to page.filter { it.str("status") == "POSTED" }.map { item(it) })
        }
        s.route("POST", "paysol/Statements/api/rest/v1_0/availablestatements") { c ->
            mapOf("status" to status(), "statementDates" to coreAccount(s, c).arr("statements").objects().map { it.str("date")!! }.sortedDescending())
        }
        // Documents: a month's statement, its insert, and the card's disclosures, each a PDF made here.
        fun statementDate(c: Call) = field(c, "statement_date", "statementDate") ?: throw Fail(400, error("statement_date.missing"))
        fun docAccount(c: Call): com.google.gson.JsonObject {
            val user = c.user()
            val id = field(c, "account_alias", "accountAlias", "account_id", "accountId") ?: throw Fail(400, error("account.missing"))
            if (user.arr("accounts").none { it.asString == id }) throw Fail(404, error("account.not-found"))
            return s.account(id)!!
        }
        s.route("POST", "paysol/FetchAccountStatement/api/rest/v1_0/fetchaccountstatement") { c ->
            OneRingRoutes.statementDocument(s, docAccount(c), statementDate(c), null)
        }
        s.route("POST", "paysol/FetchInserts/api/rest/v1_0/fetchinserts") { c ->
            val a = docAccount(c)
            val date = statementDate(c)
            val insert = a.arr("statements").objects().firstOrNull { it.str("date") == date }?.str("insert") ?: throw Fail(404, error("insert.not-found"))
            OneRingRoutes.statementDocument(s, a, date, insert)
        }
        s.route("POST", "paysol/FetchDisclosure/api/rest/v1_0/fetchdisclosure") { c ->
            val a = docAccount(c)
            val lines = listOf("${a.str("displayName")} - account disclosures", "Account ending in ${a.str("last4")}",
                "Credit limit: $${fmt(a.money("creditLimit"))}", "") + s.data.arr("disclosure").map { it.asString }
            Reply(200, Pdf.make(lines), "application/pdf")
        }
        // Healthcare-card push settings, kept per user and account; the flags are the "0"/"1" strings the SDK sends.
        val pushFlags = listOf("payment_due_flag", "promo_expiration_flag", "account_past_due_flag", "payment_received_flag")
        s.route("POST", "paysol/PushNotifications/api/rest/v1_0/get") { c ->
            val alias = coreAccount(s, c).str("id")!!
            val stored = c.user().obj("pushNotifications").obj(alias)
            mapOf("status" to status()) + pushFlags.associateWith { stored.str(it) }
        }
        s.route("POST", "paysol/PushNotifications/api/rest/v1_0/update") { c ->
            val alias = coreAccount(s, c).str("id")!!
            if (pushFlags.any { field(c, it) !in setOf("0", "1") }) return@route mapOf("status" to status("10001", "Invalid notification setting"))
            val stored = c.user().obj("pushNotifications").obj(alias)
            pushFlags.forEach { stored.addProperty(it, field(c, it)) }
            mapOf("status" to status())
        }
        // The card's full number, expiry and CVV for the signed-in holder, with the phone a code would go to.
        s.route("POST", "paysol/DigitalCard/api/rest/v1_0/digitalcard") { c ->
            val a = coreAccount(s, c)
            val user = c.user()
            val card = a.arr("instruments").objects().firstOrNull { it.str("type") == "PHYSICAL_CARD" }
                ?: return@route mapOf("status" to status("10005", "No card on this account"))
            mapOf("status" to status(), "cardData" to mapOf("cardholder_name" to "${card.str("firstName")} ${card.str("lastName")}",
                "account_number" to a.str("number"), "expiration_date" to java.time.YearMonth.parse(a.str("expires")).atEndOfMonth().format(java.time.format.DateTimeFormatter.BASIC_ISO_DATE), "cvv2" to a.str("cvv")),
                "otpInfo" to mapOf("phone_numbers" to listOfNotNull(user.str("phone")?.let { "XXX-XXX-" + it.takeLast(4) })))
        }
        // The SDK's analytics log (AnalyticLogger), before and after sign-in: each request's user name and its fields
        // (analytics_key -> analytics_value), kept under the route's name in the data.
        for (log in listOf("preloginlogs", "postloginlogs")) s.route("POST", "paysol/Analytics/api/rest/v1_0/$log") { c ->
            s.data.arr(log).add(com.google.gson.JsonObject().apply {
                addProperty("username", c.bodyString("username"))
                add("fields", com.google.gson.JsonObject().apply {
                    c.json.arr("analytics_data").objects().forEach { addProperty(it.str("analytics_key"), it.str("analytics_value")) }
                })
            })
            mapOf("status" to status())
        }
        // The SSN check some sign-ins ask for instead of a code.
        s.route("POST", "v1/identity/mfa-softener") { c ->
            val session = OneRingRoutes.authSession(s, c, "otp-softener.invalid.method")
            val user = s.user(session.str("user")!!)!!
            if (c.bodyString("code") != user.str("ssn")) {
                val tries = (session.get("ssnTries")?.asInt ?: 0) + 1
                session.addProperty("ssnTries", tries)
                unprocessable(when (tries) { 1 -> "otp-softener.mfa.failed"; 2 -> "otp-softener.mfa.failed.oneattemptleft"; else -> "otp-softener.mfa.failed.noattemptleft" })
            }
            session.addProperty("verified", true)
            mapOf("status" to "SUCCESS")
        }
    }

    /** Stores of the asked network nearest the point, within max_dist miles, matching the keyword and the user's words. */
    private fun stores(s: BackendServer, c: Call): List<Map<String, Any?>> {
        if (c.header("X-Signature").isNullOrEmpty()) throw Fail(403, error("signature.missing"))
        // the network is the one whose key (with the suffix the library appends) signed the URL and its non-empty fields, unencoded
        val signed = (if (c.ex is com.sun.net.httpserver.HttpsExchange) "https://" else "http://") + c.header("Host") + c.path + "?" +
            c.query.flatMap { (k, vs) -> vs.filter { it.isNotEmpty() }.map { "$k=$it" } }.joinToString("&")
        val network = s.data.arr("locatorKeys").objects().firstOrNull { LibraryRoutes.gpsSignature(it.str("key"), signed) == c.header("X-Signature") }
            ?.str("network") ?: throw Fail(403, error("signature.invalid"))
        val lat = c.param("latitude")?.toDoubleOrNull() ?: throw Fail(400, error("latitude.missing"))
        val lon = c.param("longitude")?.toDoubleOrNull() ?: throw Fail(400, error("longitude.missing"))
        val maxDist = c.param("max_dist")?.toDoubleOrNull() ?: 50.0
        val filter = c.param("keyword_filter").orEmpty()
        val words = c.param("user_query").orEmpty().lowercase().split(' ').filter { it.isNotBlank() }
        fun miles(o: com.google.gson.JsonObject): Double {
            val dLat = Math.toRadians(o.str("latitude")!!.toDouble() - lat); val dLon = Math.toRadians(o.str("longitude")!!.toDouble() - lon)
            val h = Math.sin(dLat / 2).let { it * it } + Math.cos(Math.toRadians(lat)) * Math.cos(Math.toRadians(o.str("latitude")!!.toDouble())) * Math.sin(dLon / 2).let { it * it }
            return 3958.8 * 2 * Math.asin(Math.sqrt(h))
        }
        val found = s.data.arr("stores").objects().filter { st ->
            val text = (st.str("name") + " " + st.str("city") + " " + st.str("keywords")).lowercase()
            st.str("network") == network && (filter.isEmpty() || st.str("keywords")!!.split(',').any { it.trim().equals(filter, ignoreCase = true) }) &&
                words.all { it in text } && miles(st) <= maxDist
        }.sortedBy { miles(it) }
        val offset = c.param("offset")?.toIntOrNull() ?: 0
        val count = c.param("items_per_page")?.toIntOrNull() ?: 100
        return found.drop(offset).take(count).map {
            mapOf("id" to it.str("id"), "name" to it.str("name"), "latitude" to it.str("latitude"), "longitude" to it.str("longitude"),
                "street_address" to it.str("address"), "city" to it.str("city"), "state" to it.str("state"), "zipcode" to it.str("zip"),
                "distance" to String.format(java.util.Locale.US, "%.1f", miles(it)),
                "store_supplemental" to mapOf("extra_keywords" to it.str("keywords")))
        }
    }

    private fun product(a: com.google.gson.JsonObject) = mapOf("lineOfBusiness" to a.str("lineOfBusiness"), "portfolio" to a.str("portfolio"),
        "product" to a.str("productType"), "productDisplayName" to a.str("displayName"))
}
