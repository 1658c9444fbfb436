/*
 * Drives the signed-in main activity under Robolectric against the test backend and checks bottom
 * tabs and deep-link sections. It also covers a tab chosen while stopped, the idle timeout in the
 * background, sign-out with token revocation, a step-up sign-in through an embedded web page, and
 * the titled web viewer. Each test clears the stored flag values, signs in through MainUi or
 * AppHost, then waits with AppHost.until for the fragment or state it expects. Robolectric records
 * started activities rather than launching them; started drains that queue to find one, and a test
 * launches it itself when it needs the screen.
 */
package com.welronor.mysynchrony.shell

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.startup.InitializationProvider
import org.robolectric.Robolectric
import androidx.test.core.app.ActivityScenario
import com.apptimize.Apptimize
import com.welronor.mysynchrony.AppHost
import com.welronor.mysynchrony.BottomNavFragment
import com.welronor.mysynchrony.Feature
import com.welronor.mysynchrony.MainActivity
import com.welronor.mysynchrony.MainUi
import com.welronor.mysynchrony.OverlayFragment
import com.welronor.mysynchrony.R
import com.welronor.mysynchrony.login.welcome.TimeoutFragment
import com.welronor.mysynchrony.login.welcome.WelcomeActivity
import com.welronor.mysynchrony.makepayment.SelectPaymentCardFragment
import com.welronor.mysynchrony.more.MoreMenuFragment
import com.welronor.mysynchrony.navigation.MarketplaceFragment
import com.welronor.mysynchrony.navigation.addToActivityContainer
import com.welronor.mysynchrony.utils.AuthState
import com.welronor.mysynchrony.webview.WebviewActivity
import com.welronor.mysynchrony.redirect
import com.welronor.synchronysdk.SdkBackend
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.time.Duration

/** The signed-in shell, its deep links, idle timeout, sign-out, step-up and web viewer. */
@RunWith(RobolectricTestRunner::class)
class ShellTest {
    @get:Rule val compose = createEmptyComposeRule()

    /**
     * A getter, so each read sees the application's current session rather than one taken when the
     * test was built.
     */
    private val session get() = AppHost.app.session

    /**
     * Clearing the values before each test keeps a flag set by one test from carrying into the
     * next.
     */
    @Before fun flagsOff() = Apptimize.values.clear()

    private val ui = MainUi(compose)


    /**
     * Tabs are child fragments of the single BottomNavFragment, tagged tab plus their position, so
     * position 3 looks up tab3; the result is null while that tab is not created, and single()
     * fails if there is not exactly one bottom bar fragment.
     */
    private fun tabFragment(main: ActivityScenario<MainActivity>, position: Int): Fragment? {
        var f: Fragment? = null
        main.onActivity { a ->
            f = a.supportFragmentManager.fragments.filterIsInstance<BottomNavFragment>().single()
                .childFragmentManager.findFragmentByTag("tab$position")
        }
        return f
    }

    /**
     * Throws ClassCastException unless the session is authenticated, so it is called only after
     * sign-in has finished.
     */
    private fun accessToken() = (session.publicState.value.authState as AuthState.Authenticated).auth.accessToken

    /**
     * Pops intents off the application's queue of started activities until one matches; the ones
     * skipped are consumed, and an empty queue fails the test, so two lookups of the same kind
     * need two starts.
     */
    private fun started(match: (Intent) -> Boolean): Intent {
        val shadow = shadowOf(AppHost.app)
        while (true) {
            val next = shadow.nextStartedActivity ?: throw AssertionError("no such activity started")
            if (match(next)) return next
        }
    }

    /**
     * Compares the explicit component's class name; an intent with no component never matches.
     */
    private fun Intent.isFor(cls: Class<out Activity>) = component?.className == cls.name

    /**
     * Depth-first search of the window's view tree for the first view of the type, checking each
     * view before its children.
     */
    private fun <T : View> Activity.find(type: Class<T>): T? {
        fun walk(v: View): T? = if (type.isInstance(v)) type.cast(v)
            else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { walk(g.getChildAt(it)) } }
        return walk(window.decorView)
    }

    @Test
    fun bottomTabsAndFirstLoginPrompt() {
        val main = ui.signedIn()
        main.onActivity { assertNull(it.supportActionBar) }
        assertFalse(ui.exists("Push notification prompt"))
        // The flag is read with a default of true, so it must have been stored as false, not
        // merely left missing, after this sign-in.
        assertFalse(AppHost.app.sharedPrefs.get("PUSH_NOTIFICATION_OPT_IN_PROMPT_SHOWN", true))
        ui.tab("More")
        // More is tab position 3 and Payments position 1 in the bottom bar.
        AppHost.until(what = "more tab") { tabFragment(main, 3) is MoreMenuFragment }
        ui.tab("Payments")
        AppHost.until(what = "payments tab") { tabFragment(main, 1) is SelectPaymentCardFragment }
    }

    @Test
    fun tabPickedInBackgroundShowsOnReturn() {
        val main = ui.signedIn()
        // CREATED is the stopped state, so the tab change below happens while the screen is in the
        // background.
        main.moveToState(Lifecycle.State.CREATED)
        // Sets the tab on the view model directly; the tab fragment must catch up once the
        // activity resumes.
        main.onActivity { it.bottomNavViewModel.setSelectedTab(3) }
        AppHost.idle(500)
        main.moveToState(Lifecycle.State.RESUMED)
        AppHost.until(what = "more tab") { tabFragment(main, 3) is MoreMenuFragment }
    }

    @Test
    fun backBeforeTheTransitionEndsKeepsTheTabsShown() {
        val main = ui.signedIn()
        val accounts = tabFragment(main, 0)!!
        main.onActivity { a -> // an account opened, and back pressed at once
            accounts.addToActivityContainer(OverlayFragment.newInstance(OverlayFragment.Companion.RootDestination.AccountSummary))
            // Running the pending add first puts the overlay in the manager, so the back press
            // pops it while its transition is still under way.
            a.supportFragmentManager.executePendingTransactions()
            a.onBackPressedDispatcher.onBackPressed()
        }
        AppHost.idle(1000)
        main.onActivity { a ->
            assertEquals(View.VISIBLE, a.supportFragmentManager.fragments.filterIsInstance<BottomNavFragment>().single().view!!.visibility)
        }
    }

    @Test
    fun deniedNotificationPermissionOffersTheSettings() {
        val main = AppHost.signIn()
        AppHost.until(what = "notification prompt") { ui.exists("Push notification prompt") }
        ui.click("Stay informed")
        AppHost.idle(500)
        main.onActivity { a -> // the system's permission dialog: the user denies
            val request = shadowOf(a).lastRequestedPermission
            // The activity must have asked the system for POST_NOTIFICATIONS and nothing else.
            assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), request.requestedPermissions.toList())
            // Feeds the denial back with the same request code, so the app's own result handling
            // runs.
            a.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        }
        AppHost.until(what = "denied message") { ui.exists(AppHost.app.getString(R.string.multi_login_notification_prompt_denied_message)) }
        ui.click(AppHost.app.getString(R.string.action_label_generic_settings))
        AppHost.idle(500)
        val settings = started { it.action == Settings.ACTION_APP_NOTIFICATION_SETTINGS }
        // The settings intent must name this app's package so that this app's notification
        // settings open.
        assertEquals(AppHost.app.packageName, settings.getStringExtra(Settings.EXTRA_APP_PACKAGE))
    }

    @Test
    fun deepLinkSectionOpensMarketplaceTab() {
        // The extra goes on the sign-in intent; the marketplace section must open tab position 2
        // and select it in the view model.
        val main = AppHost.signIn { putExtra("DEEP_LINK_SECTION", "marketplace") }
        AppHost.until(what = "marketplace tab") { tabFragment(main, 2) is MarketplaceFragment }
        main.onActivity { assertEquals(2, it.bottomNavViewModel.getSelectedTab().value) }
    }

    @Test
    fun idleInBackgroundSignsOut() {
        // what the library's startup provider does when the app starts (Robolectric creates providers only when used)
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        val main = AppHost.signIn()
        val token = accessToken()
        assertTrue(AppHost.app.idleTimeoutManager.isTimerRunning())
        main.moveToState(Lifecycle.State.CREATED)
        AppHost.idle(1500)
        // The process lifecycle follows its activities after a short delay; this check makes sure
        // the app counts as in the background before time moves on.
        assertEquals(Lifecycle.State.CREATED, ProcessLifecycleOwner.get().lifecycle.currentState)
        // Advances the main looper's clock by sixteen minutes, so delayed tasks posted while in
        // the background come due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(16))
        main.moveToState(Lifecycle.State.RESUMED)
        AppHost.idle(500)
        // After the return to the foreground, a welcome screen must have been started with the
        // timeout extra set and the session be unauthenticated.
        val welcome = started { it.isFor(WelcomeActivity::class.java) }
        assertTrue(welcome.getBooleanExtra(WelcomeActivity.EXTRA_TIMEOUT, false))
        assertTrue(session.publicState.value.authState is AuthState.Unauthenticated)
        // Revocation reaches the backend asynchronously, so the test polls the server's live token
        // map.
        AppHost.until(what = "token revoked") { token !in AppHost.server.tokens }
        // Launches the welcome intent found above to check it opens on the timeout fragment; use
        // closes the scenario afterwards.
        ActivityScenario.launch<WelcomeActivity>(welcome).use { s ->
            AppHost.idle(500)
            s.onActivity { a -> assertTrue(a.supportFragmentManager.fragments.any { it is TimeoutFragment }) }
        }
        // the next session's own sign-out is no timeout
        AppHost.signIn().onActivity { it.logout(it) }
        // Read with a default of true, so the sign-out intent must carry the timeout extra
        // explicitly as false.
        assertFalse(started { it.isFor(WelcomeActivity::class.java) }.getBooleanExtra(WelcomeActivity.EXTRA_TIMEOUT, true))
    }

    @Test
    fun postLoginSetup() {
        AppHost.signIn()
        val state = session.publicState.value
        // The server maps each live access token to its user; the current token must belong to the
        // test user.
        assertEquals(SdkBackend.USER, AppHost.server.tokens[accessToken()])
        assertEquals("paysol", state.clientId)
        assertTrue(AppHost.app.idleTimeoutManager.isTimerRunning())
        // The experiment library's targeting id must be set to the signed-in user.
        assertEquals(SdkBackend.USER, Apptimize.pilotTargetingId)
    }

    @Test
    fun signOutFromMoreRevokesSession() {
        ui.signedIn()
        val token = accessToken()
        ui.tab("More")
        AppHost.until(what = "sign out") { ui.exists("Sign out") }
        ui.click("Sign out")
        AppHost.until(what = "token revoked") { token !in AppHost.server.tokens }
        assertTrue(session.publicState.value.authState is AuthState.Unauthenticated)
        val welcome = started { it.isFor(WelcomeActivity::class.java) }
        // The welcome intent must carry direct_to_login as true, and the timeout extra must be
        // present and false.
        assertTrue(welcome.getBooleanExtra("direct_to_login", false))
        assertFalse(welcome.getBooleanExtra(WelcomeActivity.EXTRA_TIMEOUT, true))
    }

    @Test
    fun stepUpReauthForManageProfile() {
        // Turns the edit-profile feature on by its flag key; the !! fails if the feature has no
        // key.
        Apptimize.values[Feature.EDIT_PROFILE.apptimizeFlagKey!!] = true
        val main = ui.signedIn()
        val before = accessToken()
        ui.tab("More")
        AppHost.until(what = "manage profile") { ui.exists("Manage profile") }
        ui.click("Manage profile")
        var web: WebView? = null
        // Each poll lets Compose settle, searches the window for a WebView, and stops once that
        // view has loaded a URL.
        AppHost.until(what = "step-up page") { compose.waitForIdle(); main.onActivity { web = it.find(WebView::class.java) }; web?.let { shadowOf(it).lastLoadedUrl } != null }
        val page = Uri.parse(shadowOf(web!!).lastLoadedUrl)
        // The page must be the authorize endpoint, asked for with the same client id the session
        // holds.
        assertEquals("/v3/oauth2/authorize", page.path)
        assertEquals("paysol", page.getQueryParameter("client_id"))
        // The sign-in page is the identity provider's; its form posts to the backend, which redirects with a code
        val form = mapOf("username" to SdkBackend.USER, "password" to SdkBackend.PASSWORD, "otp" to SdkBackend.OTP,
            "code_challenge" to page.getQueryParameter("code_challenge"), "redirect_uri" to page.getQueryParameter("redirect_uri"),
            "state" to page.getQueryParameter("state")).entries.joinToString("&") { "${it.key}=${URLEncoder.encode(it.value, "UTF-8")}" }
        // Posts the form straight to the test server, with state, code challenge and redirect URI
        // copied from the page's query; redirects are not followed, so the Location header
        // carrying the code can be read.
        val conn = (URL(AppHost.server.url + "v3/oauth2/authorize").openConnection() as HttpURLConnection).apply {
            // doOutput lets the body be written; the request is sent when the output stream is
            // written, and getHeaderField waits for the reply.
            instanceFollowRedirects = false; requestMethod = "POST"; doOutput = true
            setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
            outputStream.use { it.write(form.toByteArray()) }
        }
        // Passes the server's redirect back into the WebView the app opened, as the page itself
        // would have done.
        web!!.redirect(conn.getHeaderField("Location"))
        // The access token differing from the one before shows that the app exchanged the code for
        // a new token.
        AppHost.until(what = "stepped-up token") { accessToken() != before }
        assertEquals(SdkBackend.USER, AppHost.server.tokens[accessToken()])
        // the step-up page has gone and the profile page stays open
        compose.waitForIdle(); AppHost.idle(1000)
        main.onActivity { a ->
            val overlays = a.supportFragmentManager.fragments.filterIsInstance<com.welronor.mysynchrony.OverlayFragment>()
            // Across all overlays there must be exactly one child fragment, an MfeWebViewFragment:
            // the step-up page has been removed and only the profile page is left.
            assertEquals(listOf(com.welronor.mysynchrony.mfe.MfeWebViewFragment::class.java), overlays.flatMap { it.childFragmentManager.fragments }.map { it.javaClass })
        }
    }

    @Test
    fun blogDeepLinkOpensTitledWebPage() {
        ui.signedIn { putExtra("DEEP_LINK_SECTION", "blog") }
        // The blog section starts WebviewActivity instead of a tab; the intent is taken from the
        // queue and launched by hand.
        val intent = started { it.isFor(WebviewActivity::class.java) }
        ActivityScenario.launch<WebviewActivity>(intent).use { s ->
            s.onActivity { a ->
                val web = a.find(WebView::class.java)!!
                // The loaded page must be the URL held in the help_blog_deep_link string.
                assertEquals(a.getString(R.string.help_blog_deep_link), shadowOf(web!!).lastLoadedUrl)
                // At 40 percent progress the title must not yet be the blog title; it is set only
                // when progress reaches 100.
                shadowOf(web).webChromeClient.onProgressChanged(web, 40)
                assertNotEquals(a.getString(R.string.msgcenter_blog_title), a.title)
                shadowOf(web).webChromeClient.onProgressChanged(web, 100)
                assertEquals(a.getString(R.string.msgcenter_blog_title), a.title)
            }
        }
    }

    companion object {
        /**
         * One backend serves every test in the class and is stopped after the last one.
         */
        @BeforeClass @JvmStatic fun start() = AppHost.startBackend()
        @AfterClass @JvmStatic fun stop() = AppHost.stopBackend()
    }
}
