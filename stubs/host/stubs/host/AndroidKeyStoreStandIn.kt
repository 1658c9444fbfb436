// Stand-in for the device's AndroidKeyStore, which the host (Robolectric) lacks: a JCA provider of that name that keeps
// the secret keys the app generates in memory, so its encrypted preferences and biometric keys work on this machine.
package stubs.host

import org.junit.runner.Description
import org.junit.runner.notification.RunListener
import java.io.InputStream
import java.io.OutputStream
import java.security.Key
import java.security.KeyStore
import java.security.KeyStoreSpi
import java.security.Provider
import java.security.SecureRandom
import java.security.Security
import java.security.cert.Certificate
import java.security.spec.AlgorithmParameterSpec
import java.util.Collections
import java.util.Date
import java.util.Enumeration
import java.util.concurrent.ConcurrentHashMap
import javax.crypto.KeyGeneratorSpi
import javax.crypto.SecretKey
import javax.crypto.spec.SecretKeySpec

class AndroidKeyStoreStandIn : Provider("AndroidKeyStore", "1.0", "in-memory AndroidKeyStore") {
    init {
        put("KeyStore.AndroidKeyStore", Store::class.java.name)
        put("KeyGenerator.AES", AesGenerator::class.java.name)
    }

    class Store : KeyStoreSpi() {
        override fun engineGetKey(alias: String, password: CharArray?): Key? = keys[alias]
        // as on a phone, an entry needs no password
        override fun engineGetEntry(alias: String, protection: KeyStore.ProtectionParameter?): KeyStore.Entry? =
            keys[alias]?.let { KeyStore.SecretKeyEntry(it) }
        override fun engineGetCertificateChain(alias: String): Array<Certificate>? = null
        override fun engineGetCertificate(alias: String): Certificate? = null
        override fun engineGetCreationDate(alias: String): Date? = if (alias in keys) Date() else null
        override fun engineSetKeyEntry(alias: String, key: Key, password: CharArray?, chain: Array<Certificate>?) {
            keys[alias] = key as SecretKey
        }
        override fun engineSetKeyEntry(alias: String, key: ByteArray, chain: Array<Certificate>?) =
            throw UnsupportedOperationException()
        override fun engineSetCertificateEntry(alias: String, cert: Certificate) = throw UnsupportedOperationException()
        override fun engineDeleteEntry(alias: String) { keys.remove(alias) }
        override fun engineAliases(): Enumeration<String> = Collections.enumeration(keys.keys.toList())
        override fun engineContainsAlias(alias: String) = alias in keys
        override fun engineSize() = keys.size
        override fun engineIsKeyEntry(alias: String) = alias in keys
        override fun engineIsCertificateEntry(alias: String) = false
        override fun engineGetCertificateAlias(cert: Certificate): String? = null
        override fun engineStore(stream: OutputStream?, password: CharArray?) = Unit
        override fun engineLoad(stream: InputStream?, password: CharArray?) = Unit
    }

    /** Generates an AES key under the alias of the app's KeyGenParameterSpec (read by name: it is the sandbox's class). */
    class AesGenerator : KeyGeneratorSpi() {
        private var alias: String? = null
        private var bits = 256
        private var enrolmentBound = false
        private var random = SecureRandom()

        override fun engineInit(random: SecureRandom?) { random?.let { this.random = it } }
        override fun engineInit(keysize: Int, random: SecureRandom?) { bits = keysize; engineInit(random) }
        override fun engineInit(params: AlgorithmParameterSpec, random: SecureRandom?) {
            alias = params.javaClass.getMethod("getKeystoreAlias").invoke(params) as String
            (params.javaClass.getMethod("getKeySize").invoke(params) as Int).takeIf { it > 0 }?.let { bits = it }
            enrolmentBound = params.javaClass.getMethod("isUserAuthenticationRequired").invoke(params) == true &&
                params.javaClass.getMethod("isInvalidatedByBiometricEnrollment").invoke(params) == true
            engineInit(random)
        }
        override fun engineGenerateKey(): SecretKey {
            val key = SecretKeySpec(ByteArray(bits / 8).also(random::nextBytes), "AES")
            alias?.let { keys[it] = key; if (enrolmentBound) boundToBiometrics += it else boundToBiometrics -= it }
            return key
        }
    }

    /** Installs the provider (and the https connection stand-in) once in the test JVM, before Robolectric creates the first Application (surefire listener). */
    class Installer : RunListener() {
        override fun testRunStarted(description: Description?) {
            Security.addProvider(AndroidKeyStoreStandIn())
            HttpsConnectionStandIn.install()
        }
    }

    /** A key the device invalidated: still stored, but no cipher takes it (a phone throws KeyPermanentlyInvalidatedException). */
    object Invalidated : SecretKey {
        override fun getAlgorithm() = "AES"
        override fun getFormat(): String? = null
        override fun getEncoded(): ByteArray? = null
    }

    companion object {
        val keys: MutableMap<String, SecretKey> = ConcurrentHashMap()
        private val boundToBiometrics: MutableSet<String> = ConcurrentHashMap.newKeySet()

        /** The phone's biometrics were re-enrolled: as on a phone, each key bound to them is permanently invalidated. */
        @JvmStatic fun biometricsReenrolled() = boundToBiometrics.forEach { keys.computeIfPresent(it) { _, _ -> Invalidated } }
    }
}
