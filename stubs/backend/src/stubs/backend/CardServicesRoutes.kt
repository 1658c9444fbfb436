// Backend stand-in: the healthcare-card endpoints (provider search, pay-my-provider, patient details, knowledge center) and the wallet ones the synchronysdk clients call.
package stubs.backend

import com.google.gson.JsonObject
import java.math.BigDecimal
import java.math.MathContext
import java.math.RoundingMode
import java.util.Locale

object CardServicesRoutes {
    fun install(s: BackendServer) {
        s.route("GET", "v1/carecredit/providers") { c -> providers(s, c) }
        s.route("POST", "v1/nate/consumer/promotions") { c -> promotions(s, c) }
        s.route("POST", "v1/nate/consumer/transactions") { c -> transaction(s, c) }
        s.route("POST", "v1/nate/patient-details") { c -> patientDetails(s, c) }
        s.route("GET", "v1/utility/content/keyvalues/{section}/{brand}") { c ->
            val node = s.data.obj("content").obj("keyValues").get(c.pathParams[0])?.takeIf { it.isJsonObject }?.asJsonObject?.get(c.pathParams[1])
                ?: throw Fail(404, error("keyvalues.not-found"))
            mapOf("contentNode" to plain(node))
        }
        s.route("POST", "v1/wallet/provisioning") { c ->
            val a = c.account()
            val nonce = c.bodyString("issuerNonce")?.takeIf { it.isNotBlank() } ?: throw Fail(400, error("issuerNonce.missing"))
            val ref = s.newId("WP")
            a.arr("walletProvisions").add(JsonObject().apply {
                addProperty("referenceId", ref); addProperty("issuerNonce", nonce); addProperty("country", c.bodyString("country"))
                addProperty("passthruFromApp", c.bodyString("passthruFromApp")); addProperty("date", OneRingRoutes.today().toString())
            })
            cardholder(s, a)
        }
        s.route("GET", "v1/wallet/cardholder") { c ->
            val user = c.user()
            val id = c.header("X-SYF-Account-Id") ?: throw Fail(400, error("accountId.missing"))
            if (user.arr("accounts").none { it.asString == id }) throw Fail(404, error("account.not-found"))
            cardholder(s, s.account(id)!!)
        }
    }

    private fun care(s: BackendServer) = s.data.obj("careCredit")
    private fun provider(s: BackendServer, merchant: String?) = care(s).arr("providers").objects().firstOrNull { it.str("merchantId") == merchant }

    /** The account's holder and network, with the last wallet provisioning's reference and pass-through. */
    private fun cardholder(s: BackendServer, a: JsonObject): Map<String, Any?> {
        val owner = s.user(a.str("owner")!!)!!
        val last = a.arr("walletProvisions").objects().lastOrNull()
        return mapOf("cipher.accountLast4" to a.str("last4"), "cipher.firstName" to owner.str("firstName"), "cipher.lastName" to owner.str("lastName"),
            "networkType" to a.str("network"), "passthruFromApp" to last?.str("passthruFromApp"), "referenceId" to last?.str("referenceId"))
    }

    private fun miles(lat: Double, lon: Double, lat2: Double, lon2: Double): Double {
        val dLat = Math.toRadians(lat2 - lat); val dLon = Math.toRadians(lon2 - lon)
        val h = Math.sin(dLat / 2).let { it * it } + Math.cos(Math.toRadians(lat)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2).let { it * it }
        return 3958.8 * 2 * Math.asin(Math.sqrt(h))
    }

    /** The point searched from: the latitude and longitude given, else the zip's centre; null when neither is known. */
    fun origin(s: BackendServer, lat: String?, lng: String?, zip: String?): Pair<Double, Double>? =
        lat?.toDoubleOrNull()?.let { la -> lng?.toDoubleOrNull()?.let { la to it } }
            ?: zip?.take(5)?.let { z -> care(s).obj("zips").get(z)?.asJsonArray?.let { it[0].asString.toDouble() to it[1].asString.toDouble() } }

    /** Providers within radius miles of the origin (if any) matching the query, with their distance, nearest first. */
    fun search(s: BackendServer, origin: Pair<Double, Double>?, radius: Double, query: String?, profession: Int?, specialties: List<Int>,
               onlineOnly: Boolean, payMyProvider: Boolean = false): List<Pair<JsonObject, Double?>> {
        val name = query?.lowercase()
        return care(s).arr("providers").objects().map { p ->
            p to origin?.let { miles(it.first, it.second, p.str("latitude")!!.toDouble(), p.str("longitude")!!.toDouble()) }
        }.filter { (p, d) ->
            (d == null || d <= radius) && (name.isNullOrBlank() || (listOf(p.str("name")!!) + p.arr("doctors").map { it.asString }).any { name in it.lowercase() }) &&
                (profession == null || p.get("profession").asInt == profession) &&
                (specialties.isEmpty() || p.arr("specialties").any { it.asInt in specialties }) && (!onlineOnly || p.bool("onlineOnly")) &&
                (!payMyProvider || p.bool("payMyProvider"))
        }.sortedWith(compareBy<Pair<JsonObject, Double?>> { it.second ?: 0.0 }.thenBy { it.first.str("name") })
    }

    /** Providers within radius miles of the point (or the zip's centre) matching the query, nearest first, one page at a time. */
    private fun providers(s: BackendServer, c: Call): Map<String, Any?> {
        val origin = origin(s, c.param("lat"), c.param("lng"), c.param("zip"))
        if (origin == null && c.param("name").isNullOrBlank()) throw Fail(400, error("location.missing"))
        val professions = care(s).arr("professions").objects()
        val found = search(s, origin, c.param("radius")?.toDoubleOrNull() ?: 25.0, c.param("name"), c.param("profession")?.toIntOrNull(),
            c.query["specialty"].orEmpty().mapNotNull { it.toIntOrNull() }, c.param("onlineOnly") == "true")
        val size = s.data.get("pageSize").asInt
        val page = (c.param("page")?.toIntOrNull() ?: 1).coerceAtLeast(1)
        val shown = found.drop((page - 1) * size).take(size)
        return mapOf("results" to shown.map { (p, d) ->
            val prof = professions.first { it.get("id").asInt == p.get("profession").asInt }
            val specs = prof.arr("specialties").objects().filter { sp -> p.arr("specialties").any { it.asInt == sp.get("id").asInt } }
            mapOf("merchantId" to p.str("merchantId"), "name" to p.str("name"), "address1" to p.str("address1"), "address2" to p.str("address2"),
                "city" to p.str("city"), "state" to p.str("state"), "zipcode" to p.str("zipcode"), "zip5" to p.str("zipcode")!!.take(5),
                "latitude" to p.str("latitude")!!.toDouble(), "longitude" to p.str("longitude")!!.toDouble(),
                "distance" to d?.let { BigDecimal(it).setScale(1, RoundingMode.HALF_UP).toDouble() },
                "phone" to p.str("phone"), "email" to p.str("email"), "website" to p.str("website"),
                "websiteShort" to p.str("website")!!.substringAfter("://").substringBefore('/'),
                "paymentCap" to p.money("paymentCap").toDouble(), "isPayMyProviderEnabled" to p.bool("payMyProvider"),
                "isOnlineOnlyEnabled" to p.bool("onlineOnly"), "isSpanishEnabled" to p.bool("spanish"),
                "professions" to listOf(mapOf("id" to prof.get("id").asInt, "name" to prof.str("name"), "specialties" to specs.map { plain(it) })),
                "specialties" to specs.map { plain(it) }, "doctors" to p.arr("doctors").map { it.asString })
        }, "totalResults" to found.size, "maxPage" to (found.size + size - 1) / size,
            "minRecord" to if (shown.isEmpty()) 0 else (page - 1) * size + 1, "maxRecord" to (page - 1) * size + shown.size,
            "message" to if (found.isEmpty()) "No providers match the search" else null)
    }

    private fun money(v: BigDecimal) = "$" + fmt(v)

    /** The provider's plans the purchase qualifies for (at least the plan's minimum, at most the provider's cap), with their payments; 404 if none. */
    private fun promotions(s: BackendServer, c: Call): Map<String, Any?> {
        c.account()
        val p = provider(s, c.bodyString("merchantNumber"))?.takeIf { it.bool("payMyProvider") } ?: throw Fail(404, error("merchant.not-found"))
        val amount = c.bodyString("purchaseAmount")?.toBigDecimalOrNull()?.takeIf { it.signum() > 0 } ?: throw Fail(400, error("purchaseAmount.invalid"))
        val promo = care(s).obj("promotions")
        val plans = if (amount > p.money("paymentCap")) emptyList() else promo.arr("plans").objects().filter { amount >= it.money("minPurchase") }
        if (plans.isEmpty()) throw Fail(404, error("promotions.none"))
        fun json(plan: JsonObject): Map<String, Any?> {
            val months = plan.get("months").asInt
            val apr = plan.money("apr")
            val monthly = if (apr.signum() == 0) amount.divide(BigDecimal(months), 2, RoundingMode.UP) else {
                val r = apr.divide(BigDecimal(1200), MathContext.DECIMAL64)
                (amount * r).divide(BigDecimal.ONE - BigDecimal.ONE.divide((BigDecimal.ONE + r).pow(months), MathContext.DECIMAL64), 2, RoundingMode.UP)
            }
            val total = if (apr.signum() == 0) amount else monthly * BigDecimal(months)
            val title = if (apr.signum() == 0) "No interest if paid in full within $months months" else "$months months at ${apr.toPlainString()}% APR"
            return mapOf("promoCode" to plan.str("promoCode"), "promoDuration" to months.toString(),
                "promoCalculations" to mapOf("amountFinanced" to fmt(amount), "monthlyPayment" to fmt(monthly), "paymentTypeLabel" to "Monthly payment",
                    "amountFinancedLabel" to "Amount financed", "payoffPeriodLabel" to "Payoff period", "payOffPeriod" to "$months months",
                    "amountWithInterestLabel" to "Total of payments", "totalPayment" to fmt(total), "cardHolderInterestRate" to apr.toPlainString() + "%"),
                "promoDisclaimerInfo" to mapOf("promoTitle" to title, "promoDescription" to "For purchases of ${money(plan.money("minPurchase"))} or more",
                    "promoInfoTitle" to "For program # ${plan.str("promoCode")}",
                    "promoInfoDescription" to "Your purchase of ${money(amount)} could be ${money(monthly)}/month for $months months.",
                    "promoExtendedInfoTitle" to promo.str("extendedInfoTitle"), "promoExtendedInfoDescription" to promo.str("extendedInfoDescription"),
                    "econsentlanguage" to promo.str("econsentLanguage"), "econsentTitle" to promo.str("econsentTitle")))
        }
        val noInterest = plans.filter { it.str("type") == "WPDI" }
        val reduced = plans.filter { it.str("type") == "FPRR" }
        return mapOf(
            "WPDIPromoTitle" to noInterest.takeIf { it.isNotEmpty() }?.let { l -> "No interest if paid in full within " + l.map { it.get("months").asInt }.let { m ->
                if (m.size == 1) "${m[0]} months" else m.dropLast(1).joinToString(", ") + " or ${m.last()} months" } },
            "FPRRPromoTitle" to reduced.minByOrNull { it.money("apr") }?.let { "Reduced APR as low as ${it.money("apr").toPlainString()}%" },
            "promotions" to listOf(mapOf("WPDIPromotions" to noInterest.map { json(it) }, "FPRRPromotions" to reduced.map { json(it) })))
    }

    private fun refuse(code: String, field: String, reason: String): Nothing =
        throw Fail(422, mapOf("code" to "422", "message" to reason, "businessErrors" to listOf(mapOf("code" to code, "field" to field, "location" to "body", "reason" to reason))))

    /** Pays the provider from the card: authorised against the available credit, which it lowers; the patient's bill it pays is settled. */
    private fun transaction(s: BackendServer, c: Call): Map<String, Any?> {
        val user = c.user()
        val holder = c.json.obj("cardHolderInfo")
        val id = holder.str("cipher.accountId") ?: throw Fail(400, error("accountId.missing"))
        if (user.arr("accounts").none { it.asString == id }) throw Fail(404, error("account.not-found"))
        val a = s.account(id)!!
        val p = provider(s, c.json.obj("providerInfo").str("merchantNumber"))?.takeIf { it.bool("payMyProvider") }
            ?: refuse("002", "providerInfo.merchantNumber", "The provider does not take payments")
        val amount = c.json.obj("patientInfo").str("amount")?.toBigDecimalOrNull()?.takeIf { it.signum() > 0 && it.scale() <= 2 }
            ?: refuse("003", "patientInfo.amount", "The amount is not valid")
        if (amount > p.money("paymentCap")) refuse("004", "patientInfo.amount", "The amount is above the provider's payment cap")
        val promo = c.json.obj("promotionInfo").str("promoSelected")
        if (promo != null && care(s).obj("promotions").arr("plans").objects().none { it.str("promoCode") == promo && amount >= it.money("minPurchase") })
            refuse("005", "promotionInfo.promoSelected", "The promotion does not apply to this amount")
        if (amount > OneRingRoutes.available(a)) refuse("000", "patientInfo.amount", "There is not enough available credit to complete this transaction")
        val auth = s.newId("A").take(7)
        val ref = c.bodyString("referenceID")
        a.arr("transactions").add(JsonObject().apply {
            addProperty("id", s.newId("T")); addProperty("type", "PURCHASE"); addProperty("status", "PENDING"); addProperty("amount", fmt(amount))
            addProperty("date", OneRingRoutes.today().toString()); addProperty("description", p.str("name")!!.uppercase(Locale.US))
            addProperty("merchantId", p.str("merchantId")); addProperty("reference", ref); addProperty("authorizationCode", auth); addProperty("promoCode", promo)
        })
        a.setMoney("balance", a.money("balance") + amount)
        care(s).arr("patientRecords").let { records ->
            records.objects().firstOrNull { it.str("merchantNumber") == p.str("merchantId") && it.str("referenceID") == ref }?.let { records.remove(it) }
        }
        return mapOf("authorizationCode" to auth, "trackingId" to c.header("X-SYF-Request-TrackingId"), "code" to "APPROVED",
            "message" to "${money(amount)} paid to ${p.str("name")}")
    }

    /** The provider's open bills for the patient named (first and last name, zip); whether the patient may buy with a card or should apply. */
    private fun patientDetails(s: BackendServer, c: Call): Map<String, Any?> {
        c.user()
        val first = c.bodyString("firstName"); val last = c.bodyString("lastName")
        val zip = c.bodyString("zipcode")?.take(5)
        val records = care(s).arr("patientRecords").objects().filter {
            it.str("firstName").equals(first, true) && it.str("lastName").equals(last, true) && it.str("zipCode")!!.take(5) == zip &&
                it.str("merchantNumber") == c.bodyString("merchantNumber")
        }
        if (records.isEmpty()) return mapOf("responseCode" to "001", "patientRecords" to emptyList<Any>())
        val cardholder = s.data.arr("users").objects().any { u ->
            u.str("firstName").equals(first, true) && u.str("lastName").equals(last, true) && u.obj("address").str("zip") == zip &&
                u.arr("accounts").any { s.account(it.asString)!!.str("portfolio") == "CARECREDIT" }
        }
        val expired = records.all { java.time.LocalDate.parse(it.str("dos")).plusDays(90).isBefore(OneRingRoutes.today()) }
        return mapOf("responseCode" to "000", "patientRecords" to records.map { plain(it) },
            "applyStatusFlag" to if (cardholder) "N" else "Y", "buyStatusFlag" to if (cardholder) "Y" else "N", "expiredStatus" to if (expired) "Y" else "N")
    }
}
