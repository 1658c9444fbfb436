package com.welronor.synchronysdk

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.welronor.synchronysdk.config.SdkConfiguration
import com.welronor.synchronysdk.otplogin.otpauthentication.otplogin.OTPLoginCallbacks
import com.welronor.synchronysdk.otplogin.otpauthentication.otplogin.OTPLoginService
import com.welronor.synchronysdk.otplogin.otpauthentication.otpinitiate.OTPInitiateCallback
import com.welronor.synchronysdk.otplogin.otpauthentication.otpinitiate.OTPInitiateService
import com.welronor.synchronysdk.otplogin.otpauthentication.otpvalidate.OTPValidateCallback
import com.welronor.synchronysdk.otplogin.otpauthentication.otpvalidate.OTPValidateService
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendServer
import java.lang.reflect.Proxy
import java.util.concurrent.CopyOnWriteArrayList

/** A Syf whose QA environment points at a fresh backend stand-in on 127.0.0.1. */
class SdkBackend : AutoCloseable {
    val server: BackendServer = BackendServer.start()
    val syf: Syf

    init {
        SdkConfiguration.Environment.QA.coreBaseUrl = server.url
        SdkConfiguration.Environment.QA.apigeeDomain = server.url
        SdkConfiguration.Environment.QA.appBotDomain = server.url
        syf = Syf.Builder(ApplicationProvider.getApplicationContext())
            .environment(SdkConfiguration.Environment.QA)
            .apigeeClientId("sdk-test")
            .appKillSwitchUrl("")
            .sdkKillSwitchUrl(server.url + "killswitch/sdk.json")
            .oneRingLogin(true)
            .encryptionPublicKey(server.publicKey)
            .build()
    }

    override fun close() = server.stop()

    /** Signs the seeded user in through the SDK's own OTP chain: password, code by text, token. */
    fun signIn(): Events = signIn(syf)

    companion object {
        /** Signs [user] in on [syf] through the SDK's own OTP chain: password, code by text, token. */
        fun signIn(syf: Syf, user: String = USER, password: String = PASSWORD, code: String = OTP): Events {
            val events = Events()
            val callbacks = events.proxy<Any>(OTPLoginCallbacks::class.java, OTPInitiateCallback::class.java, OTPValidateCallback::class.java)
            OTPLoginService().otpLogin(callbacks as OTPLoginCallbacks, user, password, false, syf, true)
            val phones = events.await("onOTPRequired")[1] as List<*>
            OTPInitiateService().otpInitiate(callbacks as OTPInitiateCallback, "Text", phones[0] as String, syf)
            events.await("onOTPInitiateSuccess")
            OTPValidateService().otpValidate(callbacks as OTPValidateCallback, code, syf)
            events.await("onOTPOAuthSuccess")
            syf.username = user // as the app's post-login handler does
            return events
        }

        const val USER = "alex.rivera"
        const val PASSWORD = "Sunny-Day-42"
        const val OTP = "4829"
        const val ACCOUNT = "600100"
    }
}

/** Records every callback an SDK service makes, by method name, and waits for the one expected. */
class Events {
    val calls = CopyOnWriteArrayList<Pair<String, List<Any?>>>()

    @Suppress("UNCHECKED_CAST")
    fun <T> proxy(vararg types: Class<*>): T =
        Proxy.newProxyInstance(javaClass.classLoader, types) { _, method, args ->
            when (method.name) {
                "toString" -> "Events"
                "hashCode" -> 0
                "equals" -> false
                else -> { calls.add(method.name to (args?.toList() ?: emptyList())); null }
            }
        } as T

    /** Idles the main looper until [name] was called; fails on time-out with the calls seen. */
    fun await(name: String, timeoutMs: Long = 10_000): List<Any?> {
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            calls.firstOrNull { it.first == name }?.let { return it.second }
            Thread.sleep(10)
        }
        throw AssertionError("no $name; calls: ${calls.map { it.first }}")
    }
}
