/*
 * Robolectric tests that sign in through the shared AppHost and MainUi helpers. Each test then
 * checks what the app handed to the push, analytics, consent, flag, fraud-signal and session code,
 * read back from the libraries' recorded state (Tealium.tracked, Airship.contact,
 * Apptimize.values, Clarity) and from the backend replacement held by AppHost.server. The backend
 * starts once per class. Apptimize.values and Tealium.tracked are shared between tests, so reset
 * clears both before each one. Tealium.tracked is read and cleared only under a lock on itself.
 */
package com.welronor.mysynchrony.background

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Base64
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import com.apptimize.Apptimize
import com.iovation.mobile.android.FraudForceManager
import com.microsoft.clarity.Clarity
import com.onetrust.otpublishers.headless.Public.OTPublishersHeadlessSDK
import com.tealium.core.Tealium
import com.tealium.dispatcher.TealiumView
import com.urbanairship.Airship
import com.urbanairship.push.PushMessage
import com.welronor.mysynchrony.AppHost
import com.welronor.mysynchrony.Feature
import com.welronor.mysynchrony.MainUi
import com.welronor.mysynchrony.OverlayFragment
import com.welronor.mysynchrony.R
import com.welronor.mysynchrony.airship.SynchronyAirshipDispatcher
import com.welronor.mysynchrony.login.welcome.WelcomeActivity
import com.welronor.mysynchrony.statements.manage.ManageStatementsFragment
import com.welronor.synchronysdk.SdkBackend
import com.welronor.synchronysdk.analytics.AnalyticLogger
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import stubs.backend.arr
import stubs.backend.obj
import stubs.backend.objects
import stubs.backend.str

/** Push and audience (Airship), analytics (Tealium), consent, flags, fraud signals, session state. */
@RunWith(RobolectricTestRunner::class)
class BackgroundTest {
    /**
     * An empty compose rule: AppHost launches the activities, and the rule is used for waiting for
     * idle and for advancing the compose clock.
     */
    @get:Rule val compose = createEmptyComposeRule()

    /**
     * These are getters, so every use reads AppHost.app again and follows the application that is
     * current when the line runs. This matters for the LazyApplication tests, where the app is
     * created on first use.
     */
    private val app get() = AppHost.app
    private val session get() = app.session

    /**
     * Without this, a flag set by one test would carry into the next. For example, EDIT_PROFILE
     * turned on in flagChangesTheMoreMenu would make Manage profile show up in later tests.
     */
    @Before fun reset() {
        Apptimize.values.clear()
        synchronized(Tealium.tracked) { Tealium.tracked.clear() }
    }

    /**
     * Built with the same rule, so MainUi's waits and clicks act on the compose hierarchy this
     * test class drives.
     */
    private val ui = MainUi(compose)


    /** The accounts screen's page views sent to Tealium since the test began. */
    private fun accountPageViews() = synchronized(Tealium.tracked) { Tealium.tracked.toList() }
        .filterIsInstance<TealiumView>().filter { it.viewName == "pageview" && it.get("page_kind") == "multiaccount" && it.get("page_name") == "view" }

    /** Back on Accounts, the screen view is sent. */
    private fun viewAccounts(): TealiumView {
        // Clearing first means last() below can only return a view sent after this tab switch,
        // never the one recorded at sign-in.
        synchronized(Tealium.tracked) { Tealium.tracked.clear() }
        ui.tab("Accounts")
        // Each round lets compose settle before looking again for an accounts page view.
        AppHost.until(what = "accounts page view") { compose.waitForIdle(); accountPageViews().isNotEmpty() }
        return accountPageViews().last()
    }

    @Test
    fun pushOpensItsDeepLink() {
        // The test waits for the enabled flag before posting, so the push below is shown as a
        // notification.
        app.pushNotificationManager.onUserNotificationsEnabled()
        AppHost.until(what = "notifications on") { Airship.pushManager.userNotificationsEnabled }
        // The bundle carries an alert text and a synchrony URI; the non-null assertion fails the
        // test if post returns nothing to open.
        val info = Airship.pushManager.post(Bundle().apply {
            putString(PushMessage.EXTRA_ALERT, "Go paperless")
            putString("^d", "synchrony://mysynchrony/estatements")
        })!!
        val nm = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Exactly one notification is shown for the one push.
        assertEquals(1, shadowOf(nm).allNotifications.size)
        Airship.pushManager.open(info)
        var welcome: Intent
        // Skips any other started activities until the WelcomeActivity intent appears. The
        // non-null assertion fails if the queue empties first.
        do { welcome = shadowOf(app).nextStartedActivity!! } while (welcome.component?.className != WelcomeActivity::class.java.name)
        assertEquals("estatements", welcome.getStringExtra("DEEP_LINK_SECTION"))
        // the welcome screen carries the section through sign-in to the main screen
        val main = AppHost.signIn { putExtras(welcome) }
        // Passes once the OverlayFragment in root_layout hosts a ManageStatementsFragment. The "==
        // true" comparison treats a missing overlay as not shown yet.
        AppHost.until(what = "e-statements screen") {
            var shown = false
            main.onActivity { a ->
                val overlay = a.supportFragmentManager.findFragmentById(R.id.root_layout) as? OverlayFragment
                shown = overlay?.childFragmentManager?.fragments?.any { it is ManageStatementsFragment } == true
            }
            shown
        }
    }

    @Test
    fun deepLinkUrisResolveToSections() {
        // Built directly on the app, so URI resolution is tested without posting a push.
        val dispatcher = SynchronyAirshipDispatcher(app)
        // Each URI is paired with the section the dispatcher must return. Synchrony paths pick
        // their section, and only the https path mymobile-offers maps to marketplace. A bare
        // synchrony host, other https paths and the intent and ftp schemes all give "login". The
        // URI is the assertion message, so a failure names its case.
        mapOf(
            "synchrony://app/blogarticle/saving-tips" to "blog-article", "synchrony://app/blog" to "blog",
            "synchrony://app/estatements" to "estatements", "synchrony://app/notificationpreferences" to "notifications",
            "synchrony://app/statements" to "statements", "synchrony://app" to "login",
            "https://m.example/mymobile-offers" to "marketplace", "https://m.example/mymobile-atlocator" to "login",
            "intent://app#Intent;scheme=synchrony;end" to "login", "ftp://m.example/more" to "login",
        ).forEach { (uri, section) -> assertEquals(uri, section, dispatcher.resolveDeepLinkSection(Uri.parse(uri))) }
        // For a blogarticle URI, the segment after it ("saving-tips") travels as
        // BLOG_ARTICLE_KEYWORD, and the intent has no DEEP_LINK_SECTION.
        val article = dispatcher.createDeepLinkIntent(Uri.parse("synchrony://app/blogarticle/saving-tips"))
        assertEquals("saving-tips", article.getStringExtra("BLOG_ARTICLE_KEYWORD"))
        assertNull(article.getStringExtra("DEEP_LINK_SECTION"))
    }

    @Test
    fun audienceFollowsTheAccounts() {
        ui.signedIn()
        // The named user must equal the backend user's syfId.
        AppHost.until(what = "named user") { Airship.contact.namedUserId != null }
        assertEquals(AppHost.server.user(SdkBackend.USER)!!.str("syfId"), Airship.contact.namedUserId)
        AppHost.until(what = "tags") { Airship.contact.tagGroups["program-name"] != null }
        // program-name tags are the set of the session's account product names, lowercased;
        // duplicates collapse in the set.
        assertEquals(session.getAccounts().map { it.productName.lowercase() }.toSet(), Airship.contact.tagGroups["program-name"])
        assertEquals(setOf("home"), Airship.contact.tagGroups["network"]) // the HOME card's network (the other card has none of the app's)
        // Pins the account count that the tag checks above are made against.
        assertEquals(2, session.getAccounts().size)
    }

    @Test
    fun screenViewIsTracked() {
        ui.signedIn() // Tealium starts with the app: the accounts view reaches it before any Marketplace visit
        AppHost.until(what = "accounts page view") { accountPageViews().isNotEmpty() }
        val view = accountPageViews().last()
        assertEquals("dashboard", view.get("page_function"))
        // The page view's correlation_id is the session's sessionId.
        assertEquals(session.publicState.value.sessionId, view.get("correlation_id"))
        // The OneTrust flag is off here (reset cleared all flags), so no consent categories are
        // attached.
        assertNull(view.get("onetrust_consent_categories"))
    }

    /** What the SDK's log service kept on [route] ("preloginlogs" / "postloginlogs"): each request's user name and fields. */
    private fun logged(route: String) = synchronized(AppHost.server) { AppHost.server.data.arr(route).objects() }

    @Test
    fun pageViewsReachTheLogService() {
        AnalyticLogger.setIsUserLoggedIn(false) // as in a new process: an earlier test's sign-in leaves the SDK's flag set
        synchronized(AppHost.server) { listOf("preloginlogs", "postloginlogs").forEach { AppHost.server.data.remove(it) } } // and its logs
        // Launching before any sign-in lets the welcome page view go to the pre-login route.
        AppHost.launch()
        // Each round advances the compose clock by 200 ms so delayed work on the welcome screen
        // can run and log.
        AppHost.until(what = "pre-login log") { compose.mainClock.advanceTimeBy(200); logged("preloginlogs").any { it.obj("fields").str("page_name") == "welcome" } }
        ui.signedIn()
        AppHost.until(what = "post-login log") { logged("postloginlogs").any { it.obj("fields").str("page_kind") == "multiaccount" } }
        val view = logged("postloginlogs").last { it.obj("fields").str("page_kind") == "multiaccount" }
        // Post-login entries carry the signed-in user's name next to the page fields.
        assertEquals(SdkBackend.USER, view.str("username"))
        assertEquals("dashboard", view.obj("fields").str("page_function"))
    }

    @Test @LazyApplication(LazyApplication.LazyLoad.ON) // the app starts (first use) with the flags below on
    fun consentChoiceChangesWhatIsSent() {
        // Both flags must be set before the app's first use, which LazyApplication defers until
        // ui.signedIn starts it.
        Apptimize.values[Feature.ONE_TRUST_ENABLED.apptimizeFlagKey!!] = true
        Apptimize.values[Feature.MS_CLARITY.apptimizeFlagKey!!] = true
        ui.signedIn() // the app's start downloaded OneTrust's data and started Clarity
        // Clarity was started with the project id from the app's resources.
        assertEquals(app.getString(R.string.clarity_project_id), Clarity.projectId)
        ui.tab("More")
        AppHost.until(what = "privacy consent entry") { ui.exists("User privacy consent") }
        ui.click("User privacy consent")
        // Gives the consent screen 300 ms to open before the choice is saved.
        AppHost.idle(300)
        // Reject-all is saved through a new SDK instance on the app and pauses Clarity straight
        // away.
        OTPublishersHeadlessSDK(app).saveConsent(OTPublishersHeadlessSDK.PC_REJECT_ALL)
        assertTrue(Clarity.isPaused())
        // After rejection, the next accounts view carries only the category list ["C0001"].
        assertEquals("[\"C0001\"]", viewAccounts().get("onetrust_consent_categories"))
        app.onCreate() // the next start, with the choice stored: no recording
        assertTrue(Clarity.isPaused())
    }

    @Test @LazyApplication(LazyApplication.LazyLoad.ON)
    fun rejectAllAfterTurningPerformanceOnRejectsIt() {
        Apptimize.values[Feature.ONE_TRUST_ENABLED.apptimizeFlagKey!!] = true
        Apptimize.values[Feature.MS_CLARITY.apptimizeFlagKey!!] = true
        ui.signedIn()
        ui.tab("More")
        AppHost.until(what = "privacy consent entry") { ui.exists("User privacy consent") }
        ui.click("User privacy consent")
        AppHost.idle(300)
        // A purpose is switched on first, so the assertions show that reject-all overrides it
        // rather than keeping it.
        OTPublishersHeadlessSDK(app).updatePurposeConsent("C0002", true)
        OTPublishersHeadlessSDK(app).saveConsent(OTPublishersHeadlessSDK.PC_REJECT_ALL)
        assertTrue(Clarity.isPaused())
        assertEquals("[\"C0001\"]", viewAccounts().get("onetrust_consent_categories"))
    }

    @Test
    fun flagChangesTheMoreMenu() {
        ui.signedIn()
        ui.tab("More")
        AppHost.until(what = "more menu") { ui.exists("Sign out") }
        // Flags start off (reset), so the menu lacks the entry before the flag changes.
        assertFalse(ui.exists("Manage profile"))
        Apptimize.values[Feature.EDIT_PROFILE.apptimizeFlagKey!!] = true
        // Leaving More and coming back makes the menu be built again, after the flag change.
        ui.tab("Payments")
        AppHost.idle(500)
        ui.tab("More")
        AppHost.until(what = "manage profile") { ui.exists("Manage profile") }
    }

    @Test
    fun deviceSignalsGoWithSignIn() {
        AppHost.signIn()
        // The backend replacement keeps the device signals sent with the user's last sign-in.
        val signals = AppHost.server.user(SdkBackend.USER)!!.obj("lastSignIn")
        assertEquals(FraudForceManager.INSTANCE.getBlackbox(app), signals.str("blackBox"))
        // sensorData is decoded from Base64 without line wrapping. Its start is "1," followed by
        // the device manufacturer, model and SDK level, comma-separated.
        val sensor = String(Base64.decode(signals.str("sensorData"), Base64.NO_WRAP))
        assertTrue(sensor, sensor.startsWith("1,${Build.MANUFACTURER},${Build.MODEL},${Build.VERSION.SDK_INT},"))
    }

    @Test
    fun sessionHoldsTheSignedInAccounts() {
        ui.signedIn()
        val accounts = session.getAccounts()
        // Each account id in the backend user's list is looked up as a full account document.
        val owned = AppHost.server.user(SdkBackend.USER)!!.getAsJsonArray("accounts").map { AppHost.server.account(it.asString)!! }
        assertEquals(owned.count { it.get("productType").asString != "INSTALLMENT_LOAN" }, accounts.size) // loans show with pay-later on
        // With no choice made, the first account is the selected one.
        assertEquals(accounts.first().accountId, session.getSelectedAccount()!!.accountId)
        session.selectAccount(accounts.last())
        assertEquals(accounts.last().accountId, session.getSelectedAccount()!!.accountId)
        session.signOut()
        // Signing out empties the accounts and resets accountsLoadedAtLeastOnce, so the next
        // sign-in loads them again.
        assertTrue(session.getAccounts().isEmpty())
        assertFalse(session.publicState.value.accountsLoadedAtLeastOnce)
    }

    companion object {
        /**
         * One backend replacement serves every test in the class.
         */
        @BeforeClass @JvmStatic fun start() = AppHost.startBackend()
        @AfterClass @JvmStatic fun stop() = AppHost.stopBackend()
    }
}
