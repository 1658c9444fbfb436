/*
 * Exercises the marketplace home and the screens it leads to against a backend that AppHost starts
 * once for the class. Time is moved by hand throughout: settle alternates Compose clock steps with
 * idling the main looper, and AppHost.until polls a condition under a time limit. Favourites
 * persist in DataStore and in PreferencesManager across tests, so an @After step clears both; one
 * test edits the backend's content data and restores it in a finally block. The last test goes
 * through the whole app's sign-in to reach the account summary.
 */
package com.welronor.marketplace

import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.navigation.NavHostController
import com.welronor.marketplace.ui.PreferencesManager
import com.welronor.marketplace.ui.R
import com.welronor.marketplace.ui.analytics.AnalyticsHelper
import com.welronor.marketplace.ui.data.DataStore
import com.welronor.marketplace.ui.screens.pills.NavigationPillsRow
import com.welronor.marketplace.ui.ui.LocalAnalyticsHelper
import com.welronor.marketplace.ui.ui.LocalApptimizeFlags
import com.welronor.marketplace.ui.utils.ApptimizeFeatureFlags
import com.welronor.mysynchrony.AppHost
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import stubs.backend.obj

/**
 * The marketplace home's sections, favourites' notices, network pages with and without content and partner
 * ads on the account summary.
 */
@ConscryptMode(ConscryptMode.Mode.OFF)
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h4000dp") // tall enough for the home's lazy list to compose every section
class MarketplaceHomeTest {
    companion object {
        @BeforeClass @JvmStatic fun start() = AppHost.startBackend()

        @AfterClass @JvmStatic fun stop() = AppHost.stopBackend()
    }

    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Set from hostMarketplace's callback; the polling in openApp checks isInitialized before
     * reading it, since composition may not have run yet.
     */
    private lateinit var nav: NavHostController

    /** Hosts the marketplace as the pre-login screen (or the signed-in tab) does and waits for the loading route to hand over to home. */
    private fun openApp(prelogin: Boolean = true, flags: Map<String, Boolean> = emptyMap()) {
        // The clock is moved by hand here.
        compose.mainClock.autoAdvance = false
        // Flags default to empty, so features behind a flag stay off unless a test passes one.
        hostMarketplace(AppHost.server.httpsUrl, { nav = it }, prelogin, flags)
        // Each poll moves both clocks once by 300 ms and stops when the nav controller exists and
        // shows home; 15 000 and "home" go to AppHost.until as its limit and label.
        AppHost.until(15_000, "home") { settle(1); ::nav.isInitialized && nav.currentDestination?.route == "home" }
        // Five more rounds give home's own requests time to answer and render.
        settle()
    }

    /** Favourites live in the marketplace's shared store and its preferences: each test leaves none behind. */
    @After fun forgetFavourites() {
        // The in-memory set and the persisted preferences are both reset: the removal test shows
        // that saved preferences are read back when the app opens, so clearing one alone would not
        // empty the favourites.
        DataStore.storeFavouriteOfferId = mutableSetOf()
        runBlocking { PreferencesManager(AppHost.app).updateFavouriteOffers(emptySet()) }
    }

    /** Lets the backend answer and both clocks (Compose's and the main looper's) move on. */
    private fun settle(times: Int = 5) = repeat(times) { compose.mainClock.advanceTimeBy(300); AppHost.idle(300) }

    /** Some node shows [text] (text, content description or test tag). */
    private fun shows(text: String) = compose.onAllNodes(
        hasText(text, substring = true) or hasContentDescription(text, substring = true) or
            SemanticsMatcher("tag") { text in (it.config.getOrNull(SemanticsProperties.TestTag) ?: "") },
        useUnmergedTree = true,
    ).fetchSemanticsNodes().isNotEmpty()

    /** Taps the "View all" of the section matched by [section] and returns the route it opened. */
    private fun viewAll(section: SemanticsMatcher): String? {
        // hasAnyAncestor limits "View all" to the given section, and onFirst takes the first match
        // inside it.
        compose.onAllNodes(hasText("View all") and hasAnyAncestor(section)).onFirst().performSemanticsAction(SemanticsActions.OnClick)
        settle(3)
        // The route is read before popping back, so the call returns the opened route while
        // leaving the app on home for the next call.
        return nav.currentDestination?.route.also { compose.runOnUiThread { nav.popBackStack() }; settle(2) }
    }

    @Test
    fun homeShowsItsSectionsAndOpensTheSeasonalAndFeaturedFinancingLists() {
        openApp()
        // Each assertion pairs an item with the section it sits in.
        assertTrue(shows("$50 off washers and dryers") && shows("Title shop by category")) // featured deal, categories
        assertTrue(shows("Teeth whitening for $99") && shows("Seasonal offers"))
        assertTrue(shows("20% off patio sets") && shows("Expiring soon"))
        assertTrue(shows("No interest if paid in full in 12 months") && shows("Financing offers"))
        assertTrue(shows("Partner brands") && shows("Brightway Store Card") && shows("Explore our networks"))
        // The seasonal row is found by its test tag, the financing list by its content
        // description.
        assertEquals("seasonaloffers", viewAll(hasTestTag("seasonal_offers_row")))
        assertEquals("featured_financing_offers", viewAll(hasContentDescription("Financing offers list")))
        // The privacy link's node is tagged with its own string resource text; tapping it must
        // start an external activity with the policy address.
        compose.onNode(hasTestTag(AppHost.app.getString(R.string.ca_residents_do_not_sell_share))).performSemanticsAction(SemanticsActions.OnClick)
        assertEquals("https://www.company.example/legal/privacy-policy#ccpa-do-not-share-sell", shadowOf(AppHost.app).nextStartedActivity.dataString)
        // The health data policy opens inside the app on the wawebview route, not as an external
        // activity.
        compose.onNode(hasContentDescription("WA Health Data Policy")).performSemanticsAction(SemanticsActions.OnClick)
        settle(2)
        assertEquals("wawebview", nav.currentDestination?.route)
    }

    @Test
    fun thePillsRowComesToRestWhenItComposesAgain() {
        // Compose state held outside the composable, so assigning saved later recomposes the row
        // with the new value.
        var saved by mutableStateOf(true)
        show {
            // The pills row reads flags and analytics from composition locals, so the test
            // supplies an empty flag map and a helper built on the app.
            CompositionLocalProvider(LocalApptimizeFlags provides emptyMap(), LocalAnalyticsHelper provides AnalyticsHelper(AppHost.app)) {
                NavigationPillsRow(navigateTo = {}, favouriteSaved = saved)
            }
        }
        compose.waitForIdle()
        // Switching to false recomposes the row as if the last favourite had been removed.
        saved = false
        // the row composes again and must then settle: waitForIdle gives up after a minute of frames
        compose.waitForIdle()
        // With nothing saved the favourites pill carries its no-saved tag.
        assertTrue(shows("unselected_no_fav_saved_button"))
    }

    @Test
    fun theFavoritesPillShowsSavedOnlyWhileAnOfferIsHearted() {
        // The hearts are only offered with the favourite-offers flag on.
        openApp(flags = mapOf(ApptimizeFeatureFlags.FAVOURITE_OFFERS.flagName to true))
        assertTrue(shows("unselected_no_fav_saved_button"))
        // heart the deals list's first offer and go back home; then the same heart off
        for ((heart, pill) in listOf("Unfavorite" to "unselected_fav_saved_button", "Favorite" to "unselected_no_fav_saved_button")) {
            // Each round opens the deals list from home through its pill.
            compose.onNode(hasTestTag("unselected_deal_pill_button")).performSemanticsAction(SemanticsActions.OnClick)
            settle()
            // Tapping the first "Unfavorite"-tagged heart saves an offer, so the pill then shows
            // saved; in the next round tapping a "Favorite"-tagged heart unsaves it.
            compose.onAllNodes(hasTestTag(heart), useUnmergedTree = true).onFirst().performSemanticsAction(SemanticsActions.OnClick)
            settle(5)
            // Popping returns to home, where the pill's tag is checked.
            compose.runOnUiThread { nav.popBackStack() }
            settle()
            assertTrue(shows(pill))
        }
    }

    @Test
    fun removingAFavouriteShowsItsNoticeAndExpiredFavouritesAreDropped() {
        // hearted before the app started again: a saved offer and one whose offer has ended
        runBlocking { PreferencesManager(AppHost.app).updateFavouriteOffers(setOf("OF-102", "OF-090")) }
        openApp()
        compose.runOnUiThread { nav.navigate("favourites_pill") }
        settle()
        assertTrue(shows("Expired offers notice") && shows("15% off planters"))
        // After the favourites screen loads, only the live id remains in DataStore.
        assertEquals(setOf("OF-102"), DataStore.storeFavouriteOfferId)
        // Tapping the saved heart removes that offer; fifteen rounds leave time for its notice to
        // show.
        compose.onAllNodes(hasTestTag("Favorite"), useUnmergedTree = true).onFirst().performSemanticsAction(SemanticsActions.OnClick)
        settle(15)
        assertTrue(shows("Offer unsaved"))
        assertFalse("OF-102" in DataStore.storeFavouriteOfferId)
    }

    @Test
    fun withoutContentANetworkPageOpensOnTheBundledContent() {
        // obj walks the backend's JSON data down to the content key values it serves.
        val keyValues = AppHost.server.data.obj("content").obj("keyValues")
        val content = keyValues.remove("1647402181376") // the content call fails
        // The cached content response is dropped too; with it left in place the network page could
        // be built from the cache rather than from a failed call.
        DataStore.removeCache("owcsResponse")
        // The finally block puts the entry back even when an assertion fails, since the server's
        // data is shared by the class.
        try {
            openApp()
            compose.runOnUiThread { nav.navigate("synchronynetworkscreen/synchrony_home") }
            settle()
            assertTrue(shows("One card for your home"))
        } finally { keyValues.add("1647402181376", content) }
    }

    @Test
    fun aThirdNetworkOfTheHomeOpensItsFullPage() {
        // Hosted as the signed-in tab rather than the pre-login screen.
        openApp(prelogin = false)
        compose.onNode(hasTestTag("Synchrony car care_card")).performSemanticsAction(SemanticsActions.OnClick)
        settle()
        // The network is passed as the route's argument, so the pattern is compared, not the
        // concrete path.
        assertEquals("synchronynetworkscreen/{network}", nav.currentDestination?.route)
        assertTrue(shows("Synchrony Car Care") && shows("Keep your car on the road") && shows("Pay for repairs") && shows("Apply now"))
    }

    @Test
    fun partnerAdsShowTheDealsOfTheCardsBrandOnTheAccountSummary() {
        // This test signs in through the whole app rather than hostMarketplace, so openApp and nav
        // are not used.
        AppHost.signIn()
        AppHost.until(15_000, "accounts") { shows("Home Card") }
        compose.onNodeWithText("Home Card", substring = true).performClick()
        // The account summary must show a deal as a partner ad once the card is opened.
        AppHost.until(15_000, "partner ad") { shows("$50 off washers and dryers") }
    }
}
