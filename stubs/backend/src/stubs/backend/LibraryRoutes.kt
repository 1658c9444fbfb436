// Backend stand-in: the endpoints of the libraries' public calls that the app itself doesn't make (onering card, token,
// profile, dispute, push-registration and provider-locator calls; the SDK's older paysol sign-in, code, CVV, account,
// rewards and contact-us calls), each computed from the request and stubs/backend/data.json.
package stubs.backend

import com.google.gson.JsonObject
import java.math.BigDecimal
import java.time.LocalDate
import java.util.Base64
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

object LibraryRoutes {
    fun install(s: BackendServer) {
        cards(s)
        profile(s)
        disputes(s)
        locator(s)
        paysol(s)
    }

    // ---------------------------------------------------------------- onering: cards, tokens, promotions

    /** The account's card named by [ref], or its first physical card when [ref] is null; 404 when there is none. */
    private fun instrument(a: JsonObject, ref: String?): JsonObject =
        a.arr("instruments").objects().firstOrNull { if (ref == null) it.str("type") == "PHYSICAL_CARD" else it.str("ref") == ref }
            ?: throw Fail(404, error("instrument.not-found"))

    /** [prefix] followed by random digits up to [length], the last a Luhn check digit. */
    private fun cardNumber(prefix: String, length: Int = 16): String {
        val body = prefix + (1 until length - prefix.length).joinToString("") { (0..9).random().toString() }
        val sum = body.reversed().mapIndexed { i, ch -> (ch - '0').let { d -> if (i % 2 == 0) (d * 2).let { if (it > 9) it - 9 else it } else d } }.sum()
        return body + (10 - sum % 10) % 10
    }

    /** The GPS libraries' signature of [text]: HMAC-SHA256 under the client's [key] with the suffix the library appends, Base64. */
    fun gpsSignature(key: String?, text: String): String {
        val mac = Mac.getInstance("HmacSHA256").apply { init(SecretKeySpec((key + "KEY_SUFFIX_PLACEHOLDER").toByteArray(), "HmacSHA256")) }
        return Base64.getEncoder().encodeToString(mac.doFinal(text.toByteArray()))
    }

    private fun cards(s: BackendServer) {
        // Lost or stolen: the card is closed and a new one, with a new number, is ordered for the same holder.
        s.route("POST", "v1/credit/accounts/management/lost-stolen") { c ->
            val a = c.account()
            val status = c.bodyString("status")?.takeIf { it in listOf("LOST", "STOLEN") } ?: throw Fail(400, error("status.invalid"))
            val card = instrument(a, c.bodyString("paymentInstrumentReferenceId"))
            if (card.bool("terminated")) unprocessable("instrument.terminated")
            card.addProperty("terminated", true)
            card.addProperty("reported", status)
            val replacement = card.deepCopy().apply {
                addProperty("ref", s.newId("PI")); addProperty("last4", cardNumber("").takeLast(4))
                addProperty("terminated", false); addProperty("frozen", false); remove("reported")
            }
            a.arr("instruments").add(replacement)
            a.addProperty("cardShipmentDate", OneRingRoutes.today().toString())
            if (c.json.get("fraudulentTransactions")?.asBoolean == true) a.addProperty("fraudReported", OneRingRoutes.today().toString())
            mapOf("paymentInstrumentLast4" to replacement.str("last4"), "paymentInstrumentReferenceId" to replacement.str("ref"),
                "message" to "Card ending in ${card.str("last4")} reported ${status.lowercase()}; a new card ending in ${replacement.str("last4")} is on its way")
        }
        // A digital token for a card: the request's expiry must be the card's; the same token again unless a new one is asked for.
        s.route("GET", "v1/credit/tokens/digital-token") { c ->
            val user = c.user()
            val id = c.header("X-SYF-Cipher-accountId") ?: throw Fail(400, error("accountId.missing"))
            if (user.arr("accounts").none { it.asString == id }) throw Fail(404, error("account.not-found"))
            val a = s.account(id)!!
            val card = instrument(a, c.header("paymentInstrumentReferenceId") ?: throw Fail(400, error("paymentInstrumentReferenceId.missing")))
            if (card.bool("terminated")) unprocessable("instrument.terminated")
            val (year, month) = a.str("expires")!!.split('-')
            val expiry = c.header("X-SYF-Cipher-plasticExpiry").orEmpty().filter { it.isDigit() }
            if (expiry !in listOf(year + month, month + year, month + year.takeLast(2))) unprocessable("plasticExpiry.mismatch")
            val requestor = c.header("X-SYF-Token-Requestor-Id") ?: throw Fail(400, error("tokenRequestorId.missing"))
            val singleUse = c.header("X-SYF-SingleUse") == "true"
            val tokens = a.arr("paymentTokens")
            val kept = tokens.objects().firstOrNull { it.str("ref") == card.str("ref") && it.str("requestor") == requestor }
            val token = if (kept != null && !singleUse && c.header("X-SYF-New-Token-Requested") != "true") kept else JsonObject().apply {
                addProperty("ref", card.str("ref")); addProperty("requestor", requestor)
                addProperty("number", cardNumber(when (a.str("network")) { "MASTERCARD" -> "5"; "VISA" -> "4"; else -> "6" }))
                addProperty("cvv2", (100..999).random().toString())
                if (!singleUse) { kept?.let { tokens.remove(it) }; tokens.add(this) }
            }
            mapOf("type" to if (singleUse) "VIRTUAL_PAN" else "CREDENTIAL_ON_FILE", "status" to if (card.bool("frozen")) "SUSPENDED" else "ACTIVE",
                "paymentInstrumentReferenceId" to card.str("ref"), "cipher.tokenNumber" to token.str("number"),
                "expiry" to mapOf("cipher.month" to month, "cipher.year" to year), "cipher.cvv2" to token.str("cvv2"),
                "tokenLast4" to token.str("number")!!.takeLast(4), "cardLast4" to card.str("last4"))
        }
        // Promotional purchases with their balance left; active until the promotion ends or is paid off.
        s.route("GET", "v1/credit/accounts/manage-promotions/available") { c ->
            val today = OneRingRoutes.today()
            mapOf("promotions" to c.account().arr("promotions").objects().map {
                val end = LocalDate.parse(it.str("expires"))
                mapOf("active" to (!end.isBefore(today) && it.money("balance").signum() > 0), "description" to it.str("description"),
                    "purchaseAmount" to fmt(it.money("purchaseAmount")), "expirationDate" to end.toString(), "purchaseDate" to it.str("purchaseDate"),
                    "remainingBalance" to fmt(it.money("balance")), "unbilledInterest" to null)
            })
        }
        // Push-alert registration: the body must carry the signature of the client type's key; keeps the device's push token.
        s.route("POST", "mobile/{clientType}/{platform}/{service}/mobile_account_identifier_registration") { c ->
            val parts = runCatching { com.google.gson.JsonParser.parseString(c.body).asJsonArray.objects() }.getOrNull()
                ?.takeIf { it.size == 2 } ?: throw Fail(400, error("request.invalid"))
            val (device, push) = parts
            val client = s.data.arr("pushClients").objects().firstOrNull { it.str("clientTypeId") == c.pathParams[0] }
                ?: throw Fail(404, error("client.not-found"))
            if (device.str("clienttype_id") != c.pathParams[0] || device.str("platform_id") != c.pathParams[1]) throw Fail(400, error("client.mismatch"))
            if (c.header("X-GPS-Signature") != gpsSignature(client.str("clientKey"), c.body)) throw Fail(403, error("signature.invalid"))
            val id = device.str("device_id") ?: throw Fail(400, error("device_id.missing"))
            val registrations = s.data.arr("pushRegistrations")
            registrations.objects().filter { it.str("device_id") == id && it.str("service") == c.pathParams[2] }.forEach { registrations.remove(it) }
            val remove = push.str("request_type").equals("DEREGISTER", ignoreCase = true)
            if (!remove) registrations.add(JsonObject().apply {
                (device.entrySet() + push.entrySet()).forEach { (k, v) -> add(k, v) }; addProperty("service", c.pathParams[2])
            })
            listOf(mapOf("message" to mapOf("id" to id, "type" to "INFO", "action" to if (remove) "DEREGISTER" else "REGISTER",
                "code" to if (remove) "DEVICE_DEREGISTERED" else "DEVICE_REGISTERED", "message" to "Push alerts ${if (remove) "off" else "on"} for this device"),
                "state" to null, "transaction_id" to s.newId("TX")))
        }
    }

    // ---------------------------------------------------------------- onering: profile

    private fun profile(s: BackendServer) {
        // Changes the holder's income, email, mailing address and phones; answers which fields it changed.
        s.route("PUT", "v1/credit/accounts/profile") { c ->
            val user = c.user()
            val id = c.json.obj("account").str("cipher.accountId")
            if (id == null || user.arr("accounts").none { it.asString == id }) throw Fail(404, error("account.not-found"))
            val owner = s.user(s.account(id)!!.str("owner")!!)!!
            val p = c.json.get("profile")?.takeIf { it.isJsonObject }?.asJsonObject ?: JsonObject()
            // every field is checked before any is stored
            val income = p.str("cipher.annualNetIncome")?.also { if (it.toBigDecimalOrNull()?.signum() != 1) unprocessable("annualNetIncome.invalid") }
            val email = p.str("cipher.email")?.also { if (!it.matches(Regex("[^@\\s]+@[^@\\s]+\\.[A-Za-z]{2,}"))) unprocessable("email.invalid") }
            val address = p.get("mailingAddress")?.takeIf { it.isJsonObject }?.asJsonObject?.also {
                if (it.str("cipher.addressLine1").isNullOrBlank() || it.str("cipher.city").isNullOrBlank() ||
                    it.str("cipher.state")?.matches(Regex("[A-Z]{2}")) != true || it.str("cipher.zipCode")?.matches(Regex("\\d{5}(-\\d{4})?")) != true)
                    unprocessable("mailingAddress.invalid")
            }
            val phones = p.arr("phone").objects().onEach {
                if (it.str("contactType") !in listOf("HOME", "BUSINESS", "MOBILE") || it.str("cipher.contactNumber")?.matches(Regex("\\d{10}")) == false)
                    unprocessable("phone.invalid")
            }
            income?.let { owner.addProperty("income", it); owner.addProperty("incomeUpdated", OneRingRoutes.today().toString()) }
            email?.let { owner.addProperty("email", it) }
            address?.let { a -> owner.add("address", JsonObject().apply {
                addProperty("line1", a.str("cipher.addressLine1")); addProperty("line2", a.str("cipher.addressLine2"))
                addProperty("city", a.str("cipher.city")); addProperty("state", a.str("cipher.state")); addProperty("zip", a.str("cipher.zipCode"))
            }) }
            val phoneKeys = mapOf("MOBILE" to "phone", "HOME" to "homePhone", "BUSINESS" to "businessPhone")
            phones.forEach { owner.addProperty(phoneKeys.getValue(it.str("contactType")!!), it.str("cipher.contactNumber")) }
            val sent = phones.map { it.str("contactType") }
            fun changed(type: String) = if (type in sent) true else null
            mapOf("addressGroup" to address?.let { a -> mapOf("addressLine1" to true, "addressLine2" to (a.str("cipher.addressLine2") != null),
                "city" to true, "state" to true, "zipCode" to true) },
                "annualNetIncome" to income?.let { true }, "email" to email?.let { true },
                "businessPhone" to changed("BUSINESS"), "homePhone" to changed("HOME"), "mobilePhone" to changed("MOBILE"))
        }
    }

    // ---------------------------------------------------------------- onering: transaction disputes

    /** The rule of the eligible-transactions answer: a purchase posted in the last 60 days with no open case. */
    private fun disputable(t: JsonObject?): Boolean {
        val posted = t?.str("postedDate")?.let { LocalDate.parse(it.take(10)) }
        return t != null && t.str("type") == "PURCHASE" && t.str("status") == "POSTED" && posted != null &&
            !posted.isBefore(OneRingRoutes.today().minusDays(60)) && t.str("disputeCase") == null
    }

    private fun transaction(a: JsonObject, id: String?, reference: String? = null) =
        a.arr("transactions").objects().firstOrNull { it.str("id") == id || (reference != null && it.str("reference") == reference) }

    private fun merchantName(s: BackendServer, t: JsonObject) =
        s.data.arr("merchants").objects().firstOrNull { it.str("id") == t.str("merchantId") }?.str("name") ?: t.str("description")

    private fun disputeError(code: String, message: String) = mapOf("code" to code, "message" to message, "businessError" to listOf(mapOf("code" to code, "message" to message)))

    /** The case named by caseId and transactionId of the request's account; 404 when there is none. */
    private fun case(c: Call): Pair<JsonObject, JsonObject> {
        val a = c.account()
        val case = a.arr("disputes").objects().firstOrNull { it.str("caseId") == c.bodyString("caseId") && it.str("transactionId") == c.bodyString("transactionId") }
            ?: throw Fail(404, error("case.not-found"))
        return a to case
    }

    private fun disputes(s: BackendServer) {
        // The questions for each transaction that can be disputed, with the credits already posted from its merchant.
        s.route("POST", "v1/credit/billing/disputes/questionnaire") { c ->
            val a = c.account()
            val questions = s.data.arr("disputeQuestionnaire").objects().map { q ->
                mapOf("id" to q.str("id"), "questionText" to q.str("questionText"), "questionAlert" to q.get("helperText")?.let { mapOf("helperText" to it.asString, "alertType" to "INFO") },
                    "answers" to listOf(mapOf("placeHolder" to q.str("placeHolder"), "fieldType" to q.str("fieldType"), "type" to q.str("type"),
                        "startDate" to null, "endDate" to null, "excludedDates" to null, "isEligibleForPartialAmount" to (q.str("type") == "AMOUNT"),
                        "answerOptions" to q.arr("options").objects().map { o ->
                            mapOf("nextQuestionId" to o.str("nextQuestionId"), "answerId" to o.str("answerId"), "answerOption" to o.str("answerOption"),
                                "disputeReason" to o.str("disputeReason"), "additionalContent" to false, "script" to null, "metadata" to emptyList<Any>())
                        })))
            }
            mapOf("transactions" to c.json.arr("transactions").objects().map { r ->
                val t = transaction(a, r.str("id"), r.str("referenceNumber"))
                val ok = disputable(t)
                val credits = if (t == null) emptyList() else a.arr("transactions").objects().filter {
                    it.str("merchantId") == t.str("merchantId") && it.str("type") in listOf("REFUND", "CREDIT") && it.str("date")!! >= t.str("date")!!
                }
                fun credit(it: JsonObject) = mapOf("id" to it.str("id"), "transactionCode" to it.str("type"), "date" to it.str("date"), "amount" to it.str("amount"),
                    "transactionDescription" to it.str("description"), "merchantName" to merchantName(s, it))
                mapOf("status" to if (ok) 200 else 422, "operationId" to r.str("operationId"), "questionnaire" to if (ok) questions else emptyList(),
                    "creditIssuedTransactions" to if (ok) mapOf("regularTransactions" to credits.filter { it.str("status") == "POSTED" }.map(::credit),
                        "pendingTransactions" to credits.filter { it.str("status") != "POSTED" }.map(::credit)) else null,
                    "error" to if (ok) null else mapOf("trackingId" to s.newId("TR"), "documentationUrl" to null, "remediationInfo" to null, "transient" to false) +
                        disputeError("transaction.not-disputable", "This transaction can't be disputed"))
            })
        }
        // Opens a case for each transaction that can be disputed, for an amount up to the transaction's.
        s.route("POST", "v1/credit/billing/disputes/cases") { c ->
            val a = c.account()
            mapOf("lowBalanceDisputeApplied" to false, "transactions" to c.json.arr("transactions").objects().map { r ->
                val t = transaction(a, r.str("id"), r.str("referenceNumber"))
                val amount = r.str("amountInDispute")?.toBigDecimalOrNull()
                val problem = when {
                    !disputable(t) -> "transaction.not-disputable"
                    amount == null || amount.signum() <= 0 || amount > t!!.money("amount") -> "amountInDispute.invalid"
                    r.str("disputeReason").isNullOrBlank() -> "disputeReason.missing"
                    else -> null
                }
                if (problem != null) return@map mapOf("status" to 422, "operationId" to r.str("operationId"), "disputeCreated" to false,
                    "error" to disputeError(problem, "The dispute could not be opened"))
                val caseId = s.newId("DC")
                t!!.addProperty("disputeCase", caseId)
                a.arr("disputes").add(JsonObject().apply {
                    addProperty("caseId", caseId); addProperty("transactionId", t.str("id")); addProperty("status", "OPEN")
                    addProperty("reason", r.str("disputeReason")); addProperty("amountInDispute", fmt(amount!!)); addProperty("created", OneRingRoutes.today().toString())
                    addProperty("comments", r.str("additionalComments")); add("questionnaire", r.arr("questionnaire")); addProperty("documents", 0)
                })
                mapOf("status" to 201, "operationId" to r.str("operationId"), "caseId" to caseId, "disputeCreated" to true,
                    "expectedResolutionDate" to OneRingRoutes.today().plusDays(90).toString())
            })
        }
        // The account's cases, each with its transaction, answers and history.
        s.route("GET", "v1/credit/billing/disputes/cases") { c ->
            val a = c.account()
            mapOf("disputeDetails" to a.arr("disputes").objects().map { d ->
                val t = transaction(a, d.str("transactionId"))!!
                val open = d.str("status") == "OPEN"
                val history = listOfNotNull(mapOf("date" to d.str("created"), "caseStatus" to "OPEN", "statusCode" to "OPEN", "documentsCount" to "0"),
                    d.str("cancelled")?.let { mapOf("date" to it, "caseStatus" to "CANCELLED", "statusCode" to "CANCELLED", "documentsCount" to d.get("documents").asString) })
                mapOf("caseId" to d.str("caseId"), "caseStatus" to d.str("status"),
                    "caseStatusDescription" to if (open) "We are reviewing your dispute" else "You cancelled this dispute",
                    "flagIconColor" to if (open) "#F2A900" else "#757575", "backgroundColor" to if (open) "#FFF6E0" else "#EEEEEE",
                    "transactions" to listOf(mapOf("disputeReason" to d.str("reason"), "id" to t.str("id"), "status" to d.str("status"),
                        "transactionDate" to t.str("date"), "amountInDispute" to d.str("amountInDispute"), "merchantName" to merchantName(s, t),
                        "questionnaire" to d.arr("questionnaire").objects().map { q -> mapOf("id" to q.str("id"), "questionText" to q.str("questionText"),
                            "answers" to q.arr("answers").objects().map { mapOf("id" to it.str("id"), "text" to it.str("text")) }) },
                        "requestCreationDate" to d.str("created"), "requestClosedDate" to d.str("cancelled"), "isCancelSubmitted" to !open,
                        "additionalNotes" to d.str("comments"), "documentsUploaded" to d.get("documents").asString,
                        "disputeHistory" to history, "statusDescription" to d.str("cancelReason"), "transactionAmount" to t.str("amount"), "statusCode" to d.str("status"))),
                    "channelSource" to c.header("channelID"))
            })
        }
        // Documents for an open case: each attachment must be a known type with content.
        s.route("POST", "v1/credit/billing/disputes/upload-files") { c ->
            val (_, case) = case(c)
            if (case.str("status") != "OPEN") unprocessable("case.closed")
            mapOf("attachments" to c.json.arr("attachments").objects().map { f ->
                val bytes = runCatching { Base64.getDecoder().decode(f.str("content")) }.getOrNull()
                val ok = bytes != null && bytes.isNotEmpty() && f.str("type") in listOf("PDF", "JPEG", "JPG", "PNG", "TIFF") && !f.str("name").isNullOrBlank()
                if (ok) case.addProperty("documents", case.get("documents").asInt + 1)
                mapOf("status" to if (ok) 201 else 422, "operationId" to f.str("operationId"), "fileUploaded" to ok,
                    "error" to if (ok) null else mapOf("trackingId" to s.newId("TR"), "documentationUrl" to "", "remediationInfo" to "Attach a PDF or an image",
                        "transient" to false) + disputeError("attachment.invalid", "The file is empty or of a type that isn't taken"))
            })
        }
        // Cancels an open case; its transaction can be disputed again.
        s.route("PATCH", "v1/credit/billing/disputes/cancel") { c ->
            val (a, case) = case(c)
            if (case.str("status") != "OPEN") unprocessable("case.closed")
            val reason = c.bodyString("reason")?.takeIf { it.isNotBlank() } ?: throw Fail(400, error("reason.missing"))
            case.addProperty("status", "CANCELLED"); case.addProperty("cancelReason", reason); case.addProperty("cancelled", OneRingRoutes.today().toString())
            transaction(a, case.str("transactionId"))?.remove("disputeCase")
            null
        }
    }

    // ---------------------------------------------------------------- onering: healthcare-card provider locator

    private fun profession(prof: JsonObject, only: List<Int>? = null) = mapOf("ProfessionID" to prof.get("id").asInt, "Profession" to prof.str("name"),
        "altID" to prof.get("id").asInt,
        "specialties" to prof.arr("specialties").objects().filter { only == null || it.get("id").asInt in only }.map(::specialty))

    private fun specialty(sp: JsonObject) = mapOf("SpecialtyID" to sp.get("id").asInt, "Specialty" to sp.str("name"), "searchable" to sp.get("searchable")?.asInt, "altID" to sp.get("id").asInt)

    private fun locator(s: BackendServer) {
        s.route("GET", "v1/carecredit/provider/provider-locator") { c ->
            c.user()
            val origin = CardServicesRoutes.origin(s, c.param("latitude"), c.param("longitude"), c.param("zipcode"))
            if (origin == null && c.param("name").isNullOrBlank()) throw Fail(400, error("location.missing"))
            val specialties = Regex("\\d+").findAll(c.param("specialty").orEmpty()).map { it.value.toInt() }.toList()
            val found = CardServicesRoutes.search(s, origin, c.param("radius")?.toDoubleOrNull() ?: 25.0, c.param("name"),
                c.param("profession")?.toIntOrNull()?.takeIf { it != 0 }, specialties, c.param("isOnlineOnlyEnabled") == "true",
                c.param("isPayMyProviderEnabled") == "true").let { l -> if (c.param("sort") == "name") l.sortedBy { it.first.str("name") } else l }
            val size = s.data.get("pageSize").asInt
            val page = (c.param("page")?.toIntOrNull() ?: 1).coerceAtLeast(1)
            val shown = found.drop((page - 1) * size).take(size)
            val professions = s.data.obj("careCredit").arr("professions").objects()
            mapOf("results" to shown.map { (p, d) ->
                val prof = professions.first { it.get("id").asInt == p.get("profession").asInt }
                val mine = p.arr("specialties").map { it.asInt }
                mapOf("merchantId" to p.str("merchantId"), "name" to p.str("name"), "address1" to p.str("address1"), "address2" to p.str("address2"),
                    "city" to p.str("city"), "state" to p.str("state"), "zipcode" to p.str("zipcode"), "zip5" to p.str("zipcode")!!.take(5),
                    "latitude" to p.str("latitude")!!.toDouble(), "longitude" to p.str("longitude")!!.toDouble(),
                    "distance" to d?.let { BigDecimal(it).setScale(1, java.math.RoundingMode.HALF_UP).toDouble() },
                    "phone" to p.str("phone"), "email" to p.str("email"), "website" to p.str("website"),
                    "websiteShort" to p.str("website")!!.substringAfter("://").substringBefore('/'), "paymentCap" to p.money("paymentCap").toDouble(),
                    "isPayMyProviderEnabled" to p.bool("payMyProvider"), "isOnlineOnlyEnabled" to p.bool("onlineOnly"), "isSpanishEnabled" to p.bool("spanish"),
                    "professions" to listOf(profession(prof, mine)),
                    "specialties" to prof.arr("specialties").objects().filter { it.get("id").asInt in mine }.map(::specialty),
                    "doctors" to p.arr("doctors").map { it.asString })
            }, "totalResults" to found.size, "maxPage" to (found.size + size - 1) / size,
                "minRecord" to if (shown.isEmpty()) 0 else (page - 1) * size + 1, "maxRecord" to (page - 1) * size + shown.size,
                "message" to if (found.isEmpty()) "No providers match the search" else null)
        }
        // The professions to search by: those with providers (taking payments, when payMyProviderTraits), else all of them.
        s.route("GET", "v1/carecredit/provider/traits") { c ->
            c.user()
            val providers = s.data.obj("careCredit").arr("providers").objects()
            val payOnly = c.param("payMyProviderTraits") == "true"
            val withProviders = payOnly || c.param("nativeTraits") == "true"
            mapOf("professions" to s.data.obj("careCredit").arr("professions").objects().mapNotNull { prof ->
                val its = providers.filter { it.get("profession").asInt == prof.get("id").asInt && (!payOnly || it.bool("payMyProvider")) }
                if (withProviders && its.isEmpty()) null
                else mapOf("id" to prof.get("id").asInt, "name" to prof.str("name"), "altID" to prof.get("id").asInt,
                    "hasOnlineOnly" to if (its.any { it.bool("onlineOnly") }) 1 else 0,
                    "specialties" to prof.arr("specialties").objects().map { mapOf("id" to it.get("id").asInt, "name" to it.str("name"),
                        "searchable" to it.get("searchable")?.asInt, "altID" to it.get("id").asInt) })
            })
        }
    }

    // ---------------------------------------------------------------- synchronysdk: the older paysol calls

    /** The SDK's reply status: "0" is success, any other code an error the caller looks up. */
    private fun status(code: String = "0", desc: String = "Success") = mapOf("response_code" to code, "response_desc" to desc)

    /** The signed-in user, who must be the username the request names. */
    private fun named(c: Call): JsonObject? = c.user().takeIf { it.str("username") == (c.bodyString("username") ?: c.bodyString("userName")) }

    /** The signed-in user's account named by account_alias. */
    private fun alias(s: BackendServer, c: Call, user: JsonObject): JsonObject? =
        c.bodyString("account_alias")?.takeIf { a -> user.arr("accounts").any { it.asString == a } }?.let { s.account(it) }

    /** An account as the SDK's AccountDetails reads it. */
    private fun details(s: BackendServer, a: JsonObject): Map<String, Any?> {
        val owner = s.user(a.str("owner")!!)!!
        val open = a.arr("conditions").none { it.asString.startsWith("CLOSED") || it.asString == "CHARGED_OFF" }
        return mapOf("first_name" to owner.str("firstName"), "last_name" to owner.str("lastName"), "cc_program_name" to a.str("displayName"),
            "account_alias" to a.str("id"), "last4_acct_number" to a.str("last4"), "external_status" to a.arr("conditions").first().asString,
            "current_balance" to fmt(a.money("balance")), "credit_limit" to fmt(a.money("creditLimit")), "available_credit" to fmt(OneRingRoutes.available(a)),
            "next_payment_due_date" to OneRingRoutes.nextDueDate(a).toString(), "minimum_payment_due" to fmt(a.money("minimumDue")),
            "minimum_payment_due_amount_past_due" to fmt(a.money("pastDueAmount")), "statement_bal" to fmt(a.money("statementBalance")),
            "last_payment_date" to a.str("lastPaymentDate"), "last_payment_amount" to a.str("lastPaymentAmount"),
            "curr_points_bal" to a.obj("rewards").arr("balance").objects().firstOrNull()?.str("value"),
            "card_art" to mapOf("card_art_uri" to a.str("cardArtURL"), "card_name" to a.str("displayName")),
            "email" to owner.str("email"), "zip_code" to owner.obj("address").str("zip"), "days_past_due" to (a.get("daysDelinquent")?.asInt ?: 0),
            "dc_flag" to if (a.str("productType") == "DUAL_CARD") "Y" else "N", "is_open_to_buy" to (open && OneRingRoutes.available(a).signum() > 0),
            "can_make_payment" to open, "ebill_enroll_status" to (a.str("statementEnrollment") == "ELECTRONIC"),
            "card_category" to mapOf("card-type" to a.str("cardType")))
    }

    private fun paysol(s: BackendServer) {
        // Password sign-in: the password comes encrypted with the server's public key.
        s.route("POST", "paysol/Login/api/rest/v1_0/login") { c ->
            if (c.bodyString("grantType") != "password") return@route mapOf("status" to status("10001", "Unsupported grant type"))
            val password = runCatching { s.decrypt(c.bodyString("password"), "password.unreadable") }.getOrNull()
            val user = OneRingRoutes.checkUser(s, c.bodyString("userName"), password)
                ?: return@route mapOf("status" to status("10002", "The username or password is incorrect"))
            if (user.bool("locked")) return@route mapOf("status" to status("10003", "The account is locked"))
            val tokens = OneRingRoutes.issueTokens(s, user)
            mapOf("status" to status(), "tokenType" to "Bearer", "accessToken" to tokens["access_token"], "expiresIn" to 1799,
                "refreshToken" to tokens["session_id"], "deviceId" to c.json.obj("header").str("deviceId"))
        }
        // The older code check for a signed-in user's account: send a code, check it, then trust the device.
        s.route("POST", "paysol/Otp/api/rest/v1_0/initiateotp") { c ->
            val user = c.user()
            val account = c.bodyString("accountId")?.takeIf { a -> user.arr("accounts").any { it.asString == a } }
                ?: return@route mapOf("status" to status("20010", "Account not found"))
            if (c.bodyString("deliveryMode")?.uppercase() !in listOf("SMS", "TEXT", "VOICE", "CALL")) return@route mapOf("status" to status("20011", "Unknown delivery mode"))
            if (c.bodyString("phoneNumber")?.takeLast(4) != user.str("phone")?.takeLast(4)) return@route mapOf("status" to status("20012", "The phone number is not on file"))
            val sid = c.bodyString("sessionId")?.takeIf { it.isNotBlank() } ?: return@route mapOf("status" to status("20013", "Session missing"))
            s.sessions[sid] = JsonObject().apply { addProperty("kind", "legacy-otp"); addProperty("user", user.str("username")); addProperty("account", account) }
            mapOf("status" to status())
        }
        fun otpSession(c: Call): JsonObject? = c.bodyString("sessionId")?.let { s.sessions[it] }
            ?.takeIf { it.str("kind") == "legacy-otp" && it.str("user") == c.user().str("username") && it.str("account") == c.bodyString("accountId") }
        s.route("POST", "paysol/Otp/api/rest/v1_0/validateotp") { c ->
            val session = otpSession(c) ?: return@route mapOf("status" to status("20014", "Session expired"))
            if (c.bodyString("code") != c.user().str("otp")) return@route mapOf("status" to status("20015", "The code is incorrect"))
            session.addProperty("verified", true)
            mapOf("status" to status())
        }
        s.route("POST", "paysol/Otp/api/rest/v1_0/registerdevice") { c ->
            val session = otpSession(c)?.takeIf { it.bool("verified") } ?: return@route mapOf("status" to status("20014", "Session expired"))
            val device = OneRingRoutes.device(c.json.obj("iovation").str("deviceFingerprint")) ?: return@route mapOf("status" to status("20016", "Device data missing"))
            val user = c.user()
            if (user.arr("trustedDevices").none { it.asString == device }) user.arr("trustedDevices").add(device)
            s.sessions.remove(c.bodyString("sessionId"))
            mapOf("status" to status())
        }
        // The card's security code in place of a code by text: offered when the user has an open card with one on file.
        fun cvvCards(user: JsonObject) = user.arr("accounts").map { s.account(it.asString)!! }
            .filter { a -> a.str("cvv") != null && a.arr("conditions").none { it.asString.startsWith("CLOSED") || it.asString == "CHARGED_OFF" } }
        s.route("POST", "paysol/Cvv/api/rest/v1_0/cvveligibility") { c ->
            val user = s.user(c.bodyString("account_code") ?: "") ?: return@route mapOf("status" to status("20020", "User not found"))
            mapOf("status" to status(), "cvv_flag" to if (cvvCards(user).isNotEmpty()) "Y" else "N")
        }
        s.route("POST", "paysol/Cvv/api/rest/v1_0/verifycvv") { c ->
            val user = s.user(c.bodyString("account_code") ?: "") ?: return@route mapOf("status" to status("20020", "User not found"))
            val card = cvvCards(user).firstOrNull { it.str("id") == c.bodyString("account_alias") } ?: return@route mapOf("status" to status("20021", "Account not found"))
            if (c.bodyString("cvv") != card.str("cvv")) return@route mapOf("status" to status("20022", "The security code is incorrect"))
            OneRingRoutes.device(c.json.obj("iovation").str("deviceFingerprint"))?.let { d -> if (user.arr("trustedDevices").none { it.asString == d }) user.arr("trustedDevices").add(d) }
            mapOf("status" to status())
        }
        // Accounts in the SDK's form: all of the user's, or the one named.
        s.route("POST", "paysol/MultiAccounts/api/rest/v1_0/multiaccounts") { c ->
            val user = named(c) ?: return@route mapOf("status" to status("30001", "The username does not match the signed-in user"))
            mapOf("status" to status(), "accountDetailsList" to user.arr("accounts").map { details(s, s.account(it.asString)!!) })
        }
        s.route("POST", "paysol/AccountRefresh/api/rest/v1_0/singleaccount") { c ->
            val user = named(c) ?: return@route mapOf("status" to status("30001", "The username does not match the signed-in user"))
            val a = alias(s, c, user) ?: return@route mapOf("status" to status("30002", "Account not found"))
            mapOf("status" to status(), "accountDetailsList" to listOf(details(s, a)))
        }
        s.route("POST", "paysol/Rewards/api/rest/v1_0/rewards") { c ->
            val user = named(c) ?: return@route mapOf("status" to status("30001", "The username does not match the signed-in user"))
            val a = alias(s, c, user) ?: return@route mapOf("status" to status("30002", "Account not found"))
            mapOf("status" to status(), "rewards_balance" to a.obj("rewards").arr("balance").objects().map {
                mapOf("id" to it.str("id"), "display_name" to it.str("displayName"), "value" to it.str("value"))
            })
        }
        // Support numbers: the general ones, and after sign-in those for account servicing too.
        val numbers = { key: String -> s.data.obj("supportNumbers").arr(key).objects().map { plain(it) } }
        s.route("POST", "paysol/ContactUs/api/rest/v1_0/prelogin") { _ -> mapOf("status" to status(), "customer_support_numbers" to numbers("general")) }
        s.route("POST", "paysol/ContactUs/api/rest/v1_0/postlogin") { c ->
            named(c) ?: return@route mapOf("status" to status("30001", "The username does not match the signed-in user"))
            mapOf("status" to status(), "customer_support_numbers" to numbers("general") + numbers("signedIn"))
        }
        // A SAML assertion for the rewards site: the holder and the account's rewards balance, valid for five minutes.
        s.route("GET", "v1/utility/saml/rewards") { c ->
            val user = c.user()
            val id = c.header("X-SYF-Account-Id")
            if (id == null || user.arr("accounts").none { it.asString == id }) throw Fail(404, error("account.not-found"))
            val a = s.account(id)!!
            val balance = a.obj("rewards").arr("balance").objects().firstOrNull() ?: unprocessable("rewards.not-enrolled")
            val now = java.time.Instant.now().truncatedTo(java.time.temporal.ChronoUnit.SECONDS)
            val xml = """<saml:Assertion xmlns:saml="urn:oasis:names:tc:SAML:2.0:assertion" ID="${s.newId("_")}" IssueInstant="$now" Version="2.0">""" +
                """<saml:Subject><saml:NameID>${user.str("syfId")}</saml:NameID></saml:Subject>""" +
                """<saml:Conditions NotBefore="$now" NotOnOrAfter="${now.plusSeconds(300)}"/><saml:AttributeStatement>""" +
                """<saml:Attribute Name="accountLast4"><saml:AttributeValue>${a.str("last4")}</saml:AttributeValue></saml:Attribute>""" +
                """<saml:Attribute Name="${balance.str("id")}"><saml:AttributeValue>${balance.str("value")}</saml:AttributeValue></saml:Attribute>""" +
                """</saml:AttributeStatement></saml:Assertion>"""
            mapOf("status" to status(), "samlToken" to Base64.getEncoder().encodeToString(xml.toByteArray()))
        }
    }
}
