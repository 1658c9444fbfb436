package com.welronor.mysynchrony

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.welronor.mysynchrony.login.code.EnterCodeFragment
import com.welronor.synchronysdk.SdkBackend
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendServer
import stubs.backend.arr
import stubs.host.Start
import java.time.Duration

/**
 * The running app against the backend replacement. Each app test class calls [startBackend] from its @BeforeClass
 * (before Robolectric creates BaseApplication, so the app's first calls reach this machine) and [stopBackend] from
 * its @AfterClass.
 */
object AppHost {
    lateinit var server: BackendServer

    fun startBackend() {
        server = BackendServer.start()
        Start.pointAt(server)
    }

    fun stopBackend() = server.stop()

    val app: BaseApplication get() = ApplicationProvider.getApplicationContext()

    /** Runs the main looper for [ms] of app time, letting real time pass too (Compose delays and the backend). */
    fun idle(ms: Long = 300) {
        repeat((ms / 50).toInt().coerceAtLeast(1)) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }
    }

    /** Idles until [done] holds, failing after [timeoutMs]. */
    fun until(timeoutMs: Long = 10_000, what: String = "condition", done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (!done()) {
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for $what")
            idle(100)
        }
    }

    /** The launcher activity of the manifest, started as Android starts it. */
    fun launch(): ActivityScenario<Activity> =
        ActivityScenario.launch(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)

    /**
     * Signs [user] in as LoginActivity and EnterCodeFragment do: the SDK's password + code-by-text chain on the app's
     * own Syf, then the app's PostLoginHandler. Returns the MainActivity that the app opens next.
     */
    fun signIn(user: String = SdkBackend.USER, password: String = SdkBackend.PASSWORD, code: String = SdkBackend.OTP,
               extras: Intent.() -> Unit = {}): ActivityScenario<MainActivity> {
        val syf = app.getSyf()
        server.user(user)?.arr("trustedDevices")?.asList()?.clear() // the chain asks for the code: no device trusted by earlier sign-ins
        SdkBackend.signIn(syf, user, password, code)
        val token = syf.sdkSettings.accessTokenInterceptor.accessToken!!
        EnterCodeFragment().also { BaseApplication.getDaggerComponent().inject(it) }.postLoginHandler
            .completeLogin(clientId = "paysol", accessToken = token.accessToken!!, sessionId = token.sessionId!!)
        val main = ActivityScenario.launch<MainActivity>(Intent(app, MainActivity::class.java).apply(extras))
        idle(1000)
        return main
    }
}

/** The web view's page redirects to [url] (e.g. the app's return address), as its client is told of it. */
fun WebView.redirect(url: String) = webViewClient.shouldOverrideUrlLoading(this, object : WebResourceRequest {
    override fun getUrl() = Uri.parse(url)
    override fun isForMainFrame() = true
    override fun isRedirect() = true
    override fun hasGesture() = false
    override fun getMethod() = "GET"
    override fun getRequestHeaders() = emptyMap<String, String>()
})
