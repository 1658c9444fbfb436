package com.welronor.mysynchrony.accounts

import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.printToString
import com.welronor.mysynchrony.AppHost
import com.welronor.mysynchrony.Feature
import com.apptimize.Apptimize
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performScrollToNode
import com.welronor.synchronysdk.config.SdkConfiguration
import org.junit.After
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class AccountsTest {
    @get:Rule val compose = createEmptyComposeRule()

    /** The OneRing clients speak https only (useHttps): once the app's Syf has built its http clients, their host is the backend's https port. */
    private fun signIn(vararg flags: Feature = FLAGS) = AppHost.app.getSyf().let {
        flags.forEach { Apptimize.values[it.apptimizeFlagKey!!] = true }
        SdkConfiguration.Environment.PRODUCTION.apigeeDomain = AppHost.server.httpsUrl
        AppHost.signIn()
    }

    private fun shows(text: String, substring: Boolean = true) =
        compose.onAllNodes(hasText(text, substring = substring), useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty()

    private fun waitFor(text: String) = AppHost.until(15_000, text) { shows(text) }

    private fun dump(tag: String) {
        compose.waitForIdle()
        val roots = compose.onAllNodes(isRoot(), useUnmergedTree = true)
        roots.fetchSemanticsNodes().indices.forEach { println("TREE $tag " + roots[it].printToString(maxDepth = 80)) }
    }

    /** The Accounts tab, then the account of [name]'s summary. */
    private fun openSummary(name: String) {
        signIn()
        waitFor(name)
        compose.onNodeWithText(name, substring = true).performClick()
        AppHost.idle(3000)
    }

    @Test
    fun j26_accountsListShowsBalances() {
        signIn()
        waitFor("Home Card")
        val home = compose.onAllNodes(hasText("Home Card", substring = true)).fetchSemanticsNodes().single().config
        println(home)
    }

    @After fun reset() {
        SdkConfiguration.Environment.PRODUCTION.apigeeDomain = AppHost.server.url
        Apptimize.values.clear()
    }

    @Test
    fun j27_addMissingAccount() {
        signIn()
        waitFor("Home Card")
        compose.onNode(hasScrollAction()).performScrollToNode(hasText("Add account button text"))
        compose.onNodeWithText("Add account button text").performClick()
        AppHost.idle(1000)
        compose.onNode(hasSetTextAction() and hasText("Card number")).performTextInput("6019180055554444")
        compose.onNode(hasSetTextAction() and hasText("Last four SSN")).performTextInput("4821")
        compose.onNode(hasSetTextAction() and hasText("Your date of birth")).performTextInput("04/17/1988")
        AppHost.idle(500)
        dump("addfilled")
        compose.onNodeWithText("Add").performClick()
        AppHost.idle(3000)
        dump("added")
        println("ACCTS " + AppHost.server.user("alex.rivera")!!.get("accounts"))
    }

    @Test
    fun j30_freezeCard() {
        openSummary("Home Card")
        compose.onNodeWithText("Freeze card").performClick()
        AppHost.idle(3000)
        dump("freeze")
    }

    @Test
    fun j31_activateCard() {
        openSummary("Home Card")
        compose.onNodeWithText("Activate card label").performClick()
        AppHost.idle(3000)
        dump("activate")
    }

    @Test
    fun j28_accountSummary() {
        openSummary("Home Card")
        dump("summary")
    }

    companion object {
        val FLAGS = arrayOf(Feature.QUICK_LINKS, Feature.ACCOUNT_SERVICE, Feature.FREEZE_CARD, Feature.ALERT_NOTIFICATION, Feature.CARD_ACCESS,
            Feature.ACTIVATE_CARD_POST_LOGIN, Feature.ACCOUNT_FEATURES_AT_LOGIN, Feature.PAY_LATER, Feature.MISSING_ACCOUNT)

        @BeforeClass @JvmStatic fun start() = AppHost.startBackend()
        @AfterClass @JvmStatic fun stop() = AppHost.stopBackend()
    }
}
