/*
 * Robolectric tests of the launcher's flow before sign-in, on a fixed 411x891 dp screen, launched
 * through AppHost and driven with LoginUi. Backend documents such as the kill switch and downtime
 * are edited in place by withData and restored in a finally block. In-app updates go through
 * Play's FakeAppUpdateManager, placed into the Dagger graph by reflection before launch. Brand
 * web-login tests seed the saved brand in preferences and find the WebView the launcher loaded.
 * They then act as the brand's site: they post to the backend replacement and feed its redirect
 * Location back into that WebView.
 */
package com.welronor.mysynchrony.login

import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.webkit.WebView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.test.core.app.ActivityScenario
import com.apptimize.Apptimize
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import com.google.android.play.core.install.model.AppUpdateType
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.welronor.mysynchrony.AppHost
import com.welronor.mysynchrony.BaseApplication
import com.welronor.mysynchrony.PreLoginBottomNavFragment
import com.welronor.mysynchrony.R
import com.welronor.mysynchrony.redirect
import com.welronor.mysynchrony.MainActivity
import com.welronor.mysynchrony.login.welcome.BiometricValidationFragment
import com.welronor.mysynchrony.login.welcome.RCClientData
import com.welronor.mysynchrony.login.welcome.WebIdpFragment
import com.welronor.mysynchrony.login.welcome.appupdate.AppUpdateCheckFragment
import com.welronor.mysynchrony.login.welcome.appupdate.InAppUpdateRepository
import dagger.internal.DoubleCheck
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import com.welronor.mysynchrony.login.welcome.WebIdpViewModel
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowBiometricPrompt
import com.welronor.synchronysdk.SdkBackend
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** The launcher's screens before a sign-in: logo, kill switch and downtime, update check, landing, greeting, brands. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class PreLoginTest {
    /**
     * LoginUi shares this rule, so its waits advance the same compose clock the screens run on.
     */
    @get:Rule val compose = createEmptyComposeRule()

    private val ui = LoginUi(compose)
    private val app get() = AppHost.app
    /**
     * The backend replacement's live JSON, so edits here change what the launched app fetches.
     */
    private val data get() = AppHost.server.data
    private val signInLabel get() = app.getString(R.string.sign_in_screen_description)

    /**
     * The cast lets the fragment and text helpers below, which are defined on
     * ActivityScenario<FragmentActivity>, be used on the result.
     */
    @Suppress("UNCHECKED_CAST")
    private fun launch() = AppHost.launch() as ActivityScenario<FragmentActivity>

    /**
     * Only the activity's own fragment manager is listed, not child fragments. Names are copied
     * out of onActivity into a local before returning.
     */
    private fun ActivityScenario<FragmentActivity>.fragments(): List<String> {
        var names = emptyList<String>()
        onActivity { a -> names = a.supportFragmentManager.fragments.map { it.javaClass.simpleName } }
        return names
    }

    /** Runs [block] with the backend's [key] document changed by [change], then puts it back. */
    private fun withData(key: String, change: JsonObject.() -> Unit, block: () -> Unit) {
        // A deep copy, so edits made by change cannot reach the saved document. The finally block
        // puts it back even when the block fails, keeping later tests on the original data.
        val saved = data.get(key).deepCopy()
        try {
            data.getAsJsonObject(key).change()
            block()
        } finally {
            data.add(key, saved)
        }
    }

    @Test
    fun logoThenPreLoginChecksThenSignInLanding() {
        val welcome = launch()
        assertTrue(welcome.fragments().contains("WelcomeLogoFragment"))
        ui.waitFor(signInLabel)
        assertTrue(welcome.fragments().contains("SignInFragment"))
    }

    @Test
    fun liveKillSwitchBlocksSignInAndLinksToTheStore() = withData("killSwitch", {
        // every installed version below code 2 must update (past the data's forced-update date)
        getAsJsonObject("app-one").getAsJsonArray("versions")[0].asJsonObject.apply {
            addProperty("minimum_version_code", 2)
            addProperty("minimum_version_number", "5.7.0")
        }
    }) {
        // Launching with the raised minimum version makes the update dialog show.
        val welcome = launch()
        val texts = ui.dialogTexts(welcome)
        assertTrue(texts.toString(), "Please update the app to continue." in texts)
        ui.clickDialogButton(welcome, app.getString(R.string.update_now))
        // The update button must open the store page as an ACTION_VIEW intent for this exact URL.
        ui.started("store") { it.action == Intent.ACTION_VIEW && it.data == Uri.parse("https://play.invalid/app-one") }
        // Two seconds later the sign-in landing still has not appeared.
        AppHost.idle(2000)
        assertFalse(ui.shows(signInLabel))
    }

    @Test
    fun currentDowntimeShowsMaintenanceAndClosesTheApp() = withData("downtime", {
        // Dates use a numeric zone offset, e.g. +0000, in the form the downtime data is parsed
        // with.
        val at = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US)
        val now = System.currentTimeMillis()
        getAsJsonArray("events").add(JsonObject().apply {
            // The window runs from one hour before now to one hour after (3_600_000 ms each way),
            // so the event is in effect at launch.
            addProperty("start_date", at.format(Date(now - 3_600_000)))
            addProperty("end_date", at.format(Date(now + 3_600_000)))
            addProperty("alert_type", "basic_message")
            add("apps", JsonArray().apply { add("mysynchrony") })
            addProperty("prevent_login", true)
            addProperty("prevent_prelogin", true)
            addProperty("message_title", "Scheduled maintenance")
            addProperty("message", "The {{app_name}} app is down for maintenance.")
            addProperty("primary_button_visible", true)
            addProperty("primary_button_text", "Close")
            addProperty("primary_button_action", "close_app")
            addProperty("secondary_button_visible", false)
            addProperty("secondary_button_text", "")
            addProperty("secondary_button_action", "dismiss")
        })
    }) {
        val welcome = launch()
        val texts = ui.dialogTexts(welcome)
        assertTrue(texts.toString(), "Scheduled maintenance" in texts)
        assertTrue(texts.toString(), texts.any { it.startsWith("The ") && it.endsWith(" app is down for maintenance.") && "{{" !in it })
        ui.clickDialogButton(welcome, "Close")
        var finishing = false
        welcome.onActivity { finishing = it.isFinishing }
        // Either state counts as the app closing: still finishing, or already destroyed.
        assertTrue(finishing || welcome.state == androidx.lifecycle.Lifecycle.State.DESTROYED)
    }

    /**
     * Runs [block] with the in-app update flag on and Play's [FakeAppUpdateManager] as the app graph's scoped
     * AppUpdateManager (its DoubleCheck holds it as if provided, so the update check fragment and the repository get it).
     */
    private fun withFakeUpdates(block: (FakeAppUpdateManager) -> Unit) {
        val fake = FakeAppUpdateManager(app)
        val graph = BaseApplication.getDaggerComponent()
        // The component's appUpdateManager field holds a DoubleCheck. Setting that DoubleCheck's
        // instance field makes later lookups return the fake, so this has to happen before launch.
        val scoped = graph.javaClass.getDeclaredField("appUpdateManager").apply { isAccessible = true }.get(graph)
        DoubleCheck::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(scoped, fake)
        Apptimize.values["feature_flag_mysync_in_app_updates"] = true
        try {
            block(fake)
        } finally {
            // Removing the flag and unregistering the fake keep this test's updates out of later
            // tests.
            Apptimize.values.remove("feature_flag_mysync_in_app_updates")
            InAppUpdateRepository.unregisterListener(fake)
        }
    }

    private fun ActivityScenario<FragmentActivity>.texts(): List<String> {
        var texts = emptyList<String>()
        // Only TextViews that are shown count, collected from the whole window tree through views.
        onActivity { a -> texts = views(a.window.decorView).filter { it is TextView && it.isShown }.map { (it as TextView).text.toString() } }
        return texts
    }

    @Test
    fun noUpdateGoesOnToSignIn() = withFakeUpdates {
        val welcome = launch()
        val seen = mutableListOf<String>()
        welcome.onActivity { a ->
            a.supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
                override fun onFragmentResumed(fm: FragmentManager, f: Fragment) { seen += f.javaClass.simpleName }
            }, false)
        }
        ui.waitFor(signInLabel)
        // the fake offers no update: the check ran and handed on to sign-in
        assertTrue(seen.toString(), seen.indexOf(AppUpdateCheckFragment::class.java.simpleName) in 0 until seen.indexOf("SignInFragment"))
    }

    @Test
    fun flexibleUpdateIsOfferedDownloadsAndAsksForRestart() = withFakeUpdates { fake ->
        fake.setUpdateAvailable(9999, AppUpdateType.FLEXIBLE)
        val welcome = launch()
        // Waits for the fake's confirmation dialog before the user accepts.
        ui.until("update prompt") { fake.isConfirmationDialogVisible }
        fake.userAcceptsUpdate()
        fake.downloadStarts()
        fake.setTotalBytesToDownload(1000)
        fake.setBytesDownloaded(400)
        // 400 of 1000 bytes gives the downloading_update text followed by " 40%".
        val downloading = app.getString(R.string.downloading_update) + " 40%"
        ui.until(downloading) { downloading in welcome.texts() }
        fake.downloadCompletes()
        ui.until("restart prompt") { welcome.texts().containsAll(listOf("Update downloaded", "Restart")) }
        // Once the download completes, the progress text is replaced by the restart prompt.
        assertFalse(downloading in welcome.texts())
        // once unregistered, the app hears no more of the manager's install states
        InAppUpdateRepository.unregisterListener(fake)
        fake.completeUpdate()
        // completeUpdate after unregistering leaves the repository's install state null.
        assertNull(InAppUpdateRepository.getInstallState().value)
    }

    @Test
    fun exploreOffersOpensThePreLoginTabs() {
        val welcome = launch()
        ui.click(app.getString(R.string.lefthand_signin_explore_offers))
        ui.until("pre-login tabs") { welcome.fragments().contains(PreLoginBottomNavFragment::class.java.simpleName) }
    }

    @Test
    fun greetingSkipLeadsToTheBrandSelector() {
        val welcome = ui.brandSelector()
        assertTrue(welcome.fragments().contains("BrandSelectFragment"))
    }

    @Test
    fun brandSearchListsTheBackendsMatchingBrandsAndABrandPickOpensItsLogin() {
        val welcome = ui.brandSelector()
        // Matching ignores case: "care" finds "CareCredit" and "Car Care Card" but not "Home
        // Card".
        ui.searchBrands("care")
        ui.waitFor("CareCredit")
        assertTrue(ui.shows("Car Care Card"))
        assertFalse(ui.shows("Home Card"))
        ui.click("CareCredit")
        ui.until("brand's web login") { welcome.fragments().contains(WebIdpFragment::class.java.simpleName) }
    }

    /**
     * Depth-first list of a view and all its descendants, the view itself first.
     */
    private fun views(v: View): List<View> =
        listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    /** The last sign-in was with a brand that has its own login page: the launcher opens that page. */
    private fun lastBrand() = androidx.preference.PreferenceManager.getDefaultSharedPreferences(app).edit()
        .putString("client_id", "HOME").putString("callback_url", "https://redirect.example/home").commit()

    /**
     * The saved brand must be in place before launch. The wait ends at the first WebView that has
     * loaded a URL.
     */
    private fun brandWebLogin(): Pair<ActivityScenario<FragmentActivity>, WebView> {
        lastBrand()
        val welcome = launch()
        var web: WebView? = null
        ui.until("web login") {
            welcome.onActivity { a -> web = views(a.window.decorView).filterIsInstance<WebView>().firstOrNull { shadowOf(it).lastLoadedUrl != null } }
            web != null
        }
        return welcome to web!!
    }

    @Test
    fun returningBrandUserGetsTheBrandsWebLoginWithPkce() {
        val (welcome, web) = brandWebLogin()
        val url: String? = shadowOf(web).lastLoadedUrl
        assertTrue(welcome.fragments().contains(WebIdpFragment::class.java.simpleName))
        // The authorize URL carries client_id HOME and the S256 PKCE challenge method.
        assertTrue(url, "/v3/oauth2/authorize?" in url!! && "client_id=HOME&" in url!! && "code_challenge_method=S256" in url!!)
    }

    @Test
    fun brandPageErrorShowsTheLoginErrorThenBrandSearch() {
        val (welcome, web) = brandWebLogin()
        // the brand's page ends with an error redirect to the app
        web.redirect("https://auth-return.example?error=1001")
        // The error redirect leads to LoginErrorFragment; dismissing it goes back to brand search.
        ui.until("login error") { welcome.fragments().contains("LoginErrorFragment") }
        ui.click(app.getString(R.string.common_got_it))
        ui.until("brand search") { welcome.fragments().contains("BrandSelectFragment") }
    }

    /** The brand's login data the launcher's web login screen was opened with. */
    private fun ActivityScenario<FragmentActivity>.webLogin(): RCClientData? {
        var data: RCClientData? = null
        // The brand data is read from the WebIdpFragment's "rcClientData" argument; null when no
        // such fragment is shown.
        onActivity { a -> data = a.supportFragmentManager.fragments.filterIsInstance<WebIdpFragment>().firstOrNull()?.arguments?.getParcelable("rcClientData") }
        return data
    }

    /**
     * The id token kept in encrypted preferences, or null when none is stored.
     */
    private val idToken get() = app.biometricHandler.encryptedPrefs.getStringOrNull("id_token")

    @Test
    fun brandWebLoginOffersBiometricsAndTheNextStartAsksForTheFingerFirst() {
        val (welcome, web) = brandWebLogin()
        // the user signs in on the brand's page (the backend replacement's form), which redirects to the app with a code
        val post = ui.signInOnPage(Uri.parse(shadowOf(web).lastLoadedUrl).encodedQuery)
        // The redirect was not followed, so its Location header is the code redirect handed to the
        // WebView.
        web.redirect(post.getHeaderField("Location"))
        // After the code exchange the app offers biometric enrolment in a dialog.
        ui.clickDialogButton(welcome, app.getString(R.string.biometric_enroll_prompt_enroll_request))
        ui.until("enrolment prompt") { ShadowBiometricPrompt.getCurrentPrompt() != null }
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
        ui.started("main") { it.component?.className == MainActivity::class.java.name }
        assertEquals("id", AppHost.server.sessions[idToken]?.get("kind")?.asString) // the id token the backend issued is kept
        // next start: the finger first, then the brand's web login re-authorizes
        val next = launch()
        ui.until("validation prompt") { ShadowBiometricPrompt.getCurrentPrompt() != null }
        // On the next start the biometric validation screen comes first.
        assertTrue(next.fragments().contains(BiometricValidationFragment::class.java.simpleName))
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
        // After validation the web login opens in re-authorizing mode.
        ui.until("re-authorizing web login") { next.webLogin()?.isReauthorizing == true }
        // the page is posted the kept id token, and the brand signs the user in again without the form
        var body = ""
        var again: WebView? = null
        next.onActivity { a ->
            val login = a.supportFragmentManager.fragments.filterIsInstance<WebIdpFragment>().first()
            // viewModel is private, so it is read by reflection to get the POST body prepared for
            // the WebView.
            val model = WebIdpFragment::class.java.getDeclaredField("viewModel").apply { isAccessible = true }.get(login) as WebIdpViewModel
            body = model.uiState.value.webData.postData!!
            again = views(a.window.decorView).filterIsInstance<WebView>().first()
        }
        // The body sends the kept token as id_token_hint, followed by "&".
        assertTrue(body, "id_token_hint=$idToken&" in body)
        // Posting that body to authorize without following redirects yields the Location the brand
        // would send back.
        val reauth = (java.net.URL(AppHost.server.url + "v3/oauth2/authorize").openConnection() as java.net.HttpURLConnection).apply {
            instanceFollowRedirects = false; requestMethod = "POST"; doOutput = true; outputStream.write(body.toByteArray())
        }
        again!!.redirect(reauth.getHeaderField("Location"))
        ui.started("main again") { it.component?.className == MainActivity::class.java.name }
    }

    @Test
    fun changedDeviceBiometricsDropTheBrandsTokenAndOpenItsWebLogin() {
        // the last brand web login enrolled biometric sign-in (as WelcomeActivity keeps it); then a new finger on the phone
        lastBrand()
        // Seeds the state left by an earlier enrolment: a stored id token and the prompt marked as
        // shown.
        app.biometricHandler.apply { saveIdToken("id-token"); setPromptShown(true) }
        // A static method on the keystore provider's class, called by reflection with no receiver,
        // marks the device's biometrics as changed.
        java.security.Security.getProvider("AndroidKeyStore").javaClass.getMethod("biometricsReenrolled").invoke(null)
        val welcome = launch()
        ui.waitFor(app.getString(R.string.biometric_change_error_body))
        // The changed biometrics make the launcher drop the stored token before the user
        // acknowledges.
        assertNull(idToken)
        ui.click(app.getString(R.string.ok))
        // Dismissing the notice opens a fresh web login, not a re-authorizing one.
        ui.until("fresh web login") { welcome.webLogin()?.isReauthorizing == false }
        assertFalse(app.biometricHandler.isPromptShown()) // offered again after this login
    }

    companion object {
        /**
         * One backend replacement serves every test in the class.
         */
        @BeforeClass @JvmStatic fun start() = AppHost.startBackend()
        @AfterClass @JvmStatic fun stop() = AppHost.stopBackend()
    }
}
