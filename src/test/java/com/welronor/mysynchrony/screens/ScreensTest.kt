/*
 * Runs the app's screens under Robolectric with native graphics on a fixed 411 by 891 dp screen.
 * It checks what a user would see: the words on each control, a laid-out size greater than zero,
 * luminance contrast of text, and one screen covering another. Tests reach screens through LoginUi
 * and MainUi, which share the compose rule, and move between activities with ui.next. They wait
 * with AppHost.idle or until before asserting, because layout and fragment transactions settle
 * only as the main looper runs. The backend starts once for the class, and each test first clears
 * the user's trusted devices.
 */
package com.welronor.mysynchrony.screens

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.InputType
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ActivityScenario
import com.airbnb.lottie.LottieCompositionFactory
import com.google.android.material.textfield.TextInputLayout
import com.welronor.mysynchrony.AppHost
import com.welronor.mysynchrony.MainUi
import com.welronor.mysynchrony.OverlayFragment
import com.welronor.mysynchrony.PreLoginActivity
import com.welronor.mysynchrony.R
import com.welronor.mysynchrony.accountsummary.alertnotification.PaymentAutopayFragment
import com.welronor.mysynchrony.domain.Account
import com.welronor.mysynchrony.feedback.FeedbackSnackbarSheet
import com.welronor.mysynchrony.feedback.InAppFeedbackFragment
import com.welronor.mysynchrony.feedback.userfeedback.RatingScaleContent
import com.welronor.mysynchrony.gethelpsigningin.GetHelpSigningInActivity
import com.welronor.mysynchrony.locator.LocatorActivity
import com.welronor.mysynchrony.locator.LocatorViewModel
import com.welronor.mysynchrony.login.LoginUi
import com.welronor.mysynchrony.login.code.EnterCodeFragment
import com.welronor.mysynchrony.notifications.PushNotificationsFragment
import com.welronor.mysynchrony.support.SupportFragment
import com.welronor.mysynchrony.utils.dialog.SyfDialog
import com.welronor.synchronysdk.SdkBackend
import org.junit.AfterClass
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import stubs.backend.arr

/** What the app's screens show: each control with its words, a size to be seen and tapped, text that stands out from what is behind it, and a pushed screen over the one below. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class ScreensTest {
    /**
     * Created empty because each test launches its own activities; LoginUi, MainUi and the
     * semantics queries below all read Compose nodes through this one rule.
     */
    @get:Rule val compose = createEmptyComposeRule()

    /**
     * Shares the rule above; tests get their login, brand selector and next-activity scenarios
     * from it.
     */
    private val ui = LoginUi(compose)

    /**
     * Collects the text of every TextView in the subtree, in child order, depth first. A TextView,
     * including a Button or EditText, ends the walk at itself, and a view that is neither a
     * TextView nor a ViewGroup adds nothing. A card holding a title and a subtitle yields both
     * strings, so callers test membership rather than equality.
     */
    private fun View.texts(): List<String> =
        if (this is TextView) listOf(text.toString()) else (this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).texts() } } ?: emptyList()

    /** Each view of [shows] (id to the words it carries) is laid out with a height and shows its words. */
    private fun <A : Activity> ActivityScenario<A>.assertShows(vararg shows: Pair<Int, String>) = onActivity { a ->
        for ((id, words) in shows) {
            // findViewById searches the whole activity, so a view in a fragment lying under
            // another one still matches its id; isShown only looks at visibility up the parent
            // chain, not at overlap.
            val v = a.findViewById<View>(id)
            // Both parts are needed: a view can be visible all the way up to the window yet laid
            // out with zero height, and then it can be neither seen nor tapped.
            assertTrue("${a.resources.getResourceEntryName(id)} has a height", v.isShown && v.height > 0)
            // The failure message lists every text found, so a changed label shows what is there
            // instead.
            assertTrue("${a.resources.getResourceEntryName(id)} shows \"$words\": ${v.texts()}", words in v.texts())
        }
    }

    /**
     * Calls the view's click listener directly on the main thread; no touch event or hit test
     * takes place, so a covered view still receives the click.
     */
    private fun <A : Activity> ActivityScenario<A>.tap(id: Int) = onActivity { it.findViewById<View>(id).performClick() }

    /**
     * onActivity runs its block before returning, so the flag is set by the time it is read; only
     * fragments directly in the activity's manager are checked, not child fragments.
     */
    private fun ActivityScenario<out FragmentActivity>.has(type: Class<*>): Boolean {
        var shown = false
        onActivity { a -> shown = a.supportFragmentManager.fragments.any { type.isInstance(it) } }
        return shown
    }

    /**
     * Runs before every test; the !! fails the test if the stub backend has no such user, and
     * emptying the list in place makes the next sign-in come from an unknown device.
     */
    @Before fun forgetDevices() = AppHost.server.user(SdkBackend.USER)!!.arr("trustedDevices").asList().clear() // the sign-in asks for the code

    @Test
    fun loginFormLabelsItsFieldsAndHidesThePassword() {
        ui.loginScreen().onActivity { a ->
            assertEquals(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD, a.findViewById<EditText>(R.id.ed_password).inputType)
            assertEquals("Username", a.findViewById<TextInputLayout>(R.id.input_username).hint)
            assertEquals("Password", a.findViewById<TextInputLayout>(R.id.input_password).hint)
            assertEquals("Register account", a.findViewById<Button>(R.id.register_button).text.toString())
            assertEquals("Show password", a.findViewById<TextView>(R.id.show_password).text.toString())
            // Only checks that some icon drawable is set, not which one.
            assertNotNull(a.findViewById<ImageView>(R.id.biometrics_login).drawable)
        }
    }

    @Test
    fun signInHelpAndSupportCardsShowTheirWords() {
        val login = ui.loginScreen()
        login.tap(R.id.signin_help_button)
        val help = ui.next(GetHelpSigningInActivity::class.java)
        // Heights are zero until layout has run, so each assertShows comes after an idle that lets
        // the new screen lay out.
        AppHost.idle(300)
        help.assertShows(R.id.signin_card_one to "Select your account", R.id.signin_card_two to "Forgot password",
            R.id.signin_card_three to "Forgot username", R.id.card_shared to "Knowledge center")
        login.tap(R.id.support_button)
        val support = ui.next(PreLoginActivity::class.java)
        // The support screen is a fragment added after the activity starts, so the test polls for
        // it rather than asserting at once.
        ui.until("support") { support.has(SupportFragment::class.java) }
        AppHost.idle(300)
        support.assertShows(R.id.support_card_one to "Accessibility statement", R.id.card_shared to "Knowledge center",
            R.id.support_row_two to "Connect with us", R.id.support_row_four to "Give feedback", R.id.support_row_five to "Visit the full site")
        support.tap(R.id.support_row_five)
        AppHost.idle(300)
        ShadowDialog.getLatestDialog().apply { // a dialog reads its title first, its buttons last
            val title = findViewById<View>(R.id.dialog_title_text)
            // The title must have a height and end at or above the positive button's top, so that
            // reading from top to bottom meets the title first.
            assertTrue("the title above the button", title.height > 0 && title.bottom <= findViewById<View>(R.id.positive_button).top)
            dismiss()
        }
        support.tap(R.id.support_row_two)
        AppHost.idle(500)
        // The connect screen's cards are looked up by id in the same activity after the row tap
        // replaces the support list.
        support.assertShows(R.id.connect_card_one to "Facebook", R.id.connect_card_five to "YouTube")
    }

    @Test
    fun codeScreenHidesTheDeliveryChoiceBelowIt() {
        val login = ui.loginScreen()
        login.onActivity {
            it.findViewById<EditText>(R.id.ed_username).setText(SdkBackend.USER)
            it.findViewById<EditText>(R.id.ed_password).setText(SdkBackend.PASSWORD)
            // With trusted devices cleared in forgetDevices, this sign-in goes on to
            // PreLoginActivity and its code delivery choice.
            it.findViewById<View>(R.id.sign_in_button).performClick()
        }
        val preLogin = ui.next(PreLoginActivity::class.java)
        AppHost.idle(500)
        preLogin.assertShows(R.id.fragment_otp_initiate_button2 to "Send code", R.id.fragment_otp_initiate_button1 to "Contact us")
        // Picks the second delivery option before asking for the code to be sent.
        preLogin.tap(R.id.radio_button2)
        preLogin.tap(R.id.fragment_otp_initiate_button2)
        ui.until("enter code") { preLogin.has(EnterCodeFragment::class.java) }
        AppHost.idle(300)
        preLogin.assertShows(R.id.fragment_enter_code_submit_button to "Submit")
        preLogin.onActivity { a ->
            val choice = a.findViewById<ViewGroup>(R.id.fragment_container).getChildAt(0)
            val code = a.supportFragmentManager.fragments.first { it is EnterCodeFragment }.requireView()
            val below = Rect().also { choice.getGlobalVisibleRect(it) }
            val above = Rect().also { code.getGlobalVisibleRect(it) }
            // Rect.contains is true when the code screen's rectangle encloses the choice's, equal
            // rectangles included.
            assertTrue("the code screen covers the choice screen", above.contains(below))
            // A background alpha of 255 means fully opaque, so nothing of the choice screen shows
            // through; the cast requires the background to be a plain color.
            assertEquals(255, (code.background as ColorDrawable).alpha)
            // Setting six digits and reading back four shows the field keeps only the first four
            // characters: 482901 becomes 4829.
            assertEquals("a four-digit code", "4829", a.findViewById<EditText>(R.id.pin_input).apply { setText("482901") }.text.toString())
        }
    }

    /** [fragment] opened over the signed-in app, as the app's overlays are. */
    private fun ActivityScenario<out FragmentActivity>.open(fragment: Fragment) {
        // add, not replace, keeps the signed-in screens in the container under the new fragment;
        // the long idle lets it inflate before the caller asserts.
        onActivity { it.supportFragmentManager.beginTransaction().add(R.id.root_container, fragment).commit() }
        AppHost.idle(2000)
    }

    @Test
    fun signedInScreensShowTheirWords() {
        // A signed-in main activity scenario that the fragments below are added to.
        val main = MainUi(compose).signedIn()
        main.open(PushNotificationsFragment())
        main.assertShows(R.id.switch_compat to "Push notifications", R.id.fragment_push_notifications_button to "Save")
        main.open(InAppFeedbackFragment())
        main.assertShows(R.id.submitFeedbackButton to "Submit")
        main.onActivity { FeedbackSnackbarSheet().show(it.supportFragmentManager, null) } // the form's thank-you sheet: a path once a smiley is picked
        AppHost.idle(1000)
        ShadowDialog.getLatestDialog().apply {
            // paths() reports whether the happy and unhappy follow-up layouts are shown, in that
            // order.
            fun paths() = listOf(R.id.happy_path_rate_layout, R.id.un_happy_path_rate_layout).map { findViewById<View>(it).isShown }
            assertEquals(listOf(false, false), paths())
            // The five ids are zipped with the words in order, so rate_smiley1 must be labelled
            // Terrible and rate_smiley5 Great, and each parent's texts must be exactly that one
            // word.
            listOf(R.id.rate_smiley1, R.id.rate_smiley2, R.id.rate_smiley3, R.id.rate_smiley4, R.id.rate_smiley5).zip(listOf("Terrible", "Bad", "Okay", "Good", "Great"))
                .forEach { (id, word) -> assertEquals(listOf(word), (findViewById<View>(id).parent as View).texts()) } // each smiley with the word of what it rates
            assertEquals("the sheet's own opaque surface", 255, ((findViewById<View>(R.id.feedback_layout).parent as View).background as ColorDrawable).alpha)
            findViewById<View>(R.id.rate_smiley5).performClick()
            AppHost.idle(500)
            // Picking the fifth smiley shows the happy path and leaves the unhappy one hidden:
            // paths() goes from [false, false] to [true, false].
            assertEquals(listOf(true, false), paths())
            dismiss()
        }
        // the payment alerts screen, as the alerts screen of its overlay opens it
        val overlay = OverlayFragment.newInstance(OverlayFragment.Companion.RootDestination.Alerts)
        main.open(overlay)
        // Goes through the overlay's child manager, so the payment screen sits in the overlay's
        // own container rather than the activity's.
        main.onActivity { overlay.childFragmentManager.beginTransaction().replace(R.id.fragment_container, PaymentAutopayFragment.newInstance(false, null)).commit() }
        AppHost.idle(2000)
        // single() fails unless there is exactly one toggleable Compose node, so the payment
        // screen must show one switch and nothing else toggleable.
        val switch = compose.onAllNodes(isToggleable()).fetchSemanticsNodes().single()
        assertTrue("the push switch has room", switch.size.width > 0 && switch.size.height > 0)
    }

    @Test
    fun storeLocatorListsEveryStoreOnItsOwnRow() {
        // Signs in first; the locator activity is then launched directly, with a card category
        // extra, rather than through navigation.
        AppHost.signIn()
        val locator = ActivityScenario.launch<LocatorActivity>(Intent(AppHost.app, LocatorActivity::class.java)
            .putExtra("CARD_CATEGORY", Account.Network.HOME))
        AppHost.idle(1000)
        locator.assertShows(R.id.chipShopFavorite to "In network", R.id.chipSavedStores to "Out of network")
        locator.onActivity { a ->
            a.findViewById<View>(R.id.fragment_locator_prompt_button).performClick()
            // Answers the location request as denied, so the screen has no device location; the
            // next line sets coordinates on the view model directly so the store search has a
            // point to work from.
            a.onRequestPermissionsResult(1001, arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION), intArrayOf(PackageManager.PERMISSION_DENIED))
            ViewModelProvider(a)[LocatorViewModel::class.java].apply { latitude = 39.80; longitude = -89.64 }
            // the In network chip unticked: all the stores, in and out of network
            a.findViewById<View>(R.id.chipShopFavorite).performClick()
        }
        // Polls until the list shows at least two child rows; a list not yet inflated counts as
        // zero rows, so the wait goes on until the fragment has built it.
        AppHost.until(10_000, "stores listed") {
            var rows = 0
            locator.onActivity { a -> rows = a.findViewById<RecyclerView?>(R.id.fragment_location_list_recycler_view)?.childCount ?: 0 }
            rows > 1
        }
    }

    /** The node showing [text] (from [skipDp] past its start) has pixels that stand out from each other as text from its background (3:1). */
    private fun ActivityScenario<out Activity>.assertReadable(text: String, skipDp: Int = 0) {
        // Takes the first node whose text or content description matches; boundsInWindow is in
        // pixels, the same space as the decor view bitmap drawn below.
        val r = compose.onAllNodes(hasText(text) or hasContentDescription(text)).fetchSemanticsNodes()[0].boundsInWindow
        onActivity { a ->
            val shot = a.window.decorView.let { v -> Bitmap.createBitmap(v.width, v.height, Bitmap.Config.ARGB_8888).also { v.draw(Canvas(it)) } }
            // skipDp is converted to pixels with the screen density and moves the left edge right,
            // so an icon at the node's start is left out of the sample; at density 2, 58 dp skips
            // 116 pixels.
            val left = (r.left + skipDp * a.resources.displayMetrics.density).toInt()
            // Relative luminance of every pixel in the node's rectangle, row by row, with each
            // edge truncated to a whole pixel.
            val l = (r.top.toInt() until r.bottom.toInt()).flatMap { y -> (left until r.right.toInt()).map { Color.luminance(shot.getPixel(it, y)) } }
            // Ratio of the brightest to the darkest pixel, each plus 0.05: white text (1.0) on a
            // gray of luminance 0.3 gives 1.05 / 0.35 = 3.0 and just passes, while a single-color
            // area gives 1 and fails.
            assertTrue("\"$text\" stands out from what is behind it", (l.max() + 0.05) / (l.min() + 0.05) >= 3)
        }
    }

    @Test
    fun brandSelectorHeaderAndBrandNamesStandOut() {
        val welcome = ui.brandSelector()
        AppHost.idle(1500)
        welcome.assertReadable(AppHost.app.getString(R.string.select_account_header))
        // Searching narrows the brand list so that the brand's row is on screen before its
        // contrast is read.
        ui.searchBrands("care")
        ui.waitFor("CareCredit")
        AppHost.idle(1500)
        welcome.assertReadable("CareCredit", skipDp = 58) // past the logo
    }

    @Test
    fun ratingLabelsSitBelowTheSmileys() {
        // Hosts the rating composable alone in a bare activity, so its layout is measured without
        // the feedback form around it; the empty compose rule finds it there.
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent { RatingScaleContent(isLandscapeMode = false) {} }
        AppHost.idle(500)
        val smiley = compose.onNode(hasContentDescription(AppHost.app.getString(R.string.feedBack_dislike_1))).fetchSemanticsNode().boundsInRoot
        val label = compose.onNode(hasText(AppHost.app.getString(R.string.add_share_1))).fetchSemanticsNode().boundsInRoot
        // Both bounds are in the same root's coordinates; the first label's top at or below the
        // first smiley's bottom means the labels stack under the icons, not beside them.
        assertTrue("the labels below the smileys", label.top >= smiley.bottom)
    }

    @Test
    fun shownDialogStaysOnRotationAndGoesAfterProcessDeath() {
        val first = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        // showDialog puts the dialog fragment in this activity's manager, which is where the later
        // checks search.
        SyfDialog.newInstance(SyfDialog.Config(title = "Title")).showDialog(first.get().supportFragmentManager)
        AppHost.idle(300)
        first.recreate() // a configuration change keeps the fragment's store
        AppHost.idle(300)
        // The recreated fragment must also be showing its dialog again, not merely exist.
        assertTrue("shown after rotation", first.get().supportFragmentManager.fragments.any { it is SyfDialog && it.dialog!!.isShowing })
        // pause and stop come before the state is saved, in the order a real trip to the
        // background takes; the bundle is what survives a process death.
        val saved = Bundle().also { first.pause().stop().saveInstanceState(it) }
        val restored = Robolectric.buildActivity(AppCompatActivity::class.java).setup(saved) // a new store, as after process death
        AppHost.idle(300)
        // none passes only if no dialog fragment came back from the saved state.
        assertTrue("gone after process death", restored.get().supportFragmentManager.fragments.none { it is SyfDialog })
    }

    @Test
    fun marketplaceSparkleAssetParses() {
        // Loads the asset synchronously; value is null when parsing fails, which the !! turns into
        // a test failure.
        val composition = LottieCompositionFactory.fromAssetSync(AppHost.app, "tab_bar_sparkle.json").value
        assertTrue(composition!!.bounds.width() > 0 && composition.layers.isNotEmpty())
    }

    companion object {
        /**
         * One backend serves every test in the class and is stopped after the last one.
         */
        @BeforeClass @JvmStatic fun start() = AppHost.startBackend()
        @AfterClass @JvmStatic fun stop() = AppHost.stopBackend()
    }
}
