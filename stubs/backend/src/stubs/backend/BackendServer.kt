// Stand-in for the app's backend servers, which can't be had: a plain HTTP(S) server on 127.0.0.1 over stubs/backend/data.json.
package stubs.backend

import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import com.sun.net.httpserver.HttpsConfigurator
import com.sun.net.httpserver.HttpsServer
import java.io.File
import java.math.BigDecimal
import java.math.RoundingMode
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.KeyStore
import java.util.Base64
import javax.crypto.Cipher
import java.util.UUID
import java.util.concurrent.Executors
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManagerFactory

/** A failed request: the status and the JSON body sent back. */
class Fail(val status: Int, val body: Any? = null) : RuntimeException("HTTP $status")

/** What a route sends back. */
class Reply(val status: Int, val body: ByteArray = ByteArray(0), val type: String = "application/json",
            val headers: Map<String, String> = emptyMap())

/** One request as a route sees it. */
class Call(val ex: HttpExchange, val server: BackendServer, val pathParams: List<String>) {
    val method: String = ex.requestMethod
    val path: String = ex.requestURI.path
    val query: Map<String, List<String>> = parseForm(ex.requestURI.rawQuery)
    val body: String by lazy { ex.requestBody.readBytes().toString(Charsets.UTF_8) }
    val json: JsonObject by lazy {
        runCatching { JsonParser.parseString(body).asJsonObject }.getOrElse { throw Fail(400, error("request.invalid")) }
    }
    val form: Map<String, List<String>> by lazy { parseForm(body) }

    fun header(name: String): String? = ex.requestHeaders.getFirst(name)
    fun param(name: String): String? = query[name]?.firstOrNull() ?: form[name]?.firstOrNull()
    fun bodyString(name: String): String? = json.get(name)?.takeIf { !it.isJsonNull }?.asString

    /** The user the bearer token was issued to; 401 without a known token. */
    fun user(): JsonObject {
        val token = header("Authorization")?.removePrefix("Bearer ")?.trim()
            ?: throw Fail(401, error("token.missing"))
        val name = server.tokens[token] ?: throw Fail(401, error("token.invalid"))
        return server.user(name)!!
    }

    /** The signed-in user's account named by cipher.accountId (query, form or JSON body). */
    fun account(): JsonObject {
        val user = user()
        val id = param("cipher.accountId")
            ?: (if (method != "GET" && body.startsWith("{")) bodyString("cipher.accountId") else null)
            ?: throw Fail(400, error("accountId.missing"))
        if (user.arr("accounts").none { it.asString == id }) throw Fail(404, error("account.not-found"))
        return server.account(id)!!
    }

    companion object {
        fun parseForm(raw: String?): Map<String, List<String>> =
            raw.orEmpty().split('&').filter { it.isNotEmpty() }.map {
                val kv = it.split('=', limit = 2)
                URLDecoder.decode(kv[0], "UTF-8") to URLDecoder.decode(kv.getOrElse(1) { "" }, "UTF-8")
            }.groupBy({ it.first }, { it.second })
    }
}

class BackendServer private constructor(
    /** The in-memory data, loaded from the data file; a test may change it (e.g. flip a kill switch). */
    val data: JsonObject,
    /** The data file's folder; its content/ holds the images the content names (e.g. /content/tiles/carecredit.png). */
    val dir: File,
) {
    private val routes = mutableListOf<Triple<String, Regex, (Call) -> Any?>>()
    private val http: HttpServer = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
    private val https: HttpsServer = HttpsServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)

    /** Access token -> username. */
    val tokens = mutableMapOf<String, String>()
    /** Sign-in state kept between the sign-in calls (auth sessions, codes, id tokens). */
    val sessions = mutableMapOf<String, JsonObject>()

    /** The key pair the clients encrypt sensitive fields with (Syf.Builder.encryptionPublicKey takes [publicKey]). */
    private val fieldKeys: KeyPair = KeyPairGenerator.getInstance("RSA").apply { initialize(2048) }.generateKeyPair()
    /** The public key as Base64 X.509, the form the SDK's encryptField reads. */
    val publicKey: String get() = Base64.getEncoder().encodeToString(fieldKeys.public.encoded)

    /** A field the client encrypted with [publicKey]; 422 with [code] when it can't be read. */
    fun decrypt(field: String?, code: String): String = runCatching {
        val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding").apply { init(Cipher.DECRYPT_MODE, fieldKeys.private) }
        String(cipher.doFinal(Base64.getDecoder().decode(field!!)), Charsets.UTF_8)
    }.getOrElse { unprocessable(code) }

    /** Plain HTTP base URL, e.g. "http://127.0.0.1:PORT/". */
    val url: String get() = "http://127.0.0.1:${http.address.port}/"
    /** The same endpoints over TLS, for clients that force https (its certificate is trusted in this JVM). */
    val httpsUrl: String get() = "https://127.0.0.1:${https.address.port}/"

    fun route(method: String, pattern: String, handler: (Call) -> Any?) {
        val regex = Regex("/?" + pattern.trimStart('/').replace(Regex("\\{[^}/]+\\}"), "([^/]+)") + "/?")
        routes += Triple(method, regex, handler)
    }

    fun user(name: String): JsonObject? =
        data.arr("users").map { it.asJsonObject }.firstOrNull { it.str("username") == name }

    fun account(id: String): JsonObject? =
        data.arr("accounts").map { it.asJsonObject }.firstOrNull { it.str("id") == id }

    fun newId(prefix: String) = prefix + UUID.randomUUID().toString().replace("-", "").take(12).uppercase()

    private fun handle(ex: HttpExchange) {
        val reply = try {
            val path = ex.requestURI.path
            val matches = routes.mapNotNull { r -> r.second.matchEntire(path)?.let { r to it } }
            if (matches.isEmpty()) throw Fail(404, error("path.not-found"))
            // A fixed path wins over a pattern ("statements/enrollment" over "statements/{date}").
            val hit = matches.sortedBy { it.second.groupValues.size }.firstOrNull { it.first.first == ex.requestMethod } ?: throw Fail(405, error("method.not-allowed"))
            val call = Call(ex, this, hit.second.groupValues.drop(1).map { URLDecoder.decode(it, "UTF-8") })
            synchronized(this) { toReply(hit.first.third(call)) }
        } catch (f: Fail) {
            val headers = if (f.status == 401) mapOf("WWW-Authenticate" to "Bearer") else emptyMap()
            Reply(f.status, f.body?.let { gson.toJson(it).toByteArray() } ?: ByteArray(0), headers = headers)
        } catch (e: Exception) {
            Reply(500, gson.toJson(error("server.error", e.toString())).toByteArray())
        }
        reply.headers.forEach { (k, v) -> ex.responseHeaders.add(k, v) }
        if (reply.body.isNotEmpty()) ex.responseHeaders.add("Content-Type", reply.type)
        ex.sendResponseHeaders(reply.status, if (reply.body.isEmpty()) -1 else reply.body.size.toLong())
        if (reply.body.isNotEmpty()) ex.responseBody.use { it.write(reply.body) }
        ex.close()
    }

    private fun toReply(result: Any?): Reply = when (result) {
        is Reply -> result
        null, Unit -> Reply(204)
        else -> Reply(200, gson.toJson(result).toByteArray())
    }

    fun stop() {
        http.stop(0)
        https.stop(0)
    }

    companion object {
        val gson = GsonBuilder().serializeNulls().disableHtmlEscaping().create()

        private lateinit var trustStore: String

        /** One key pair per class loader, made by the JDK's keytool; the JVM's clients trust it once a server starts. */
        private val tls: SSLContext by lazy {
            val dir = File(System.getProperty("java.io.tmpdir"), "backend-stub-" + UUID.randomUUID()).apply { mkdirs() }
            val store = File(dir, "backend.p12")
            val keytool = File(System.getProperty("java.home"), "bin/keytool").path
            val proc = ProcessBuilder(keytool, "-genkeypair", "-alias", "backend", "-keyalg", "RSA", "-keysize", "2048",
                "-dname", "CN=127.0.0.1", "-ext", "SAN=ip:127.0.0.1,dns:localhost", "-validity", "30",
                "-storetype", "PKCS12", "-keystore", store.path, "-storepass", "backend", "-keypass", "backend")
                .redirectErrorStream(true).start()
            proc.inputStream.readBytes()
            check(proc.waitFor() == 0) { "keytool failed" }
            val ks = KeyStore.getInstance("PKCS12").apply { store.inputStream().use { load(it, "backend".toCharArray()) } }
            store.deleteOnExit(); dir.deleteOnExit()
            trustStore = store.path
            val kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm()).apply { init(ks, "backend".toCharArray()) }
            val tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm()).apply { init(ks) }
            SSLContext.getInstance("TLS").apply { init(kmf.keyManagers, tmf.trustManagers, null) }
        }

        /** Starts a server over the data file (system property backend.data, default stubs/backend/data.json). */
        @JvmStatic
        fun start(): BackendServer =
            start(File(System.getProperty("backend.data", "stubs/backend/data.json")))

        @JvmStatic
        fun start(dataFile: File): BackendServer {
            val server = BackendServer(JsonParser.parseString(dataFile.readText()).asJsonObject, dataFile.absoluteFile.parentFile)
            LibraryRoutes.install(server)
            OneRingRoutes.install(server)
            SdkRoutes.install(server)
            MarketplaceRoutes.install(server)
            CardServicesRoutes.install(server)
            val pool = Executors.newCachedThreadPool { r -> Thread(r, "backend-stub").apply { isDaemon = true } }
            server.http.createContext("/") { server.handle(it) }
            server.http.executor = pool
            server.https.httpsConfigurator = HttpsConfigurator(tls)
            server.https.createContext("/") { server.handle(it) }
            server.https.executor = pool
            HttpsURLConnection.setDefaultSSLSocketFactory(tls.socketFactory)
            // the JVM's default trust store is this key's certificate, so every client (OkHttp too) trusts the server;
            // set on each start, since each Robolectric sandbox makes its own key
            System.setProperty("javax.net.ssl.trustStore", trustStore)
            System.setProperty("javax.net.ssl.trustStorePassword", "backend")
            System.setProperty("javax.net.ssl.trustStoreType", "PKCS12")
            server.http.start()
            server.https.start()
            return server
        }

        /** Runs the server until the process ends and prints its URLs. */
        @JvmStatic
        fun main(args: Array<String>) {
            val server = if (args.isNotEmpty()) start(File(args[0])) else start()
            println("backend stub: ${server.url} ${server.httpsUrl}")
            Thread.currentThread().join()
        }
    }
}

// ---- small helpers shared by the route files ----

fun error(code: String, message: String? = null): Map<String, Any?> = mapOf("code" to code, "message" to (message ?: code))

/** The body the clients read a business error code from. */
fun businessError(code: String): Map<String, Any?> = mapOf("businessErrors" to listOf(mapOf("code" to code)))

/** 422 with the business error code the clients map. */
fun unprocessable(code: String): Nothing = throw Fail(422, businessError(code))

fun JsonObject.arr(name: String): JsonArray = get(name)?.takeIf { it.isJsonArray }?.asJsonArray ?: JsonArray().also { add(name, it) }
fun JsonObject.obj(name: String): JsonObject = get(name)?.takeIf { it.isJsonObject }?.asJsonObject ?: JsonObject().also { add(name, it) }
fun JsonObject.str(name: String): String? = get(name)?.takeIf { !it.isJsonNull }?.asString
fun JsonObject.bool(name: String): Boolean = get(name)?.takeIf { !it.isJsonNull }?.asBoolean ?: false
fun JsonObject.money(name: String): BigDecimal = str(name)?.toBigDecimal() ?: BigDecimal.ZERO
fun JsonObject.setMoney(name: String, value: BigDecimal) = addProperty(name, fmt(value))
fun JsonArray.objects(): List<JsonObject> = map { it.asJsonObject }

fun fmt(value: BigDecimal): String = value.setScale(2, RoundingMode.HALF_UP).toPlainString()

/** A JSON element as plain Kotlin values, for building replies. */
fun plain(e: JsonElement?): Any? = when {
    e == null || e is JsonNull -> null
    e.isJsonObject -> e.asJsonObject.entrySet().associate { it.key to plain(it.value) }
    e.isJsonArray -> e.asJsonArray.map { plain(it) }
    e.asJsonPrimitive.isBoolean -> e.asBoolean
    e.asJsonPrimitive.isNumber -> e.asNumber
    else -> e.asString
}
