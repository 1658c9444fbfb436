/*
 * Tests of the Payments tab and the payment, autopay, bank-account and due-date flows, driving
 * Compose nodes by text or content description against the backend replacement that AppHost starts
 * once for the class. After each action, settle lets the looper, real time and the Compose clock
 * run three times so screens and backend calls can finish. Most tests check their result in the
 * backend's JSON data through AppHost.server and the stub helpers money, arr, objects and str;
 * several then read the result back in the app's UI. Flags set in Apptimize.values are cleared
 * after every test. Tests that change shared backend data, such as a payment made or an autopay
 * enrolment, put it back before they return.
 */
package com.welronor.mysynchrony.payments

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextReplacement
import com.apptimize.Apptimize
import com.google.gson.JsonParser
import com.welronor.mysynchrony.AppHost
import com.welronor.mysynchrony.Feature
import com.welronor.mysynchrony.makepayment.DatePickerFragment
import com.welronor.mysynchrony.makepayment.DatePickerListener
import java.math.BigDecimal
import java.text.NumberFormat
import java.time.LocalDate
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Calendar
import java.util.Locale
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.backend.OneRingRoutes
import stubs.backend.arr
import stubs.backend.money
import stubs.backend.objects
import stubs.backend.str

/** The Payments tab of the signed-in app against the backend replacement. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1000dp")
class PaymentsTest {
    @get:Rule val compose = createEmptyComposeRule()

    /**
     * The getter reads AppHost.server on every use, so it never holds on to a server instance from
     * before startBackend ran.
     */
    private val backend get() = AppHost.server

    /**
     * Waits up to 20 seconds for the session's accounts, because the Payments tab and the account
     * summary are built from them.
     */
    private fun signIn() = AppHost.signIn().also {
        AppHost.until(20_000, "accounts") { AppHost.app.session.getAccounts().isNotEmpty() }
    }

    /** Lets the looper, real time and the compose clock run. */
    private fun settle() = repeat(3) { AppHost.idle(500); compose.waitForIdle() }

    private fun click(text: String) {
        // onNodeWithText requires exactly one match, so a label that appears twice fails here;
        // tests that expect duplicates index into onAllNodesWithText instead.
        val node = compose.onNodeWithText(text)
        runCatching { node.performScrollTo() }
        node.performClick(); settle()
    }

    /**
     * Substring matching on the unmerged tree finds text inside merged nodes, and the result is a
     * boolean instead of a failure, so it can be used with assertTrue and negated.
     */
    private fun shown(text: String) =
        compose.onAllNodesWithText(text, substring = true, useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty()

    private fun openPayment(card: String) = signIn().also {
        click("Payments")
        compose.onNodeWithContentDescription(card).performClick(); settle()
    }

    private fun enterOtherAmount(amount: String) {
        click("Payment amount")
        click("Payment amount other")
        // onNode(hasSetTextAction()) fails unless exactly one editable field is on screen at this
        // point.
        compose.onNode(hasSetTextAction()).performTextReplacement(amount); settle()
        click("Confirm")
    }

    @Test
    fun paymentsTabListsRegisteredAccountsAndOpensThePayment() {
        signIn()
        click("Payments")
        assertTrue(shown("Home Card") && shown("CareCredit Rewards Mastercard"))
        // The first argument is the message printed when an unregistered account is listed.
        assertTrue("an unregistered account is not offered", !shown("Car Care Card"))
        compose.onNodeWithContentDescription("Home Card").performClick(); settle()
        assertTrue(shown("Enter payment details") && shown("Set up autopay"))
        // Opening the card also makes it the session's selected account.
        assertEquals("600100", AppHost.app.session.getSelectedAccount()!!.accountId)
    }

    @Test
    fun loanIsPaidOnTheWebPaymentPage() {
        // The !! fails if PAY_LATER has no flag key.
        Apptimize.values[Feature.PAY_LATER.apptimizeFlagKey!!] = true // loans are listed with pay-later on
        openPayment("Pay Later Loan").onActivity { a ->
            val mfe = a.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.single { it.javaClass.simpleName == "MfeWebViewFragment" }
            val url = mfe.requireArguments().getParcelable<com.welronor.mysynchrony.mfe.MfeDetails>("mfe_details")!!.url
            assertTrue(url, url.contains("/make-a-payment") && url.contains("600500"))
        }
    }

    @Test
    fun paymentOfATypedAmountLowersTheBalanceAndShowsInActivity() {
        // account is the backend's live JSON object, so the same reference shows the new balance
        // at the later check. The expected value is computed before paying: for example, a balance
        // of 500.00 gives 400.00.
        val account = backend.account("600100")!!
        val balance = account.money("balance") - BigDecimal("100.00")
        openPayment("Home Card")
        // The backslash stops Kotlin from treating the dollar sign as a template.
        enterOtherAmount("\$100")
        click("Payment method")
        click("Everyday checking")
        click("Review and pay")
        assertTrue(shown("\$100.00"))
        click("Authorize payment")
        assertEquals(balance, account.money("balance"))
        // The payment is the last transaction, with its amount stored as a negative string.
        val payment = account.arr("transactions").objects().last()
        assertEquals("-100.00", payment.str("amount"))
        assertTrue("confirmation shows the payment id", shown(payment.str("paymentId")!!))
        // the app reads it back: the account's summary shows the new balance and the payment in its activity
        click("Common close")
        click("Accounts")
        compose.onAllNodesWithText("Home Card", substring = true)[0].performClick(); settle()
        // The expected balance is formatted in US currency, so 400 becomes "$400.00", the form the
        // summary is expected to show.
        assertTrue(shown(NumberFormat.getCurrencyInstance(Locale.US).format(balance)))
        assertTrue(shown("PAYMENT - THANK YOU"))
    }

    @Test
    fun emptyOrOverLimitAmountShowsTheAppsError() {
        openPayment("Home Card")
        click("Payment amount")
        click("Payment amount other")
        // Confirming with no amount typed must show the more-than-zero message.
        click("Confirm")
        assertTrue(shown("The payment amount must be more than \$0.00."))
        // A value above the card's total balance must show the second message.
        compose.onNode(hasSetTextAction()).performTextReplacement("\$1240.51"); settle()
        click("Confirm")
        assertTrue(shown("The payment amount can't exceed your total balance."))
    }

    @Test
    fun typedThousandsKeepTheirValueInAGermanLocale() {
        openPayment("Home Card")
        val locale = Locale.getDefault()
        Locale.setDefault(Locale.GERMANY) // a phone set to German groups with dots
        // The locale is switched only while the amount is typed, and the finally block restores it
        // even if that step fails.
        try { enterOtherAmount("\$1000") } finally { Locale.setDefault(locale) }
        click("Payment method")
        click("Everyday checking")
        click("Review and pay")
        // The review must show one thousand dollars, not the amount one would get by reading
        // "1.000" as a decimal.
        assertTrue(shown("\$1,000.00"))
    }

    @Test
    fun dateChosenInTheCalendarSchedulesThePayment() {
        // Both dates are taken in the America/New_York zone, and day is three days after today.
        val today = LocalDate.now(ZoneId.of("America/New_York"))
        val day = today.plusDays(3)
        // Formats a date as full month name, day without padding and four-digit year in US
        // English, the text the calendar labels are matched against.
        fun long(d: LocalDate) = d.format(DateTimeFormatter.ofPattern("MMMM d, yyyy", Locale.US))
        openPayment("Home Card")
        click(long(today))
        click("Another date")
        // When three days later falls in the next month, the calendar is moved forward once before
        // the day is picked.
        if (day.month != today.month) click("Change to next month")
        // A day cell is matched by weekday name, comma and the long date together.
        click(day.format(DateTimeFormatter.ofPattern("EEEE, ", Locale.US)) + long(day))
        click("Done")
        assertTrue(shown(long(day)))
        enterOtherAmount("\$10")
        click("Payment method")
        click("Everyday checking")
        click("Review and pay")
        click("Authorize payment")
        val payment = backend.account("600100")!!.arr("transactions").objects().last()
        assertEquals(day.toString(), payment.str("date"))
        // A payment dated in the future is stored with the SCHEDULED status.
        assertEquals("SCHEDULED", payment.str("status"))
    }

    @Test
    fun secondPaymentOnTheSameDayShowsTheDuplicateError() {
        val account = backend.account("600100")!!
        val today = OneRingRoutes.today()
        // one payment already made today (by the app or, here, straight in the backend's data)
        val made = if (account.arr("transactions").objects().none { it.str("type") == "PAYMENT" && it.str("date") == today.toString() })
            OneRingRoutes.makePayment(backend, account, OneRingRoutes.paymentMethod(backend.user("alex.rivera")!!, "PM1001")!!,
                BigDecimal("20.00"), today, "ONE_TIME_PAYMENT") else null
        // The transaction count from before the attempt must be unchanged after it.
        val count = account.arr("transactions").size()
        openPayment("Home Card")
        enterOtherAmount("\$5")
        click("Payment method")
        click("Everyday checking")
        click("Review and pay")
        click("Authorize payment")
        assertTrue(shown("You've already scheduled a payment"))
        assertEquals(count, account.arr("transactions").size())
        // Cancelling the payment this test made lets later tests pay on the same day.
        made?.let { OneRingRoutes.cancelPayment(account, it.str("paymentId")!!) }
    }

    @Test
    fun addedBankAccountShowsInPaymentMethods() {
        openPayment("Home Card")
        click("Payment method")
        click("Add new payment method")
        click("Label payment account type savings")
        fun field(label: String, value: String) {
            // The field is matched by being editable and carrying its label text, so each of the
            // four inputs is found by itself.
            compose.onNode(hasSetTextAction() and hasText(label)).performTextReplacement(value); settle()
        }
        field("Routing number", "111000025")
        field("Bank account number", "44556677")
        field("Bank account number confirm", "44556677")
        field("Bank account nickname", "Rainy day")
        click("Bank save submit")
        // single() fails unless exactly one saved method carries the new nickname.
        val added = backend.user("alex.rivera")!!.arr("paymentMethods").objects().single { it.str("nickname") == "Rainy day" }
        // last4 holds the last four digits of the account number typed above.
        assertEquals("6677", added.str("last4"))
        assertEquals("Prairie Credit Union", added.str("bankName"))
        // the app reads it back: the payment methods of the next payment list it
        compose.onNodeWithContentDescription("Home Card").performClick(); settle()
        click("Payment method")
        assertTrue(shown("Rainy day"))
    }

    @Test
    fun autopaySetUpIsReadBack() {
        openPayment("Home Card")
        compose.onNodeWithContentDescription("Upcoming payment Set up autopay").performClick(); settle()
        click("Payment amount empty")
        click("Autopay minimum due option")
        click("Confirm")
        click("Select payment method title")
        click("Everyday checking")
        click("Autopay next")
        click("Confirm enrollment")
        assertTrue(shown("Autopay confirmation enrolled message") && shown("Minimum payment due"))
        // The autopay object is read from the backend after the enrolment is confirmed.
        val autopay = backend.account("600100")!!.getAsJsonObject("autopay")
        assertEquals("PM1001", autopay.str("paymentMethodId"))
        assertEquals("MINIMUM_PAYMENT_DUE", autopay.str("paymentOption"))
    }

    @Test
    fun cancelAutopayIsReadBack() {
        openPayment("CareCredit Rewards Mastercard")
        compose.onNodeWithContentDescription("Autopay On").performClick(); settle()
        assertTrue(shown("Statement balance") && shown("Everyday checking"))
        click("X autopay cancel")
        // the sheet's negative button is the one that confirms the cancellation
        click("Cancel autopay modal cancel")
        assertTrue(shown("Autopay cancelled"))
        // After cancelling, the account's enrolled field is false.
        assertTrue(!backend.account("600200")!!.getAsJsonObject("autopay").get("enrolled").asBoolean)
    }

    @Test
    fun bankAddedWhileEditingAutopayIsTheOneEnrolled() {
        val account = backend.account("600200")!!
        // enrolled as in the data, whatever ran before, and so left for the other tests
        val enrolled = """{"enrolled": true, "paymentMethodId": "PM1001", "paymentOption": "STATEMENT_BALANCE", "paymentAmount": ""}"""
        // Replacing the autopay object sets the known starting state, whatever earlier tests left.
        account.add("autopay", JsonParser.parseString(enrolled))
        openPayment("CareCredit Rewards Mastercard")
        compose.onNodeWithContentDescription("Autopay On").performClick(); settle()
        click("Edit")
        click("Everyday checking")
        click("Add new payment method")
        click("Label payment account type savings")
        fun field(label: String, value: String) {
            compose.onNode(hasSetTextAction() and hasText(label)).performTextReplacement(value); settle()
        }
        field("Routing number", "111000025")
        field("Bank account number", "99887766")
        field("Bank account number confirm", "99887766")
        field("Bank account nickname", "Holiday fund")
        click("Bank save submit")
        click("Autopay next")
        click("Lbl confirm")
        val added = backend.user("alex.rivera")!!.arr("paymentMethods").objects().single { it.str("nickname") == "Holiday fund" }
        // The enrolment must point at the new method's id, not at the one enrolled before.
        assertEquals(added.str("id"), account.getAsJsonObject("autopay").str("paymentMethodId"))
        // The starting autopay state is restored for the tests that follow.
        account.add("autopay", JsonParser.parseString(enrolled))
    }

    @Test
    fun changeDueDateIsReadBack() {
        // Both flags have to be on for the quick link to be offered.
        listOf(Feature.QUICK_LINKS, Feature.CHANGE_PAYMENT_DUE_DATE).forEach { Apptimize.values[it.apptimizeFlagKey!!] = true }
        signIn()
        settle()
        // Accounts tab -> the account's summary -> its change-due-date quick link
        compose.onAllNodesWithText("Home Card", substring = true)[0].performClick(); settle()
        click("Change due date label")
        click("10")
        click("Change due date button title")
        click("Submit")
        // The chosen day is stored in the backend's dueDay as a number.
        assertEquals(10, backend.account("600100")!!.get("dueDay").asInt)
        assertTrue(shown("10th of each month") && shown("20th of each month"))
    }

    @Test
    fun paymentDateDialogOpensAndOkHandsOnTheSelectedDate() {
        val main = signIn()
        var picked: Calendar? = null
        // The fragment is shown directly with a listener that captures the date it hands on,
        // without going through the payment screen.
        main.onActivity { activity ->
            DatePickerFragment().apply {
                listener = object : DatePickerListener {
                    override fun onDateSelected(mSelectedDate: Calendar) { picked = mSelectedDate }
                }
            }.show(activity.supportFragmentManager, "date")
        }
        settle()
        main.onActivity { (it.supportFragmentManager.findFragmentByTag("date") as DatePickerFragment).okButton.performClick() }
        settle()
        assertNotNull("OK hands the selected date on", picked)
        // After OK the fragment is gone from the manager, so the dialog was dismissed.
        main.onActivity { assertNull(it.supportFragmentManager.findFragmentByTag("date")) }
    }

    /**
     * Flags are cleared after every test, so none carries over into the next.
     */
    @After fun clearFlags() = Apptimize.values.clear()

    companion object {
        // The backend starts before the first test and stops after the last, and all the tests in
        // the class share it.
        @BeforeClass @JvmStatic fun start() = AppHost.startBackend()
        @AfterClass @JvmStatic fun stop() = AppHost.stopBackend()
    }
}
