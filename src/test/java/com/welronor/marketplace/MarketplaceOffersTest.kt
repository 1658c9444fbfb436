package com.welronor.marketplace

import android.net.Uri
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.navigation.NavHostController
import com.welronor.marketplace.marketplace.Offer
import com.welronor.marketplace.ui.data.DataStore
import com.welronor.marketplace.ui.utils.ApptimizeFeatureFlags
import com.welronor.onering.core.logging.NoOpLogger
import com.welronor.onering.core.networking.credit.CreditAuthClient
import com.welronor.onering.core.networking.credit.CreditAuthRemoteClient
import com.welronor.onering.core.networking.domain.BearerToken
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import stubs.backend.BackendServer
import stubs.backend.obj

/** The marketplace's offer lists: the filter rows, sorting, the next page (signed in too) and a brand's header. */
@ConscryptMode(ConscryptMode.Mode.OFF)
@Config(qualifiers = "w411dp-h2000dp")
@RunWith(RobolectricTestRunner::class)
class MarketplaceOffersTest {
    companion object {
        lateinit var server: BackendServer

        @BeforeClass @JvmStatic fun start() { server = BackendServer.start() }

        @AfterClass @JvmStatic fun stop() = server.stop()
    }

    @get:Rule
    val compose = createEmptyComposeRule()

    private lateinit var nav: NavHostController

    /** Hosts the marketplace before sign-in, as the app's pre-login "explore offers" does (or, with [auth], the signed-in tab), and lands on home. */
    private fun openApp(auth: CreditAuthClient? = null) {
        // Offers and filter choices that an earlier test cached stay in the process.
        DataStore.clearAllCache()
        DataStore.cleanFilterData()
        // Spinners and shimmer never settle: the clock is moved by hand until the loading route hands over to home.
        compose.mainClock.autoAdvance = false
        hostMarketplace(server.httpsUrl, { nav = it }, auth == null, mapOf(ApptimizeFeatureFlags.OAUTH.flagName to (auth != null)), auth = auth)
        repeat(50) {
            compose.waitForIdle()
            compose.mainClock.advanceTimeBy(200)
            if (::nav.isInitialized && nav.currentDestination?.route == "home") return
            Thread.sleep(100)
        }
        assertEquals("home", nav.currentDestination?.route)
    }

    /**
     * Opens [route], moving the clock through its transition in steps with real time between them, as on a phone: the
     * answer to the list's first page lands before the transition's last recompositions reset the list's loading (one
     * 1 s jump ran those first, and the list then asked the same page again and stopped).
     */
    private fun go(route: String) {
        compose.runOnUiThread { nav.navigate(route) }
        repeat(10) { compose.waitForIdle(); compose.mainClock.advanceTimeBy(100); Thread.sleep(100) }
    }

    private fun cached() = DataStore.retrieve<List<Offer>>("allOffers")!!.map { it.offerId }

    private fun texts(n: SemanticsNode) = n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }

    private fun shows(text: String) = compose.allNodes().any { n ->
        texts(n).any { text in it } || n.config.getOrNull(SemanticsProperties.TestTag) == text
    }

    /** Moves the clock until some node shows [text]. */
    private fun awaitShown(text: String): Boolean {
        repeat(100) {
            if (shows(text)) return true
            Thread.sleep(100)
            compose.mainClock.advanceTimeBy(200)
        }
        return shows(text)
    }

    /** The given offer titles in the order the list shows them, top first. */
    private fun shownOrder(vararg titles: String): List<String> =
        compose.allNodes().mapNotNull { n -> texts(n).firstOrNull { it in titles }?.let { it to n.boundsInRoot.top } }
            .sortedBy { it.second }.map { it.first }.distinct()

    /** Clicks the (first) clickable element that shows [text], by its click action: the filter sheet's window has no size here. */
    private fun click(text: String) {
        compose.onAllNodes(hasText(text) and hasClickAction()).onFirst().performSemanticsAction(SemanticsActions.OnClick)
        compose.mainClock.advanceTimeBy(1_000)
    }

    @Test
    fun aTappedFilterRowChangesTheResults() {
        openApp()
        go("deals_screen_pill")
        assertTrue(awaitShown("15% off planters"))
        compose.onNode(hasTestTag("Filter icon"), useUnmergedTree = true).performClick()
        compose.mainClock.advanceTimeBy(1_000)
        // The preset filter (deals in every category) plus the tapped everyday-value row.
        assertTrue(awaitShown("Everyday_checkbox_unchecked") && shows("Deals_checkbox_checked"))
        click("Everyday")
        assertTrue(shows("Everyday_checkbox_checked"))
        click("See results without count")
        assertTrue(awaitShown("Free cleaning with a new-patient exam") && shows("15% off planters"))
        assertEquals("filtermodal/{jsonData}", nav.currentDestination?.route)
    }

    @Test
    fun aListSortsByTheChosenOrder() {
        openApp()
        go("partnerbrandsscreen/" + Uri.encode("""{"brands":["Brightway Appliances","Green Acre Garden Center","Lakeside Dental Group"]}"""))
        val titles = arrayOf("Free cleaning with a new-patient exam", "20% off patio sets", "Teeth whitening for $99")
        assertTrue(awaitShown(titles[0]))
        // Newest first (the highest offer id) until another order is chosen.
        assertEquals(titles.reversed(), shownOrder(*titles))
        compose.onNode(hasTestTag("Sort"), useUnmergedTree = true).performClick()
        compose.mainClock.advanceTimeBy(1_000)
        click("A to z")
        assertEquals(titles.toList(), shownOrder(*titles))
    }

    @Test
    fun aListAsksTheNextPageAtItsEnd() {
        // The server hands out two offers a page; home loads the first.
        server.data.obj("marketplace").addProperty("pageSize", 2)
        try {
            openApp()
            val first = cached()
            assertEquals(2, first.size)
            go("everyday_value_pill")
            // the everyday-value offer comes with the third page: the list, still empty, asks page after page
            assertTrue(awaitShown("Free cleaning with a new-patient exam"))
            assertEquals(first, cached().take(2))
            assertTrue("OF-104" in cached())
        } finally {
            server.data.obj("marketplace").remove("pageSize")
        }
    }

    @Test
    fun aSignedInListAsksItsNextPagesSignedIn() {
        server.data.obj("marketplace").addProperty("pageSize", 2)
        server.tokens["AT-MARKETPLACE"] = "alex.rivera"
        try {
            openApp(CreditAuthRemoteClient(NoOpLogger, anonClient(server.httpsUrl).settings, BearerToken("AT-MARKETPLACE")))
            go("everyday_value_pill")
            // the everyday-value offer comes with the fourth page; the third holds the cardholders-only OF-103
            assertTrue(awaitShown("Free cleaning with a new-patient exam"))
            assertEquals(listOf("OF-101", "OF-106", "OF-107", "OF-102", "OF-105", "OF-103", "OF-104", "OF-108"), cached())
        } finally {
            server.data.obj("marketplace").remove("pageSize")
        }
    }

    @Test
    fun aPagedBrandListShowsAllTheBrandsOffersOnce() {
        // Two offers a page: home's first page holds none of the brand's three, which take two pages of the brand's own.
        server.data.obj("marketplace").addProperty("pageSize", 2)
        try {
            openApp()
            go("partnerbrand/Lakeside Dental Group")
            val titles = listOf("Teeth whitening for $99", "Free cleaning with a new-patient exam", "No interest if paid in full in 12 months")
            assertTrue(titles.all { awaitShown(it) })
            assertEquals(listOf(1, 1, 1), titles.map { t -> compose.allNodes().count { t in texts(it) } })
        } finally {
            server.data.obj("marketplace").remove("pageSize")
        }
    }

    @Test
    fun allOffersAfterAPagedBrandListHoldEachOfferOnce() {
        // Three offers a page: home's first page holds one of the brand's three, the brand's own pages the others.
        server.data.obj("marketplace").addProperty("pageSize", 3)
        try {
            openApp()
            go("partnerbrand/Lakeside Dental Group")
            assertTrue(awaitShown("No interest if paid in full in 12 months"))
            compose.runOnUiThread { nav.popBackStack() }
            go("alloffers")
            // All offers shows the featured deal (a page the brand's list never asked), then asks the last page.
            assertTrue(awaitShown("$50 off washers and dryers"))
            repeat(100) { if (cached().toSet().size < 7) { compose.mainClock.advanceTimeBy(200); Thread.sleep(100) } }
            assertEquals(listOf("OF-101", "OF-102", "OF-104", "OF-105", "OF-106", "OF-107", "OF-108"), cached().sorted())
        } finally {
            server.data.obj("marketplace").remove("pageSize")
        }
    }

    @Test
    fun aPartnerBrandsListShowsTheBrandsHeader() {
        openApp()
        go("partnerbrand/Lakeside Dental Group")
        assertTrue(awaitShown("Free cleaning with a new-patient exam"))
        // The header's "learn more" (above the offer's) opens the brand's details.
        val buttons = compose.onAllNodes(hasText("Learn more uppercase") and hasClickAction())
        buttons[buttons.fetchSemanticsNodes().withIndex().minBy { it.value.boundsInRoot.top }.index].performClick()
        compose.mainClock.advanceTimeBy(1_000)
        assertTrue(awaitShown("About Lakeside Dental Group"))
    }
}
