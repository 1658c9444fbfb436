// Backend stand-in: the marketplace offers endpoints the marketplace Ktor clients call.
package stubs.backend

import com.google.gson.JsonObject
import java.io.File

object MarketplaceRoutes {
    fun install(s: BackendServer) {
        s.route("GET", "v1/marketing/offers") { c -> offers(s, c) }
        s.route("GET", "v1/marketing/offers/metadata") { c -> metadata(s, c) }
        s.route("GET", "v1/marketing/offers/document") { _ -> offersDocument(s) }
        // the content's images (tile, network and icon paths under EnvironmentConfig.baseHost): files under the data's content/
        s.route("GET", "content/{folder}/{name}") { c ->
            val root = File(s.dir, "content").canonicalFile
            val file = File(root, c.pathParams.joinToString("/")).canonicalFile
            if (file.parentFile.parentFile != root || !file.isFile) throw Fail(404, error("image.not-found"))
            Reply(200, file.readBytes(), "image/png")
        }
    }

    /** The SDK's offers document (OffersService): the live offers open to all, one map per brand, offer id to offer. */
    private fun offersDocument(s: BackendServer): List<Map<String?, Any?>> {
        val today = OneRingRoutes.today().toString()
        return offerList(s).filter { it.str("startDate")!! <= today && it.str("endDate")!! >= today && !it.bool("cardholdersOnly") }
            .groupBy { it.str("brand") }.values.map { offers ->
                offers.associate { o ->
                    o.str("offerId") to mapOf("id" to o.str("offerId"), "title" to o.str("title"), "description" to o.str("subtitle"),
                        "imageUrl" to o.str("image"), "url" to o.arr("links").objects().minByOrNull { it.get("placement").asInt }?.str("url"))
                }
            }
    }

    /** The offers; one given "endsInDays" in place of an "endDate" ends that many days after today (it always expires soon). */
    private fun offerList(s: BackendServer): List<JsonObject> = s.data.obj("marketplace").arr("offers").objects().map { o ->
        o.get("endsInDays")?.let { n -> o.deepCopy().apply { addProperty("endDate", OneRingRoutes.today().plusDays(n.asLong).toString()) } } ?: o
    }
    private fun brand(s: BackendServer, name: String?): JsonObject? =
        s.data.obj("marketplace").arr("brands").objects().firstOrNull { it.str("name") == name }

    /** The signed-in user, if the request carries a known token (offers are also shown before sign-in). */
    private fun userOrNull(c: Call): JsonObject? = if (c.header("Authorization") != null) c.user() else null

    private fun offers(s: BackendServer, c: Call): Map<String, Any?> {
        val user = userOrNull(c)
        val today = OneRingRoutes.today().toString()
        val campaign = c.param("campaignMappingId").orEmpty().ifEmpty { "all" }
        val brandName = c.param("brand").orEmpty()
        // Live offers of the asked brand and campaign; signed-in users also get the offers of their own cards' brands.
        val matching = offerList(s).filter { o ->
            o.str("startDate")!! <= today && o.str("endDate")!! >= today &&
                (brandName.isEmpty() || o.str("brand").equals(brandName, ignoreCase = true)) &&
                (campaign == "all" || o.arr("campaigns").any { it.asString == campaign }) &&
                (!o.bool("cardholdersOnly") || user != null)
        }.sortedWith(compareByDescending<JsonObject> { it.bool("premiumOffer") }.thenBy { it.str("endDate") })
        // offset is the 1-based position of the first offer wanted (the app asks from 1, then the next page); 0 also
        // means the start. A request without a limit gets the data's page size (marketplace.pageSize), or all offers.
        val offset = c.param("offset")?.toIntOrNull() ?: 1
        val pageSize = s.data.obj("marketplace").str("pageSize")?.toIntOrNull() ?: Int.MAX_VALUE
        val limit = c.param("limitOffersCount")?.toIntOrNull()?.takeIf { it > 0 } ?: pageSize
        return mapOf(
            "offers" to matching.drop((offset - 1).coerceAtLeast(0)).take(limit).map { o -> offerJson(s, o, today) },
            "offerDisclaimer" to mapOf("generic" to s.data.obj("marketplace").str("disclaimer")),
            "pagination" to mapOf("totalCount" to matching.size),
        )
    }

    private fun offerJson(s: BackendServer, o: JsonObject, today: String): Map<String, Any?> {
        val b = brand(s, o.str("brand")) ?: throw Fail(500, error("brand.missing", o.str("brand")))
        val daysLeft = java.time.temporal.ChronoUnit.DAYS.between(java.time.LocalDate.parse(today), java.time.LocalDate.parse(o.str("endDate")))
        return mapOf(
            "offerId" to o.str("offerId"), "groupId" to o.str("groupId"), "title" to o.str("title"), "subtitle" to o.str("subtitle"),
            "disclosure" to o.str("disclosure"), "offerImage" to mapOf("default" to o.str("image")),
            "offerType" to mapOf("name" to o.str("offerType"), "icon" to type(s, o.str("offerType"))?.str("icon")),
            "brand" to brandJson(s, b, forOffer = true),
            // linkPlacement 1-3: 1 details, 2 the shop link, 3 apply.
            "links" to o.arr("links").objects().map { l -> mapOf("linkLabel" to l.str("label"), "linkUrl" to l.str("url"), "linkPlacement" to l.get("placement").asInt) },
            "startDate" to o.str("startDate"), "endDate" to o.str("endDate"),
            "expiryMsg" to if (daysLeft <= 7) "Ends in $daysLeft days" else null,
            "keywords" to plain(o.arr("keywords")), "premiumOffer" to o.bool("premiumOffer"),
        )
    }

    private fun type(s: BackendServer, name: String?) = s.data.obj("marketplace").arr("offerTypes").objects().firstOrNull { it.str("name") == name }
    private fun network(s: BackendServer, name: String?) = s.data.obj("marketplace").arr("networks").objects().firstOrNull { it.str("name") == name }
    private fun industry(s: BackendServer, name: String) = s.data.obj("marketplace").arr("industries").objects().first { it.str("name") == name }

    private fun brandJson(s: BackendServer, b: JsonObject, forOffer: Boolean): Map<String, Any?> {
        val net = network(s, b.str("network"))?.let { plain(it) }
        val industries = b.arr("industries").map { plain(industry(s, it.asString)) }
        val base = mapOf("name" to b.str("name"), "featured" to b.bool("featured"), "logo" to b.str("logo"), "image" to b.str("image"), "network" to net)
        return if (forOffer) base + ("industry" to industries)
        else base + mapOf("apply_url" to b.str("applyUrl"), "shop_url" to b.str("shopUrl"), "description" to b.str("description"), "industry" to industries)
    }

    /** Brands, industries, networks and offer types that have live offers; "type" picks the lists wanted. */
    private fun metadata(s: BackendServer, c: Call): Map<String, Any?> {
        val types = c.query["type"].orEmpty().ifEmpty { listOf("all") }
        fun wants(t: String) = "all" in types || t in types
        val today = OneRingRoutes.today().toString()
        val live = offerList(s).filter { it.str("startDate")!! <= today && it.str("endDate")!! >= today }
        val brands = live.mapNotNull { brand(s, it.str("brand")) }.distinctBy { it.str("name") }
        return mapOf(
            "brand" to if (wants("brand")) brands.map { brandJson(s, it, forOffer = false) } else emptyList(),
            "industry" to if (wants("industry")) brands.flatMap { b -> b.arr("industries").map { it.asString } }.distinct().map { plain(industry(s, it)) } else emptyList(),
            "network" to if (wants("network")) brands.mapNotNull { network(s, it.str("network")) }.distinctBy { it.str("name") }.map { plain(it) } else emptyList(),
            "offerType" to if (wants("offertype")) live.mapNotNull { type(s, it.str("offerType")) }.distinctBy { it.str("name") }.map { plain(it) } else emptyList(),
        )
    }
}
