/*
 * Signs in against the backend replacement and drives the Accounts tab and an account's summary
 * screens through Compose nodes, plain views and web views. Each test then checks both what is
 * shown and what the backend's JSON data holds afterwards. Feature flags are turned on by writing
 * their keys into Apptimize.values before sign-in. The companion starts the backend once per class
 * and keeps a deep copy of its seeded data, and reset puts that copy back after every test, so
 * tests that change accounts do not affect each other. Waits combine real time and main-looper
 * time because the backend answers asynchronously.
 */
package com.welronor.mysynchrony.accounts

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.Button
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import com.apptimize.Apptimize
import com.google.android.material.textfield.TextInputEditText
import com.google.gson.JsonObject
import com.welronor.mysynchrony.AppHost
import com.welronor.mysynchrony.Feature
import com.welronor.mysynchrony.MainActivity
import com.welronor.mysynchrony.creditlimitincrease.CliActivity
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The qualifiers fix the screen at 411 by 891 dp, so lists and screens lay out at one known size.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class AccountsTest {
    /**
     * An empty rule launches no activity of its own; it finds the compose content of whatever
     * activities signIn and ActivityScenario start.
     */
    @get:Rule val compose = createEmptyComposeRule()

    private fun signIn(vararg flags: Feature = FLAGS): ActivityScenario<MainActivity> {
        // Each feature is switched on through its apptimizeFlagKey before AppHost.signIn runs. A
        // feature with no key fails here on the !!.
        flags.forEach { Apptimize.values[it.apptimizeFlagKey!!] = true }
        return AppHost.signIn()
    }

    /**
     * useUnmergedTree also finds a text whose node is merged into a parent, such as a label inside
     * a clickable card. substring lets "$300.00" match inside a longer line.
     */
    private fun shows(text: String, substring: Boolean = true) =
        compose.onAllNodes(hasText(text, substring = substring), useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty()

    /**
     * Allows 15 seconds, more than AppHost.until's default of 10, and names the awaited text in
     * the timeout error.
     */
    private fun waitFor(text: String) = AppHost.until(15_000, text) { shows(text) }

    private fun click(text: String) {
        // onLast takes the last clickable match in the tree. So when a label appears twice, as
        // "Freeze card" does once the freeze option is open, the later node is the one clicked.
        compose.onAllNodes(hasText(text, substring = true) and hasClickAction()).onLast().performClick()
        AppHost.idle(2000)
        // After the long looper idle, waitForIdle lets compose frames catch up with the state that
        // the backend replies produced.
        compose.waitForIdle()
    }

    /** The Accounts tab, then the summary of the account named [name]. */
    private fun openSummary(name: String, vararg flags: Feature = FLAGS) = signIn(*flags).also {
        waitFor("Home Card")
        // A lazy list composes only the items near the viewport, so the card is scrolled into
        // composition before onNodeWithText can find it.
        accountsList().performScrollToNode(hasText(name, substring = true))
        compose.onNodeWithText(name, substring = true).performClick()
        AppHost.idle(3000)
    }

    /** The url each web view shown in any window (dialogs too) last loaded. */
    private fun loadedUrls(): List<String?> {
        // Reaches the platform's WindowManagerGlobal through reflection to get every attached root
        // view. This includes dialog windows, which the activity's decor view does not contain.
        val global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null)
        val views = global.javaClass.getDeclaredField("mViews").apply { isAccessible = true }.get(global) as List<*>
        // Each url comes from the web view's Robolectric shadow, so no page has to actually load.
        // There is one entry per web view, in the order of the windows.
        return views.filterIsInstance<ViewGroup>().flatMap { it.all(WebView::class.java) }.map { shadowOf(it).lastLoadedUrl }
    }

    /** The Accounts tab's lazy list. */
    private fun accountsList() = compose.onNode(hasScrollToIndexAction())

    /**
     * Returns the backend's live JSON object, so assertions see changes the app made through its
     * calls. An unknown id fails on the !!.
     */
    private fun account(id: String): JsonObject = AppHost.server.account(id)!!

    /**
     * Depth-first walk that lists every descendant of type T, each view before its own
     * descendants. The receiver itself is not checked.
     */
    private fun <T : View> ViewGroup.all(type: Class<T>): List<T> = (0 until childCount).flatMap { i ->
        val v = getChildAt(i)
        (if (type.isInstance(v)) listOf(type.cast(v)) else emptyList()) + ((v as? ViewGroup)?.all(type) ?: emptyList())
    }

    @After fun reset() {
        // Clears flags so that the next test's signIn turns on only its own.
        Apptimize.values.clear()
        // each test starts from the seeded data
        val data = AppHost.server.data
        // The key list is copied before removal so that keySet is not changed while it is being
        // walked. The object is emptied and refilled in place rather than replaced, so every
        // holder of AppHost.server.data sees the seed again.
        data.keySet().toList().forEach { data.remove(it) }
        // Copying the seed each time keeps it untouched by the next test's changes.
        seed.deepCopy().entrySet().forEach { (k, v) -> data.add(k, v) }
    }

    @Test
    fun accountsListShowsBalances() {
        signIn()
        waitFor("Home Card")
        assertTrue(shows("$1,240.50") && shows("Account ending in 1234"))
        assertTrue(shows("CareCredit Rewards Mastercard") && shows("$300.00") && shows("Account ending in 5678"))
    }

    /** Signs in and fills the add-account form for the backend's unlinked card 600400 with [ssn]'s last four. */
    private fun addMissingAccount(ssn: String) {
        signIn()
        waitFor("Home Card")
        // The add-account button sits at the end of the lazy list, so it is scrolled into
        // composition before it is clicked.
        accountsList().performScrollToNode(hasText("Add account button text"))
        click("Add account button text")
        // Each field is found by its visible label together with the set-text action, so a plain
        // text with the same words is not matched.
        compose.onNode(hasSetTextAction() and hasText("Card number")).performTextInput("6019180055554444")
        compose.onNode(hasSetTextAction() and hasText("Last four SSN")).performTextInput(ssn)
        compose.onNode(hasSetTextAction() and hasText("Your date of birth")).performTextInput("04/17/1988")
        click("Add")
    }

    @Test
    fun rewardsBannerTurnsFromTheCertificateToTheBackendsBalanceAfterTheAccount() {
        // The same program is named in both rewards lists. The banner first shows the certificate;
        // after an account is opened and left, the rotating banner shows the backend's rewards
        // balance.
        Apptimize.values["rewardsClients"] = listOf("carecreditrewardsmastercard") // the program named in the rewards key list
        Apptimize.values["rewardCertificateClients"] = listOf("carecreditrewardsmastercard")
        val main = signIn(*FLAGS, Feature.REWARDS_DASHBOARD)
        waitFor("$10 certificate")
        compose.onNodeWithText("CareCredit Rewards Mastercard", substring = true).performClick()
        AppHost.idle(3000)
        main.onActivity { it.onBackPressedDispatcher.onBackPressed() } // back at the list: its banners rotate
        waitFor("$24.60 in rewards")
    }

    @Test
    fun addedMissingAccountJoinsTheUsersAccounts() {
        addMissingAccount(ssn = "4821")
        waitFor("Missing account added")
        // Success is checked on both sides: the confirmation text, and the card's id "600400" now
        // in the user's account list on the backend.
        assertTrue(AppHost.server.user("alex.rivera")!!.getAsJsonArray("accounts").any { it.asString == "600400" })
    }

    @Test
    fun accountSummary() {
        openSummary("Home Card")
        waitFor("Available credit")
        // The expected due date is computed with the backend's own helper from the account, then
        // formatted in US English, e.g. "Mar 5". This keeps the check independent of the day the
        // test runs.
        val due = stubs.backend.OneRingRoutes.nextDueDate(account("600100")).format(java.time.format.DateTimeFormatter.ofPattern("MMM d", java.util.Locale.US))
        assertTrue(shows("$3,759.50") && shows("$35.00") && shows(due) && shows("GREEN ACRE GARDEN CENTER"))
    }

    @Test
    fun loanNickname() {
        openSummary("Pay Later Loan")
        click("Nickname your accounts")
        compose.onNode(hasSetTextAction()).performTextInput("Sofa")
        click("Save")
        AppHost.idle(2000)
        assertTrue(shows("Sofa"))
        // The nickname must be saved on the backend account "600500" as well as shown on screen.
        assertEquals("Sofa", account("600500").get("nickname").asString)
    }

    @Test
    fun freezeCard() {
        val main = openSummary("Home Card")
        // The label is clicked twice because it appears again after the first click, and click
        // takes the last match each time.
        click("Freeze card")
        click("Freeze card")
        click("Freeze card confirm positive")
        waitFor("Freeze card success")
        click("Freeze card done")
        // The frozen flag is read from the account's first instrument on the backend.
        assertTrue(account("600100").getAsJsonArray("instruments")[0].asJsonObject.get("frozen").asBoolean)
        // read back: the account opened again offers to unfreeze its card
        main.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        AppHost.idle(1000)
        compose.onNodeWithText("Home Card", substring = true).performClick()
        AppHost.idle(3000)
        click("Freeze card")
        assertTrue(shows("Unfreeze card"))
    }

    @Test
    fun activateCard() {
        openSummary("Home Card")
        click("Activate card label")
        compose.onNode(hasSetTextAction()).performTextInput("321")
        click("Card activation")
        waitFor("Card activated")
        // cardActivationRequired turns false only after an accepted activation; the wrong-CVV test
        // checks that it stays true.
        assertEquals(false, account("600100").get("cardActivationRequired").asBoolean)
    }

    @Test
    fun activationIncomeOfAThousandOrMoreTakesAnotherDigit() {
        // a card and its virtual number, so the activation is looked up, and no income on file: activation asks for it first
        val cards = account("600100").getAsJsonArray("instruments")
        // deepCopy leaves the original card as it is, while the copy gets its own ref, last four
        // digits and VIRTUAL_PAN type.
        cards.add(cards[0].deepCopy().asJsonObject.apply { addProperty("ref", "PI600100V"); addProperty("last4", "3456"); addProperty("type", "VIRTUAL_PAN") })
        // Income is set to JSON null rather than removed, so the key stays present with no value.
        AppHost.server.user("alex.rivera")!!.add("income", com.google.gson.JsonNull.INSTANCE)
        openSummary("Home Card")
        click("Activate card label")
        waitFor("Update annual income")
        compose.onNode(hasSetTextAction()).performTextInput("1234")
        compose.waitForIdle()
        assertTrue(shows("$1,234"))
        // the grouped "$1,234" and one more digit
        compose.onNode(hasSetTextAction()).performTextInput("5")
        compose.waitForIdle()
        assertTrue(shows("$12,345"))
    }

    @Test
    fun registerAccount() {
        // an unregistered account of the user that its sign-in does not register by itself
        account("600400").addProperty("autoRegistration", false)
        // Listing the id makes the sign-in load it as one of the user's accounts, and
        // autoRegistration false keeps it unregistered.
        AppHost.server.user("alex.rivera")!!.getAsJsonArray("accounts").add("600400")
        val main = openSummary("Car Care Card", *FLAGS, Feature.UNREGISTERED_ACCOUNTS)
        click("Register account")
        AppHost.idle(2000)
        // The registration page may open in a dialog's web view, which loadedUrls also reaches.
        // Exactly one url, this one, must have been loaded.
        assertEquals(listOf("https://register.invalid/carcare"), loadedUrls())
    }

    @Test
    fun creditLimitIncrease() {
        val cli = requestIncrease("10000")
        // The CLI screen is built from views, not compose, so the amount is found by walking the
        // decor view's text views and keeping only shown ones.
        cli.onActivity { assertTrue((it.window.decorView as ViewGroup).all(android.widget.TextView::class.java).any { t -> t.isShown && t.text == "$10,000.00" }) }
        // the backend's rule: 10,000 is within 30% of the yearly income, so it is approved in full
        assertEquals("10000.00", account("600200").get("creditLimit").asString)
    }

    @Test
    fun rules_cliAboveThirtyPercentOfIncomeGetsCounterOffer() {
        val cli = requestIncrease("30000")
        // A counter offer appears as the partial-result fragment. The backend sets the limit to
        // 21600.00, which is 30% of the 72,000 income the form sends, instead of the 30000 asked
        // for.
        cli.onActivity { assertTrue((it as androidx.fragment.app.FragmentActivity).supportFragmentManager.fragments.any { f -> f is com.welronor.mysynchrony.creditlimitincrease.result.partial.CliPartialFragment }) }
        assertEquals("21600.00", account("600200").get("creditLimit").asString)
    }

    /** The CareCredit account's native credit-limit form (its quick action), sent with [amount] and a yearly income of 72,000. */
    private fun requestIncrease(amount: String): ActivityScenario<Activity> {
        // The eligibility condition is added on the backend before sign-in, so the account loads
        // with it.
        account("600200").getAsJsonArray("conditions").add("CREDIT_LINE_INCREASE_ELIGIBLE")
        val main = openSummary("CareCredit Rewards")
        click("Request credit limit increase")
        var started: Intent? = null
        // Robolectric records the started intent instead of opening the activity. The test checks
        // that the intent targets CliActivity, then launches it itself.
        main.onActivity { started = shadowOf(it).nextStartedActivity }
        assertEquals(CliActivity::class.java.name, started!!.component!!.className)
        val cli = ActivityScenario.launch<Activity>(started!!)
        AppHost.idle(3000)
        cli.onActivity {
            val root = it.window.decorView as ViewGroup
            val fields = root.all(TextInputEditText::class.java)
            // In view-tree order, fields[0] takes the requested amount and fields[1] the yearly
            // income; the first shown button submits the form.
            fields[0].setText(amount)
            fields[1].setText("72000")
            root.all(Button::class.java).first { b -> b.isShown }.performClick()
        }
        AppHost.idle(4000)
        return cli
    }

    @Test
    fun webFeatures() {
        // With CLI_MFE on, the same action opens a web wrapper instead of CliActivity. single()
        // requires exactly one web view in the activity's window.
        val main = openSummary("Home Card", *FLAGS, Feature.CLI_MFE)
        click("Request credit limit increase")
        AppHost.idle(2000)
        var url: String? = null
        main.onActivity { url = (it.window.decorView as ViewGroup).all(WebView::class.java).single().let { w -> shadowOf(w).lastLoadedUrl } }
        // The url itself is the failure message, so a mismatch shows what was loaded.
        assertTrue(url!!, url!!.contains("/mfe-wrapper/credit-limit-increase?") && url!!.contains("selectedAccountId=600100"))
    }

    @Test
    fun digitalWallets() {
        // Lists the program under this key, so the summary offers the card access banner and the
        // wallets entry.
        Apptimize.values["ANDcClients"] = listOf("CARECREDIT")
        val main = openSummary("CareCredit Rewards")
        assertTrue(shows("Card access banner"))
        click("Digital wallets label")
        AppHost.idle(1000)
        var page: android.net.Uri? = null
        // The wallets page opens as an outside activity, and the program must arrive in its "c"
        // query parameter.
        main.onActivity { page = shadowOf(it).nextStartedActivity.data }
        assertEquals("CARECREDIT", page!!.getQueryParameter("c"))
    }

    @Test
    fun alertPreferences() {
        // Passes its own feature set instead of FLAGS.
        openSummary("Home Card", Feature.ACCOUNT_SERVICE, Feature.ALERT_NOTIFICATION, Feature.ACCOUNT_FEATURES_AT_LOGIN, Feature.FREEZE_CARD)
        click("Quick action")
        click("Card and payment alerts")
        waitFor("alex.rivera@example.com")
        assertTrue(shows("5550142277"))
        click("Alert notification item payment autopay due")
        AppHost.idle(2000)
        // onNode requires exactly one toggleable node on the screen and fails on none or several.
        compose.onNode(androidx.compose.ui.test.isToggleable()).performClick()
        AppHost.idle(1000)
        click("Button save")
        AppHost.idle(2000)
        val reminder = account("600100").getAsJsonArray("alerts")[0].asJsonObject
        // Compares id and enrolled as a pair so that a failure shows both. The reminder is the
        // first alert of the seeded account.
        assertEquals("PAYMENT_REMINDER" to false, reminder.get("id").asString to reminder.get("enrolled").asBoolean)
    }

    @Test
    fun loanDetails() {
        openSummary("Pay Later Loan")
        click("See loan details")
        AppHost.idle(2000)
        assertTrue(shows("9.99") && shows("$1,200.00"))
    }

    @Test
    fun ratingPrompt() {
        // two payments made; the app started three times, the first five days ago (its install time, moved back)
        val prefs = androidx.preference.PreferenceManager.getDefaultSharedPreferences(AppHost.app)
        // commit writes synchronously, so the count is stored before the next sign-in reads it.
        prefs.edit().putInt("PAYMENT_COUNT", 2).commit()
        // Two sign-ins, each closed, plus the one below make three app starts.
        repeat(2) { signIn().close() }
        // 5 * 86,400,000 ms is five days, so the stored install time moves five days back. The key
        // must already exist, because the cast of a missing value fails; that is why the sign-ins
        // come first.
        prefs.edit().putLong("APP_INSTALL_TIMESTAMP", (prefs.all["APP_INSTALL_TIMESTAMP"] as Long) - 5 * 86_400_000L).commit()
        val main = signIn()
        waitFor("Home Card")
        compose.onNodeWithText("Home Card", substring = true).performClick()
        waitFor("Mes 856")
        // The dislike control is matched by its content description in the unmerged tree, together
        // with a click action.
        compose.onNode(androidx.compose.ui.test.hasContentDescription("Feed back dislike 5") and hasClickAction(), useUnmergedTree = true).performClick()
        click("Feed back 114")
        var store: android.net.Uri? = null
        main.onActivity { store = shadowOf(it).nextStartedActivity.data }
        // The last click must open the store page for this exact package.
        assertEquals("https://play.google.com/store/apps/details?id=" + AppHost.app.packageName, store.toString())
    }

    @Test
    fun rules_activationWithWrongCvvIsRefused() {
        openSummary("Home Card")
        click("Activate card label")
        compose.onNode(hasSetTextAction()).performTextInput("999")
        click("Card activation")
        waitFor("Error security code is invalid")
        // The wrong code leaves the backend account still needing activation.
        assertEquals(true, account("600100").get("cardActivationRequired").asBoolean)
    }

    @Test
    fun rules_addMissingAccountWithWrongSsnIsRefused() {
        addMissingAccount(ssn = "1111")
        waitFor("One or more fields are incorrect")
        // none() confirms that the refused form added nothing to the user's accounts.
        assertTrue(AppHost.server.user("alex.rivera")!!.getAsJsonArray("accounts").none { it.asString == "600400" })
    }

    companion object {
        /**
         * Default features that every signIn turns on unless a test passes its own set.
         */
        val FLAGS = arrayOf(Feature.QUICK_LINKS, Feature.ACCOUNT_SERVICE, Feature.FREEZE_CARD, Feature.ALERT_NOTIFICATION, Feature.CARD_ACCESS,
            Feature.ACTIVATE_CARD_POST_LOGIN, Feature.ACCOUNT_FEATURES_AT_LOGIN, Feature.PAY_LATER, Feature.MISSING_ACCOUNT)

        /**
         * Filled once, right after the backend starts, before any test changes the data.
         */
        lateinit var seed: JsonObject

        @BeforeClass @JvmStatic fun start() {
            AppHost.startBackend()
            seed = AppHost.server.data.deepCopy()
        }
        @AfterClass @JvmStatic fun stop() = AppHost.stopBackend()
    }
}
