// Stand-in for the phone's own HTTPS URL connection, which the host (Robolectric) lacks: the JVM's connection, that the
// Ktor Android engine gets here, drops the body of a 401 reply to a request sent in streaming mode (HttpRetryException,
// no error stream), where a phone's keeps it, and refuses the PATCH method, which a phone's sends. This is the JVM's
// connection with the request body buffered instead and PATCH set on it directly.
package stubs.host

import java.io.InputStream
import java.io.OutputStream
import java.net.HttpURLConnection
import java.net.Proxy
import java.net.URL
import java.net.URLStreamHandler
import java.security.cert.Certificate
import javax.net.ssl.HostnameVerifier
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLSocketFactory

class HttpsConnectionStandIn(private val c: HttpsURLConnection) : HttpsURLConnection(c.url) {
    override fun setFixedLengthStreamingMode(contentLength: Int) = Unit
    override fun setFixedLengthStreamingMode(contentLength: Long) = Unit
    override fun setChunkedStreamingMode(chunklen: Int) = Unit
    override fun connect() = c.connect()
    override fun disconnect() = c.disconnect()
    override fun usingProxy() = c.usingProxy()
    override fun getCipherSuite(): String = c.cipherSuite
    override fun getLocalCertificates(): Array<Certificate>? = c.localCertificates
    override fun getServerCertificates(): Array<Certificate> = c.serverCertificates
    override fun setSSLSocketFactory(sf: SSLSocketFactory) { c.sslSocketFactory = sf }
    override fun getSSLSocketFactory(): SSLSocketFactory = c.sslSocketFactory
    override fun setHostnameVerifier(v: HostnameVerifier) { c.hostnameVerifier = v }
    override fun getHostnameVerifier(): HostnameVerifier = c.hostnameVerifier
    override fun setConnectTimeout(timeout: Int) { c.connectTimeout = timeout }
    override fun getConnectTimeout() = c.connectTimeout
    override fun setReadTimeout(timeout: Int) { c.readTimeout = timeout }
    override fun getReadTimeout() = c.readTimeout
    override fun setRequestMethod(method: String) = if (method != "PATCH") c.requestMethod = method else // the JVM's refuses PATCH: set it as sent
        HttpURLConnection::class.java.getDeclaredField("method").apply { isAccessible = true }
            .set(c.javaClass.getDeclaredField("delegate").apply { isAccessible = true }.get(c), method)
    override fun getRequestMethod(): String = c.requestMethod
    override fun setInstanceFollowRedirects(followRedirects: Boolean) { c.instanceFollowRedirects = followRedirects }
    override fun getInstanceFollowRedirects() = c.instanceFollowRedirects
    override fun setUseCaches(usecaches: Boolean) { c.useCaches = usecaches }
    override fun getUseCaches() = c.useCaches
    override fun setDoInput(doinput: Boolean) { c.doInput = doinput }
    override fun getDoInput() = c.doInput
    override fun setDoOutput(dooutput: Boolean) { c.doOutput = dooutput }
    override fun getDoOutput() = c.doOutput
    override fun setRequestProperty(key: String, value: String?) = c.setRequestProperty(key, value)
    override fun addRequestProperty(key: String, value: String?) = c.addRequestProperty(key, value)
    override fun getRequestProperty(key: String): String? = c.getRequestProperty(key)
    override fun getRequestProperties(): Map<String, List<String>> = c.requestProperties
    override fun getOutputStream(): OutputStream = c.outputStream
    override fun getInputStream(): InputStream = c.inputStream
    override fun getErrorStream(): InputStream? = c.errorStream
    override fun getResponseCode() = c.responseCode
    override fun getResponseMessage(): String? = c.responseMessage
    override fun getHeaderFields(): Map<String?, List<String>> = c.headerFields
    override fun getHeaderField(name: String?): String? = c.getHeaderField(name)
    override fun getHeaderField(n: Int): String? = c.getHeaderField(n)
    override fun getHeaderFieldKey(n: Int): String? = c.getHeaderFieldKey(n)

    companion object {
        /** Serves every https URL of this JVM with it (once, from the surefire listener); the JVM's handler makes the connection. */
        fun install() {
            val jvm = URL("https://localhost/") // keeps the JVM's own https handler, which URLs made from it inherit
            URL.setURLStreamHandlerFactory { protocol ->
                if (protocol != "https") null else object : URLStreamHandler() {
                    override fun openConnection(u: URL) = HttpsConnectionStandIn(URL(jvm, u.toString()).openConnection() as HttpsURLConnection)
                    override fun openConnection(u: URL, p: Proxy) = HttpsConnectionStandIn(URL(jvm, u.toString()).openConnection(p) as HttpsURLConnection)
                }
            }
        }
    }
}
