/*
 * Tests of the signed-in app's More tab, its settings screens, the feedback form and the store
 * locator, run under Robolectric against the backend that AppHost starts once for the class. Every
 * test signs in through AppHost, reaches a screen by tapping Compose nodes or plain Android views,
 * and waits with AppHost.idle or AppHost.until. It then checks the outcome in views, shared
 * preferences, Airship state, the locator's view model or the backend's data. Flags a test puts
 * into Apptimize.values are cleared after it. The view-walking helpers need main to be set by a
 * sign-in before activity() is called.
 */
package com.welronor.mysynchrony.more

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.content.pm.PackageManager
import androidx.lifecycle.ViewModelProvider
import com.welronor.mysynchrony.locator.LocatorViewModel
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.CompoundButton
import android.widget.TextView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ActivityScenario
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.apptimize.Apptimize
import com.urbanairship.Airship
import com.urbanairship.push.PushMessage
import com.welronor.mysynchrony.AppHost
import com.welronor.mysynchrony.MainActivity
import com.welronor.mysynchrony.R
import com.welronor.mysynchrony.custom.CustomizedSharedPreferences
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.RadioButton
import com.google.android.material.textfield.TextInputLayout
import com.welronor.mysynchrony.OverlayFragment
import com.welronor.mysynchrony.accountsummary.alertnotification.NotificationsFragment
import com.welronor.mysynchrony.feedback.InAppFeedbackFragment
import com.welronor.mysynchrony.locator.LocatorActivity
import com.welronor.mysynchrony.locator.map.LocationMapFragment
import com.google.android.gms.internal.maps.zzaj
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import android.widget.LinearLayout
import java.lang.reflect.Proxy
import com.welronor.mysynchrony.domain.Account
import com.welronor.synchronysdk.SdkBackend
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager

/**
 * AndroidJUnit4 hands these JVM tests to Robolectric, so shadowOf, ShadowDialog and Shadow.extract
 * work on the app's real classes.
 */
@RunWith(AndroidJUnit4::class)
class MoreTabTest {
    /**
     * The backend starts before the first test and stops after the last, with no restart between
     * tests, so all tests in the class share one running backend.
     */
    companion object {
        @BeforeClass @JvmStatic fun start() = AppHost.startBackend()
        @AfterClass @JvmStatic fun stop() = AppHost.stopBackend()
    }

    /**
     * The empty rule launches no activity itself; the Compose nodes it queries belong to the
     * MainActivity that a sign-in brings up.
     */
    @get:Rule val compose = createEmptyComposeRule()

    /**
     * Assigned by openMore, openFeedback or a test's own signIn call; activity() reads it, so
     * calling activity() before any of these throws UninitializedPropertyAccessException.
     */
    private lateinit var main: ActivityScenario<MainActivity>

    private fun signIn() = AppHost.signIn()

    /** The flags these tests turn on stay on no longer than the test. */
    @After fun clearFlags() = Apptimize.values.clear()

    /**
     * The hook runs after the sign-in but before the More tab is opened, so a test can seed state
     * or wait for data that the tab reads when it is built, such as saved biometric credentials or
     * a selected account.
     */
    private fun openMore(afterSignIn: () -> Unit = {}) {
        main = signIn()
        afterSignIn()
        compose.onNodeWithText("More").performClick()
        AppHost.idle(1000)
    }

    /**
     * Takes the first matching node because a label can appear more than once on screen. The
     * scroll is wrapped in runCatching because performScrollTo throws for a node outside any
     * scrollable container, and the click still has to happen in that case.
     */
    private fun tap(label: String) {
        val node = compose.onAllNodesWithText(label).onFirst()
        runCatching { node.performScrollTo() }
        node.performClick()
        AppHost.idle(1000)
    }

    /**
     * onActivity runs its block on the main thread before it returns, so a is filled in by then;
     * the !! only fails if the block never ran.
     */
    private fun activity(): MainActivity { var a: MainActivity? = null; main.onActivity { a = it }; return a!! }

    /**
     * Walks the tree depth first and keeps children in order. A view that matches is returned
     * without searching its children, so a matching ViewGroup hides matches nested inside it. For
     * example, a LinearLayout holding two TextViews yields both, first child first. A non-matching
     * leaf yields an empty list.
     */
    private fun <T : View> views(type: Class<T>, root: View = activity().window.decorView): List<T> =
        if (type.isInstance(root)) listOf(type.cast(root)!!)
        else (root as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(type, g.getChildAt(it)) } } ?: emptyList()

    /**
     * Unlike names(), this keeps only views whose isShown is true, meaning the view and every
     * ancestor are visible and attached, so text on pages left behind in the back stack is
     * skipped.
     */
    private fun texts() = views(TextView::class.java).filter { it.isShown }.map { it.text.toString() }

    /**
     * performScrollTo fails when no node carries the text, so each scroll doubles as a check that
     * the entry exists.
     */
    @Test fun moreMenuListsItsEntries() {
        openMore()
        for (label in listOf("Message center", "Contact us", "Web blogs", "Knowledge center", "Notifications", "Privacy policy"))
            compose.onNodeWithText(label).performScrollTo()
        compose.onNodeWithText("App version v format 5.6.1").performScrollTo()
    }

    @Test fun alertsHeaderOpensAlertsInAnOverlay() {
        // The flag is set before the tab is opened; clearFlags removes it after the test.
        Apptimize.values["feature_flag_mysync_alerts"] = true
        // The wait runs inside the hook, so the More tab only opens once the session has a
        // selected account.
        openMore { AppHost.until(what = "accounts loaded") { AppHost.app.session.getSelectedAccount() != null } }
        tap("Alerts")
        // single() fails unless exactly one OverlayFragment is attached, and the check on its
        // child fails unless that child is the only fragment it holds.
        val overlay = activity().supportFragmentManager.fragments.filterIsInstance<OverlayFragment>().single()
        assertTrue(overlay.childFragmentManager.fragments.single() is NotificationsFragment)
    }

    @Test fun messageCenterListsInboxMessages() {
        openMore()
        // Notifications are switched on before the push is posted.
        Airship.pushManager.userNotificationsEnabled = true
        // The rich push id set here is the one the inbox is queried with further down.
        Airship.pushManager.post(Bundle().apply {
            putString(PushMessage.EXTRA_ALERT, "Your statement is ready"); putString(PushMessage.EXTRA_RICH_PUSH_ID, "m-1")
        })
        AppHost.idle(500)
        // Before the message center is opened, the tag group already reads unread-messages.
        assertEquals(setOf("unread-messages"), Airship.contact.tagGroups["message-center"])
        tap("Message center")
        // The first argument is the failure message, so a failing run prints every text that was
        // on screen.
        assertTrue(texts().toString(), "Your statement is ready" in texts())
        // the row opens its message: the body page shows and the message is read
        views(TextView::class.java).first { it.text == "Your statement is ready" }.performClick(); AppHost.idle(500)
        // The !! fails the test if the inbox holds no message with the id sent in the push.
        val message = com.urbanairship.messagecenter.MessageCenter.shared().inbox.getMessage("m-1")!!
        // single() fails if the body page did not produce exactly one WebView.
        assertEquals(message.bodyUrl, shadowOf(views(WebView::class.java).single()).lastLoadedUrl)
        assertTrue(message.isRead)
        // After two back presses the tag group holds no-unread-messages, the state that follows
        // once the only message has been read.
        repeat(2) { activity().onBackPressedDispatcher.onBackPressed(); AppHost.idle(500) }
        assertEquals(setOf("no-unread-messages"), Airship.contact.tagGroups["message-center"])
    }

    @Test fun contactUsDialsTheBackendsNumber() {
        // With the call-support flag off, the row tapped below may not be there.
        Apptimize.values["feature_flag_mysync_call_support"] = true
        openMore()
        tap("Contact us")
        // A longer wait than tap's own one second is allowed before the call row is looked up by
        // its string resource.
        AppHost.idle(3000)
        tap(AppHost.app.getString(R.string.menu_call_support_title))
        // nextStartedActivity removes the intent from the shadow application's queue of started
        // activities and returns it, so this is the first activity started that has not yet been
        // read.
        val dial = shadowOf(AppHost.app).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:1-800-555-0142", dial.dataString)
    }

    /** The phone has a strong biometric sensor (Robolectric's shadow). */
    private fun strongBiometrics() =
        Shadow.extract<ShadowBiometricManager>(AppHost.app.getSystemService(android.hardware.biometrics.BiometricManager::class.java)).apply {
            // The shadow reports that authentication can run and that the sensor type is
            // BIOMETRIC_STRONG; apply returns the shadow itself, which the callers ignore.
            setCanAuthenticate(true); setAuthenticatorType(android.hardware.biometrics.BiometricManager.Authenticators.BIOMETRIC_STRONG)
        }

    @Test fun biometricSettingTurnsOff() {
        // by lazy defers reading AppHost.app.biometricHandler until its first use inside the
        // openMore hook, which runs after the sign-in.
        val handler by lazy { AppHost.app.biometricHandler }
        strongBiometrics()
        // as the password sign-in's biometric prompt leaves it when the user accepts: the row shows
        openMore { handler.saveCredentials("alex.rivera", "Sunny-Day-42"); handler.setLoginPromptShown(true) }
        tap("Biometrics")
        // single() also asserts that the Biometrics screen holds exactly one toggle.
        val toggle = views(CompoundButton::class.java).single()
        assertTrue(toggle.isChecked)
        // The toggle starts checked because of the saved credentials; one click turns it off, and
        // the idle gives the change time to be stored.
        toggle.performClick(); AppHost.idle(300)
        assertFalse(handler.isBiometricEnabled())
    }

    @Test fun biometricSettingTurnsOnWithTheSignInPassword() {
        val handler by lazy { AppHost.app.biometricHandler }
        strongBiometrics()
        openMore()
        tap("Biometrics")
        // Each attempt starts from an unchecked toggle. The click that turns it on opens the
        // verify dialog, which is filled and submitted, and the attempt ends once the dialog
        // closes.
        fun turnOnWith(password: String) {
            val toggle = views(CompoundButton::class.java).single()
            if (toggle.isChecked) toggle.performClick() // off again after a refusal
            toggle.performClick(); AppHost.idle(300)
            val verify = ShadowDialog.getLatestDialog()
            verify.findViewById<EditText>(R.id.password_input).setText(password) // the username comes filled in
            verify.findViewById<View>(R.id.submit_button).performClick()
            // The wait ends on the dialog closing rather than after a fixed time, because closing
            // depends on the backend's reply.
            AppHost.until(what = "the backend's answer") { !verify.isShowing }
        }
        // A wrong password comes first, so the refusal path and the retry after it are both
        // covered.
        turnOnWith("Wrong-Pass-1")
        assertFalse(handler.isBiometricEnabled())
        AppHost.idle(300) // the refusal shows the app's own message
        // The error text is searched in the latest dialog's own window, which is not part of the
        // activity's view tree.
        assertTrue(views(TextView::class.java, ShadowDialog.getLatestDialog().window!!.decorView).any { it.text == AppHost.app.getString(R.string.invalid_login) })
        // SdkBackend.PASSWORD is the password the backend accepts, so this second attempt enables
        // biometrics.
        turnOnWith(SdkBackend.PASSWORD)
        assertTrue(handler.isBiometricEnabled())
    }

    @Test fun pushPreferencesReadBack() {
        // The permission is granted through the shadow application before the screen opens, and
        // with it the switch is expected to start checked.
        shadowOf(AppHost.app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        openMore()
        tap("Notifications")
        val switch = activity().findViewById<CompoundButton>(R.id.switch_compat)
        assertTrue(switch.isChecked)
        // Flipping the switch alone is not what the checks below read; they come after the
        // screen's button is clicked and the looper has idled.
        switch.performClick()
        activity().findViewById<View>(R.id.fragment_push_notifications_button).performClick(); AppHost.idle(500)
        // The default of true means a missing key would fail the check, so the value false must
        // really have been stored.
        assertFalse(CustomizedSharedPreferences.getBooleanWithDefault("IS_PUSH_NOTIFICATIONS_ENABLED", true))
        // turning notifications off turns the updates/offers ones off too
        assertFalse(CustomizedSharedPreferences.getBooleanWithDefault("IS_UPDATES_OFFERS_PROMOS_NOTIFICATION_ENABLED", true))
        // The Airship push manager is switched off along with the stored preferences.
        assertFalse(Airship.pushManager.userNotificationsEnabled)
        // Reopening the screen tests that the switch is built from the stored state, not left over
        // from the earlier view.
        tap("Notifications")
        assertFalse(activity().findViewById<CompoundButton>(R.id.switch_compat).isChecked)
    }

    @Test fun privacyPolicyOpensTheAppsWebPage() {
        openMore()
        tap("Privacy policy")
        // The privacy policy starts a separate activity and passes its page through the WEBLINK
        // extra.
        val web = shadowOf(AppHost.app).nextStartedActivity
        assertEquals("https://www.card-issuer.example/privacy-policy.html", web.getStringExtra("WEBLINK"))
        // The accessibility link is found by its string resource and loads into a WebView on
        // screen.
        tap(AppHost.app.getString(R.string.accessibility_message))
        assertEquals("https://www.bank.example/accessibility/?UISCode=0000000&sitecode=exampleapp",
            shadowOf(views(WebView::class.java).single()).lastLoadedUrl)
    }

    @Test fun blogAndKnowledgeCenterLoadTheirPages() {
        openMore()
        tap("Web blogs")
        // single() works only while one WebView is shown, which is why the back press below comes
        // before the second page is opened.
        assertEquals(AppHost.app.getString(R.string.blog_url), shadowOf(views(WebView::class.java).single()).lastLoadedUrl)
        activity().onBackPressedDispatcher.onBackPressed(); AppHost.idle(500)
        tap("Knowledge center")
        assertEquals(AppHost.app.getString(R.string.single_site_knowledgecenter_options_webview),
            shadowOf(views(WebView::class.java).single()).lastLoadedUrl)
    }

    private fun openFeedback() {
        // Opens no tab; the fragment is added straight over MainActivity.
        main = signIn()
        // as the account summary's feedback prompt opens it
        main.onActivity { it.supportFragmentManager.beginTransaction().add(R.id.root_container, InAppFeedbackFragment()).commit() }
        // commit() is asynchronous, so the idle lets the transaction run before the form's views
        // are looked up.
        AppHost.idle(500)
    }

    @Test fun emptyFeedbackFormShowsBothErrors() {
        openFeedback()
        // Submitting with nothing entered has to set errors on both inputs at once.
        activity().findViewById<View>(R.id.submitFeedbackButton).performClick()
        // error is nullable, so ?.toString() turns a missing error into null and the comparison
        // fails instead of throwing.
        assertEquals(AppHost.app.getString(R.string.error_feedback_type_required), activity().findViewById<TextInputLayout>(R.id.inputFeedbackType).error?.toString())
        assertEquals(AppHost.app.getString(R.string.error_feedback_description_required),
            activity().findViewById<TextInputLayout>(R.id.inputFeedbackDescription).error?.toString())
    }

    @Test fun feedbackFormPostsTheReviewAndThanksTheUser() {
        openFeedback()
        // The type field opens a dialog; the request option is chosen and its button confirms the
        // choice.
        activity().findViewById<View>(R.id.feedbackType).performClick(); AppHost.idle(300)
        ShadowDialog.getLatestDialog().apply { findViewById<RadioButton>(R.id.request).performClick(); findViewById<View>(R.id.feedback_type_button).performClick() }
        AppHost.idle(300)
        activity().findViewById<EditText>(R.id.editFiledBackDescription).setText("Please add a dark theme")
        activity().findViewById<View>(R.id.submitFeedbackButton).performClick()
        // the SDK posts the review to the feedback service (the backend replacement here), then the app thanks the user
        AppHost.until(20_000, "the thank-you sheet") {
            activity().supportFragmentManager.fragments.flatMap { listOf(it) + it.childFragmentManager.fragments }
                .any { it is com.welronor.mysynchrony.feedback.FeedbackSnackbarSheet }
        }
        // last() is the feedback entry this test just posted, since the data array is appended to.
        val review = AppHost.server.data.getAsJsonArray("feedback").last().asJsonObject
        // Comparing pairs checks body and app id together and shows both values in one failure
        // message.
        assertEquals("Please add a dark theme" to AppHost.app.packageName, review["body"].asString to review["app"].asString)
    }

    @Test fun versionTapOpensTheFlagValues() {
        main = signIn()
        // Each call opens More, taps the version row, opens Flag Values and counts the nodes that
        // read ON.
        fun onCount(): Int {
            compose.onNodeWithText("More").performClick(); AppHost.idle(1000)
            tap("App version v format 5.6.1")
            tap("Flag Values")
            return compose.onAllNodesWithText("ON").fetchSemanticsNodes().size
        }
        // The alerts flag is pinned off first, so the baseline count is known not to include it.
        Apptimize.values["feature_flag_mysync_alerts"] = false
        val before = onCount()
        compose.onNodeWithText("ALERTS").assertExists()
        // Two back presses return to a screen where More can be tapped again.
        repeat(2) { activity().onBackPressedDispatcher.onBackPressed(); AppHost.idle(500) }
        Apptimize.values["feature_flag_mysync_alerts"] = true
        // Turning one flag on must add exactly one ON; for example, 3 ON before gives 4 after.
        assertEquals(before + 1, onCount())
    }

    @Test fun storeLocatorListsBackendStores() {
        // The MainActivity scenario is not kept; the locator runs in its own ActivityScenario,
        // launched by open().
        signIn()
        val locator = open()
        // the platform's geocoder and Play services' location fix can't run here: a fix in Springfield arrives as onLocationResult hands it on
        locator.onActivity { a -> ViewModelProvider(a)[LocatorViewModel::class.java].apply { latitude = 39.80; longitude = -89.64 }.refreshResults() }
        // Both the store name and its address must appear before the list counts as loaded.
        AppHost.until(10_000, "stores listed") { names(locator).let { "Brightway Appliances Springfield" in it && "1200 Lincoln Ave" in it } }
        // the home network's in-network stores only, as the In network chip starts checked (the car-care shops nearby are not in the list)
        locator.onActivity { a -> assertEquals(listOf("ST-101"), ViewModelProvider(a)[LocatorViewModel::class.java].allStores.map { it.id }) }
        // the first store's box ticked, unticked and ticked again: preferred, not, preferred
        val marked = (1..3).map {
            // state is a var because onActivity cannot return a value; it records the checkbox
            // state and the favourite ids right after each click.
            var state = false to emptyList<String>()
            locator.onActivity { a ->
                a.findViewById<View>(R.id.check_container).performClick()
                state = a.findViewById<CompoundButton>(R.id.select_checkbox).isChecked to ViewModelProvider(a)[LocatorViewModel::class.java].getFilteredFavorites().map { it.id }
            }
            AppHost.idle(300)
            state
        }
        // The three clicks alternate the store between preferred and not, and the favourites list
        // follows the checkbox each time.
        assertEquals(listOf(true to listOf("ST-101"), false to emptyList(), true to listOf("ST-101")), marked)
        // The locator is closed before it is opened again, so the favourites check below reads
        // state kept after the activity is gone.
        locator.close()
        // opened again, the Favorites chip lists the saved store
        val again = open()
        again.onActivity { a -> a.findViewById<View>(R.id.chipFavorites).performClick() }
        AppHost.idle(500)
        assertTrue("Brightway Appliances Springfield" in names(again))
        // The Favorites chip narrows the list to the saved store, so the store that was never
        // ticked is absent.
        assertFalse("Green Acre Garden Center" in names(again))
    }

    @Test fun categoryChipFindsItsStoreInEachNetwork() {
        signIn()
        // with a fix in Springfield, the home network's Out of network chip and the car-care network's Gas chip each list their store
        for ((network, chip, store) in listOf(Triple(Account.Network.HOME, R.id.chipSavedStores, "Green Acre Garden Center"),
                Triple(Account.Network.AUTO, R.id.chipGas, "Prairie Fuel Stop"))) {
            // open(network) passes the network as the CARD_CATEGORY extra, which decides which
            // chips the screen offers.
            val locator = open(network)
            locator.onActivity { a ->
                ViewModelProvider(a)[LocatorViewModel::class.java].apply { latitude = 39.80; longitude = -89.64 }
                // Here the chip click starts the search with the fix set just before it;
                // refreshResults is not called.
                a.findViewById<View>(chip).performClick()
            }
            AppHost.until(10_000, "$store listed") { store in names(locator) }
            // Each category chip yields exactly one store in allStores.
            locator.onActivity { a -> assertEquals(1, ViewModelProvider(a)[LocatorViewModel::class.java].allStores.size) }
            locator.close()
        }
    }

    @Test fun gasChipTappedAgainClearsItsFilter() {
        signIn()
        val locator = open(Account.Network.AUTO)
        locator.onActivity { a ->
            ViewModelProvider(a)[LocatorViewModel::class.java].apply { latitude = 39.80; longitude = -89.64 }
            a.findViewById<View>(R.id.chipGas).performClick()
        }
        AppHost.until(10_000, "the gas store listed") { "Prairie Fuel Stop" in names(locator) }
        // tapped again (not a car-care card), the chip unticks and the nearby car-care shop is listed too
        locator.onActivity { a -> a.findViewById<View>(R.id.chipGas).performClick() }
        // The car-care shop appears only once the Gas filter is cleared by the second tap.
        AppHost.until(10_000, "all stores listed") { "Quick Lube & Tire" in names(locator) }
        locator.close()
    }

    // as the account summary's store-locator link starts it for a card of [network]
    private fun open(network: Account.Network = Account.Network.HOME) = ActivityScenario.launch<LocatorActivity>(Intent(AppHost.app, LocatorActivity::class.java)
        .putExtra("CARD_CATEGORY", network)).also { locator ->
        AppHost.idle(1000)
        // The prompt button asks for location, and the denial is fed back through
        // onRequestPermissionsResult with request code 1001 and a single denied coarse-location
        // result.
        locator.onActivity { a ->
            a.findViewById<View>(R.id.fragment_locator_prompt_button).performClick()
            // the user declines location access: the list shows
            a.onRequestPermissionsResult(1001, arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION), intArrayOf(PackageManager.PERMISSION_DENIED))
        }
    }

    /**
     * Unlike texts(), names include TextViews that are hidden, and the search is limited to the
     * locator's window.
     */
    private fun names(locator: ActivityScenario<LocatorActivity>): List<String> {
        var names = emptyList<String>()
        locator.onActivity { a -> names = views(TextView::class.java, a.window.decorView).map { it.text.toString() } }
        return names
    }

    /** The locator opened on all the Springfield stores' list (the In network chip unticked). */
    private fun openOnStores() = open().also { locator ->
        locator.onActivity { a ->
            ViewModelProvider(a)[LocatorViewModel::class.java].apply { latitude = 39.80; longitude = -89.64 }
            // The fix is set before the chip click, so the search it starts uses the same
            // coordinates as the other locator tests.
            a.findViewById<View>(R.id.chipShopFavorite).performClick()
        }
        // The second store's name is the signal that the full list, not just the in-network one,
        // has loaded.
        AppHost.until(10_000, "stores listed") { "Green Acre Garden Center" in names(locator) }
    }

    /**
     * Only rows the RecyclerView has laid out are direct children, so index 0 is the first row on
     * screen, not necessarily the first store in the data.
     */
    private fun rows(a: Activity) = a.findViewById<ViewGroup>(R.id.fragment_location_list_recycler_view).let { list -> (0 until list.childCount).map { list.getChildAt(it) } }

    /**
     * The cast fails for any activity other than LocatorActivity.
     */
    private fun favorites(a: Activity) = ViewModelProvider(a as LocatorActivity)[LocatorViewModel::class.java].getFilteredFavorites().map { it.id }

    @Test fun rowTapOpensTheDetailSheetAndItsBoxMarksTheStore() {
        signIn()
        val locator = openOnStores()
        // A row click opens the map with the detail sheet for that store.
        locator.onActivity { a -> rows(a)[0].performClick() }
        AppHost.idle(500)
        // the map with the first store's sheet
        locator.onActivity { a ->
            assertTrue(a.findViewById<View>(R.id.sheet_include).isShown)
            assertEquals("Brightway Appliances Springfield", a.findViewById<TextView>(R.id.address_text).text.toString())
        }
        // The first click on the sheet's checkbox marks ST-101 and the second unmarks it, while
        // the sheet stays shown both times.
        val marked = (1..2).map {
            var state = false to emptyList<String>()
            locator.onActivity { a ->
                a.findViewById<View>(R.id.select_checkbox).performClick()
                state = a.findViewById<View>(R.id.sheet_include).isShown to favorites(a)
            }
            AppHost.idle(300)
            state
        }
        assertEquals(listOf(true to listOf("ST-101"), true to emptyList()), marked)
    }

    @Test fun pinOfAStoreWithPhoneAndSiteAfterOneWithoutShowsItsButtons() {
        signIn()
        val locator = openOnStores()
        // the first store has neither phone nor site, the second both; the first's sheet opens from its row
        locator.onActivity { a -> ViewModelProvider(a)[LocatorViewModel::class.java].allStores.first { it.id == "ST-102" }.apply { phone = "5550100120"; url = "https://shop.invalid/greenacre" } }
        locator.onActivity { a -> rows(a)[0].performClick() }
        AppHost.idle(500)
        // Play services' map can't run here: the second store's pin tap arrives as the map hands it to onMarkerClick
        locator.onActivity { a ->
            val map = (a as LocatorActivity).supportFragmentManager.fragments.filterIsInstance<LocationMapFragment>().single()
            // weightSum is read before the marker tap, while the sheet still shows the first
            // store, which has no phone or site.
            val row = map.requireView().findViewById<LinearLayout>(R.id.button_row)
            val before = row.weightSum
            val store = ViewModelProvider(a)[LocatorViewModel::class.java].allStores.first { it.id == "ST-102" }
            // Marker is built on a dynamic Proxy of zzaj whose every method returns null; only
            // getPosition is overridden, so onMarkerClick receives the coordinates of ST-102.
            map.onMarkerClick(object : Marker(Proxy.newProxyInstance(zzaj::class.java.classLoader, arrayOf(zzaj::class.java)) { _, _, _ -> null } as zzaj) {
                override fun getPosition() = LatLng(store.latitude.toDouble(), store.longitude.toDouble())
            })
            assertEquals(listOf(View.VISIBLE, View.VISIBLE), listOf(R.id.details_container, R.id.hours_layout).map { map.requireView().findViewById<View>(it).visibility })
            // Switching to a store with both phone and site raises the button row's weightSum by
            // exactly 2 over the earlier value.
            assertEquals(before + 2, row.weightSum)
        }
    }

    @Test fun untickUnderTheFavoritesChipRemovesTheRow() {
        signIn()
        val locator = openOnStores()
        // Every row laid out on screen is ticked, which marks both stores as favourites.
        locator.onActivity { a -> rows(a).forEach { it.findViewById<View>(R.id.check_container).performClick() } }
        AppHost.idle(300)
        // Under the Favorites chip, the list shows only the ticked stores.
        locator.onActivity { a -> a.findViewById<View>(R.id.chipFavorites).performClick() }
        AppHost.idle(500)
        // Unticking the first row must take the store out of the favourites and out of the list.
        locator.onActivity { a -> rows(a)[0].findViewById<View>(R.id.check_container).performClick() }
        AppHost.idle(500)
        // the unticked store's row is gone, the other preferred store stays
        locator.onActivity { a -> assertEquals(listOf("ST-102"), favorites(a)) }
        assertEquals(listOf(false, true), listOf("Brightway Appliances Springfield", "Green Acre Garden Center").map { it in names(locator) })
        // the chip off: the search results again
        locator.onActivity { a -> a.findViewById<View>(R.id.chipFavorites).performClick() }
        AppHost.idle(500)
        // Turning the chip off brings back the search results, which include the store that was
        // unticked.
        assertTrue(names(locator).containsAll(listOf("Brightway Appliances Springfield", "Green Acre Garden Center")))
    }
}
