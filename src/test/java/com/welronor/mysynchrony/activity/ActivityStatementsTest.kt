/*
 * Signs in, opens an account from the Accounts tab, and drives its transactions, payment details,
 * disputes, spending trends, scheduled payments and statements. Screens are checked by text or
 * content description, and saved changes by the backend's JSON. Seeded data is not restored
 * between tests. Instead, each test begins by cancelling every payment with a paymentId on account
 * 600100 and setting its statement enrollment back to paper. Payments are scheduled directly on
 * the backend through OneRingRoutes before sign-in. The wait helpers print the whole semantics
 * tree when something never appears.
 */
package com.welronor.mysynchrony.activity

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.printToString
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ActivityScenario
import com.apptimize.Apptimize
import com.welronor.mysynchrony.AppHost
import com.welronor.mysynchrony.Feature
import com.welronor.mysynchrony.MainActivity
import com.welronor.mysynchrony.mfe.MfeDetails
import com.welronor.mysynchrony.statements.StatementActivity
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stubs.backend.OneRingRoutes
import stubs.backend.arr
import stubs.backend.objects
import stubs.backend.str
import java.io.File
import java.math.BigDecimal

/** Activity and statements, reached from the Accounts tab through an account's summary. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h2000dp")
class ActivityStatementsTest {
    @get:Rule val compose = createEmptyComposeRule()
    /**
     * Set by openAccount or by the deep-link test; a test must set it before calling
     * main.onActivity.
     */
    private lateinit var main: ActivityScenario<MainActivity>

    @Before fun reset() {
        Apptimize.values.clear()
        // Payments scheduled by earlier tests are cancelled through the backend's own route, so
        // the balance and the transaction list return to their unpaid state.
        account("600100").arr("transactions").objects().filter { it.str("paymentId") != null }
            .forEach { OneRingRoutes.cancelPayment(account("600100"), it.str("paymentId")!!) }
        account("600100").addProperty("statementEnrollment", "PAPER")
    }

    @After fun clearFlags() = Apptimize.values.clear()

    private fun flags(vararg f: Feature) = f.forEach { Apptimize.values[it.apptimizeFlagKey!!] = true }

    /**
     * runCatching turns a lookup that throws, such as one made before any compose hierarchy
     * exists, into false, so polling continues.
     */
    private fun exists(text: String, desc: Boolean = false) = runCatching {
        (if (desc) compose.onAllNodesWithContentDescription(text, substring = true) else compose.onAllNodesWithText(text, substring = true))
            .fetchSemanticsNodes().isNotEmpty()
    }.getOrDefault(false)

    /**
     * On timeout the error carries the whole semantics tree, printed to full depth, to show what
     * was on screen instead.
     */
    private fun await(text: String, desc: Boolean = false) = runCatching { AppHost.until(10_000, text) { exists(text, desc) } }
        .getOrElse { throw AssertionError("'$text' not shown:\n" + compose.onAllNodes(isRoot()).printToString(Int.MAX_VALUE)) }

    /** Compose frames run on the test rule's clock: each round lets them catch up with what the app's coroutines did. */
    private fun waitFor(what: String, done: () -> Boolean) = runCatching { AppHost.until(10_000, what) { compose.waitForIdle(); done() } }
        .getOrElse { throw AssertionError("$what: no\n" + compose.onAllNodes(isRoot()).printToString(Int.MAX_VALUE)) }

    /**
     * Waits for the text first, then clicks the first match in tree order.
     */
    private fun click(text: String, desc: Boolean = false) {
        await(text, desc)
        (if (desc) compose.onAllNodesWithContentDescription(text, substring = true) else compose.onAllNodesWithText(text, substring = true))[0].performClick()
        AppHost.idle(1500)
    }

    /** Signs in, and opens the account [card] from the Accounts tab. */
    private fun openAccount(card: String) {
        main = AppHost.signIn()
        click(card)
    }

    private fun account(id: String) = AppHost.server.account(id)!!

    /**
     * Puts a one-time payment from PM1001 on account 600100 directly on the backend, dated inDays
     * after the backend's today. Returns the payment object, whose paymentId the tests use.
     */
    private fun schedulePayment(amount: String, inDays: Long) = OneRingRoutes.makePayment(AppHost.server, account("600100"),
        OneRingRoutes.paymentMethod(AppHost.server.user("alex.rivera")!!, "PM1001")!!, BigDecimal(amount), OneRingRoutes.today().plusDays(inDays), "ONE_TIME_PAYMENT")

    @Test fun transactionsListedFromTheBackend() {
        openAccount("Home Card")
        click("View pending transactions")
        await("September 4, 2026, \$210.00, POSTED", desc = true)
        // Each row's description contains ", 2026, $", as in "September 4, 2026, $210.00, POSTED".
        // Counting those nodes gives the rows shown, which must equal the backend's transaction
        // count.
        val shown = compose.onAllNodesWithContentDescription(", 2026, $", substring = true).fetchSemanticsNodes().size
        assertEquals(account("600100").arr("transactions").size(), shown)
        account("600100").arr("transactions").objects().forEach { assertTrue(exists(it.str("description")!!, desc = true)) }
    }

    @Test fun transactionDetailShowsTheTransaction() {
        flags(Feature.ENRICHED_TRANSACTIONS)
        openAccount("Home Card")
        click("View pending transactions")
        // A row's content description starts with the merchant, then the date.
        click("OAK & IRON FURNITURE, November 15", desc = true)
        await("T100-05")
        // The merchant's address comes from the merchant lookup (v1/utility/merchants).
        await("5 Commerce Pkwy, Springfield, IL 62703")
        assertTrue(exists("\$200.00") && exists("OAK & IRON FURNITURE"))
    }

    @Test fun cancelScheduledPaymentRemovesIt() {
        // With inDays 0 the payment is dated today, which is the date the detail screen shows.
        val payment = schedulePayment("50.00", 0)
        openAccount("Home Card")
        click("View pending transactions")
        click("PAYMENT - THANK YOU", desc = true)
        await(OneRingRoutes.today().format(java.time.format.DateTimeFormatter.ofPattern("MMMM d, yyyy", java.util.Locale.US))) // its scheduled date
        click("Cancel payment")
        click("Cancel payment confirm cancel")
        // Polls until the backend no longer lists the payment; the balance must then be back at
        // 1240.50.
        waitFor("payment cancelled") { account("600100").arr("transactions").objects().none { it.str("paymentId") == payment.str("paymentId") } }
        assertEquals("1240.50", account("600100").str("balance"))
    }

    @Test fun disputeOpensTheDisputeFlow() {
        flags(Feature.DISPUTES_MFE)
        openAccount("Home Card")
        click("View pending transactions")
        click("OAK & IRON FURNITURE, November 15", desc = true)
        click("Dispute transaction")
        main.onActivity { a ->
            val shown = a.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            val web = shown.single { it.javaClass.simpleName == "MfeWebViewFragment" }
            // The url is read from the fragment's mfe_details argument, not from a loaded page.
            val url = android.net.Uri.parse(web.requireArguments().getParcelable<MfeDetails>("mfe_details")!!.url)
            assertEquals("T100-05", url.getQueryParameter("transactionId"))
            assertEquals("600100", url.getQueryParameter("selectedAccountId"))
        }
    }

    @Test fun spendingTrendsShowCategories() {
        flags(Feature.SPEND_MANAGEMENT, Feature.ACCOUNT_FEATURES_AT_LOGIN, Feature.INFINITE_SCROLL)
        openAccount("CareCredit")
        click("View pending transactions")
        click("Year in review", desc = true)
        // The period's purchases, summed by the backend by their merchants' categories.
        await("Total spend: \$300.00")
        assertTrue(exists("Statement Ending: November 10, 2026") && exists("Category: Health & Beauty. Percentage: 100.0%. Amount: \$300.00", desc = true))
    }

    @Test fun scheduledPaymentsListed() {
        flags(Feature.SCHEDULED_PAYMENTS)
        // Schedules $30.00 in 3 days and $90.00 in 9 days, because "${it}0.00" appends "0.00" to
        // the day count.
        val days = listOf(3L, 9L).onEach { schedulePayment("${it}0.00", it) }
        openAccount("Home Card")
        click("scheduled payment banner")
        val dates = days.map { OneRingRoutes.today().plusDays(it).format(java.time.format.DateTimeFormatter.ofPattern("MMM d", java.util.Locale.US)) }
        dates.forEach { await("scheduled payment banner $it") }
        click("scheduled payment banner ${dates[1]}")
        // The second payment's detail shows its amount as -$90.00.
        await("-\$90.00")
    }

    @Test fun statementPdfFetchedAndShown() {
        openAccount("CareCredit")
        click("Statements")
        click("November 10")
        click("Submenu statement")
        lateinit var activity: FragmentActivity
        main.onActivity { activity = it }
        // The pdf is fetched asynchronously before the viewer starts. peekNextStartedActivity
        // polls without consuming, and nextStartedActivity then takes the intent.
        waitFor("statement opened") { shadowOf(activity).peekNextStartedActivity() != null }
        val intent = shadowOf(activity).nextStartedActivity
        val pdf = intent.getBundleExtra("bundle")!!.getSerializable("pdf") as File
        // ISO-8859-1 maps each byte to one char, so the plain-text date inside the pdf bytes can
        // be searched.
        assertTrue(String(pdf.readBytes(), Charsets.ISO_8859_1).contains("Statement date: 2026-11-10"))
        // StatementActivity renders it with android.graphics.pdf.PdfRenderer, whose native part Robolectric lacks.
        assertEquals(StatementActivity::class.java.name, intent.component!!.className)
    }

    @Test fun statementsLinkOpensTheStatementsTab() {
        main = AppHost.signIn { putExtra("DEEP_LINK_SECTION", "statements") } // a push's or link's section
        await("Paperless", desc = true) // the selected account's statements tab, opened once the accounts have loaded
    }

    @Test fun paperlessEnrollmentSaved() {
        openAccount("Home Card")
        click("Statements")
        click("Paperless", desc = true)
        click("Statements email only")
        // Ticks the first node with the Checkbox role before submitting.
        compose.onAllNodes(SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Checkbox))[0].performClick()
        AppHost.idle(1000)
        click("Submit")
        // Polls the backend until the enrollment changes from PAPER, which reset sets, to
        // ELECTRONIC.
        waitFor("enrollment saved") { account("600100").str("statementEnrollment") == "ELECTRONIC" }
    }

    companion object {
        /**
         * Starts the backend before Robolectric creates the application, as AppHost requires.
         */
        @BeforeClass @JvmStatic fun start() = AppHost.startBackend()
        @AfterClass @JvmStatic fun stop() = AppHost.stopBackend()
    }
}
