/*
 * Drives the marketplace UI under Robolectric: most tests host MarketplaceApp through
 * hostMarketplace against a BackendServer shared by the class, land on home, then navigate by
 * route and look for text, content descriptions or test tags in the semantics tree; others compose
 * single tiles with show. Because loading indicators keep animating, openApp turns off the Compose
 * clock's auto-advance, so after it every wait is a manual clock move, either a fixed step in go
 * or the polling loop in awaitShown. Sign-in clicks are counted in a field so the pre-login test
 * can check the callback ran.
 */
package com.welronor.marketplace

import android.net.Uri
import androidx.activity.ComponentActivity
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.navigation.NavHostController
import com.welronor.marketplace.marketplace.GetOffersRequestSettings
import com.welronor.marketplace.marketplace.Marketplace
import com.welronor.marketplace.ui.accountsummary.PartnerAdsColumn
import com.welronor.marketplace.ui.data.DataStore
import com.welronor.marketplace.ui.screens.financing.productTile.BankTile
import com.welronor.marketplace.ui.screens.financing.productTile.ProductTile
import com.welronor.marketplace.ui.screens.financing.productTile.TileState
import com.welronor.marketplace.ui.ui.MarketplaceApp
import com.welronor.marketplace.ui.utils.ApptimizeFeatureFlags
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import stubs.backend.BackendServer

/** The marketplace screens as MarketplaceApp hosts them, their data from the backend stand-in. */
@ConscryptMode(ConscryptMode.Mode.OFF)
@RunWith(RobolectricTestRunner::class)
class MarketplaceAppTest {
    companion object {
        lateinit var server: BackendServer

        @BeforeClass @JvmStatic fun start() { server = BackendServer.start() }

        @AfterClass @JvmStatic fun stop() = server.stop()
    }

    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Set by hostMarketplace's callback when the nav controller is remembered; being lateinit,
     * reading it before openApp throws.
     */
    private lateinit var nav: NavHostController
    /**
     * Incremented by the onSignInClick passed to hostMarketplace; JUnit makes a new instance per
     * test, so each test starts at zero.
     */
    private var signInClicks = 0

    /** Hosts the marketplace as the app's tab does and waits for the loading route to hand over to home. */
    private fun openApp(flags: Map<String, Boolean> = emptyMap(), deeplink: String = "", prelogin: Boolean = true, landing: String = "home") {
        // landing lets a deep-link test expect a route other than home.
        hostMarketplace(server.httpsUrl, { nav = it }, prelogin, flags, deeplink) { signInClicks++ }
        // waitForIdle runs while auto-advance is still on, so the loading route can finish and
        // navigate before the clock is frozen.
        compose.waitForIdle()
        assertEquals(landing, nav.currentDestination?.route)
        // Spinners and shimmer never settle; the clock is moved by hand from here on.
        compose.mainClock.autoAdvance = false
        // Half a second more lets the landing screen's first frames run.
        compose.mainClock.advanceTimeBy(500)
    }

    private fun go(route: String, pattern: String = route) {
        // Navigation runs on the UI thread; route is the concrete path, pattern the registered
        // route with placeholders, e.g. "apifailure/BACK_PRESSED" is checked against
        // "apifailure/{action}".
        compose.runOnUiThread { nav.navigate(route) }
        // With auto-advance off, the screen transition only runs when the clock moves; one second
        // of Compose time is given to it.
        compose.mainClock.advanceTimeBy(1_000)
        assertEquals(pattern, nav.currentBackStackEntry?.destination?.route)
    }

    /** Moves the clock until some node shows [text] (data may still be on its way from the stand-in). */
    private fun awaitShown(text: String): Boolean {
        // Up to 100 rounds of 100 ms real sleep plus 200 ms of Compose time, about 10 s real and
        // 20 s virtual, before a last check; the real sleep gives a network answer time to arrive.
        repeat(100) {
            if (shows(text)) return true
            Thread.sleep(100)
            compose.mainClock.advanceTimeBy(200)
        }
        return shows(text)
    }

    /** Some node shows [text] (text, content description or test tag). */
    private fun shows(text: String): Boolean = compose.allNodes().any { n ->
        val c = n.config
        (c.getOrNull(SemanticsProperties.Text)?.any { text in it.text } == true) ||
            (c.getOrNull(SemanticsProperties.ContentDescription)?.any { text in it } == true) ||
            c.getOrNull(SemanticsProperties.TestTag)?.contains(text) == true
    }

    @Test
    fun homeLoadsTheBackendOffersAndShowsPillsAndCategories() {
        openApp()
        assertTrue(shows("home_screen") && shows("Deal pill") && shows("Featured deals"))
        // Home keeps the offers it loaded under the "allOffers" key of DataStore; the ids must
        // match the API test's unfiltered call.
        val stored = DataStore.retrieve<List<com.welronor.marketplace.marketplace.Offer>>("allOffers")!!
        assertEquals(listOf("OF-101", "OF-102", "OF-104", "OF-105", "OF-106", "OF-107", "OF-108"), stored.map { it.offerId }.sorted())
    }

    @Test
    fun aBankTileWithoutADisclaimerShowsNoNullText() {
        show {
            // With disclaimer null the tile must not print the word "null"; shows matches
            // substrings, so any text containing "null" fails the check.
            BankTile(description = "Bank with us", url = "https://bank.invalid", title = "Lakeside Bank", backgroundUrl = null,
                fdicUrl = null, disclaimer = null, state = TileState.Processed(), logoUrl = null, selectBankTile = {})
        }
        compose.waitForIdle()
        assertTrue(shows("Lakeside Bank") && !shows("null"))
    }

    @Test
    fun loadingTilesWhoseImagesFailShowTheirContent() {
        show {
            // No state argument is given, so both tiles use their default state; with every image
            // URL null, the check is that their content still appears.
            BankTile(description = "Bank with us", url = "https://bank.invalid", title = "Lakeside Bank", backgroundUrl = null, overlayUrl = null,
                fdicUrl = null, disclaimer = null, logoUrl = null, selectBankTile = {})
            ProductTile(description = "Healthcare financing", url = "https://apply.invalid", title = "CareCredit",
                backgroundImageUrl = null, iconUrl = null, overlayImageUrl = null, onTileClick = {})
        }
        // Auto-advance is switched off only after composition, so awaitShown's manual steps drive
        // the rest.
        compose.mainClock.autoAdvance = false
        // Each tile carries a test tag of its title plus "_card", which shows finds through its
        // tag branch.
        assertTrue(awaitShown("Lakeside Bank_card") && awaitShown("CareCredit_card"))
    }

    @Test
    @Config(qualifiers = "xxhdpi", fontScale = 1.3f)
    fun withAnEnlargedFontTheBankTileDisclaimerTakesAThirdOfTheWindowWidth() {
        show {
            BankTile(description = "Bank with us", url = "https://bank.invalid", title = "Lakeside Bank", backgroundUrl = null,
                fdicUrl = null, disclaimer = "Member FDIC", state = TileState.Processed(), logoUrl = null, selectBankTile = {})
        }
        compose.waitForIdle()
        // The root's width in pixels is the window width under the xxhdpi qualifier and 1.3 font
        // scale set on this test.
        val window = compose.onRoot().fetchSemanticsNode().size.width
        // The disclaimer node, tagged with its own text, must be 30% of that width within 2 px;
        // for example a 1080 px root would need 322 to 326 px.
        assertEquals(window * 0.30f, compose.onNode(hasTestTag("Member FDIC"), useUnmergedTree = true).fetchSemanticsNode().size.width.toFloat(), 2f)
    }

    @Test
    fun dealsAndEverydayValueListsShowTheirOffers() {
        openApp()
        go("deals_screen_pill")
        // The deals list must hold the deal offer and none of a financing offer's text.
        assertTrue(awaitShown("Teeth whitening for $99") && !shows("12 months financing"))
        go("everyday_value_pill")
        assertTrue(awaitShown("Free cleaning with a new-patient exam"))
    }

    @Test
    fun backOnTheFailureScreenOfAListGoesHome() {
        openApp()
        go("deals_screen_pill")
        // Navigating straight to the failure route puts it above the deals list; BACK_PRESSED
        // fills the {action} argument.
        go("apifailure/BACK_PRESSED", "apifailure/{action}")
        // Dispatching back through the activity's dispatcher runs the back handler the failure
        // screen registered, which must return to home rather than to the deals list below it.
        compose.runOnUiThread { (nav.context as ComponentActivity).onBackPressedDispatcher.onBackPressed() }
        compose.mainClock.advanceTimeBy(1_000)
        assertEquals("home", nav.currentDestination?.route)
    }

    @Test
    fun offerDetailShowsTheOfferAndItsShopLink() {
        openApp()
        // OF-102 fills {action} and the empty value after itemType= fills {network}.
        go("offerdetailsscreen/OF-102&itemType=", "offerdetailsscreen/{action}&itemType={network}")
        assertTrue(awaitShown("15% off planters") && shows("Shop now"))
    }

    @Test
    fun offerDetailLabelsTheOfferTypeIconWithTheType() {
        openApp()
        go("offerdetailsscreen/OF-102&itemType=", "offerdetailsscreen/{action}&itemType={network}")
        assertTrue(awaitShown("15% off planters"))
        // The icon's tag is its image URL plus "_icon"; matched on the unmerged tree so the
        // content description is read on the icon node itself.
        assertTrue(compose.onAllNodes(hasTestTag("https://cdn.invalid/icons/deals.png_icon") and hasContentDescription("Deals"), useUnmergedTree = true)
            .fetchSemanticsNodes().isNotEmpty())
    }

    @Test
    fun theBackArrowShowsOnlyWhereThereIsAScreenToGoBackTo() {
        openApp()
        // On home nothing lies behind, so no text-less clickable sits level with the title.
        assertEquals(0, backArrows())
        go("deals_screen_pill")
        assertEquals(1, backArrows())
    }

    /** Buttons without text level with the top bar's title: the back arrow. */
    private fun backArrows(): Int {
        // The title's bounds give the vertical band in which a back arrow would sit.
        val title = compose.onNode(hasText(RuntimeEnvironment.getApplication().getString(com.welronor.marketplace.ui.R.string.toolbar_title))).fetchSemanticsNode().boundsInRoot
        // Counts clickable nodes that carry no Text and whose centre falls within the title's top
        // and bottom; any other text-less button in that band would be counted too.
        return compose.onAllNodes(hasClickAction()).fetchSemanticsNodes()
            .count { it.config.getOrNull(SemanticsProperties.Text) == null && it.boundsInRoot.center.y in title.top..title.bottom }
    }

    @Test
    fun favouritesWithNothingSavedShowTheEmptyState() {
        openApp()
        go("favourites_pill")
        assertTrue(shows("empty_favorites_image"))
    }

    @Test
    fun searchViewShowsTheSearchField() {
        openApp()
        go("searchview")
        // Search gets two more seconds beyond the one go already moved.
        compose.mainClock.advanceTimeBy(2_000)
        assertTrue(shows("Search text field"))
    }

    @Test
    fun filteredListOpensFromFilterData() {
        openApp()
        // The filter route carries the filter as URL-encoded JSON; with empty categories and offer
        // types the filtered list must still open.
        compose.runOnUiThread { nav.navigate("filtermodal/" + Uri.encode("""{"categories":[],"offerTypes":[]}""")) }
        compose.mainClock.advanceTimeBy(1_000)
        assertTrue(shows("offers_screen"))
    }

    @Test
    fun partnerBrandsListTheBrandsOfLiveOffers() {
        openApp()
        go("partnerbrandsscreen")
        assertTrue(awaitShown("Green Acre Garden Center"))
    }

    @Test
    fun financingPillOpens() {
        // Flags map a feature flag's name to its value; here the financing pill is switched on.
        openApp(mapOf(ApptimizeFeatureFlags.FINANCING_PILL.flagName to true))
        assertTrue(shows("Payment options pill"))
        go("financing_screen_pill")
        assertTrue(awaitShown("Explore our networks") && shows("Brightway Appliances") && shows("Ways to pay over time"))
        // the tiles leave their skeletons once their images load; a tap opens the tile's page
        assertTrue(awaitShown("CareCredit_card") && awaitShown("Rewards Mastercard_card") && awaitShown("Buy now, pay later_card"))
        // OnClick is invoked directly as a semantics action rather than through a simulated touch.
        compose.onNode(hasTestTag("CareCredit_card")).performSemanticsAction(SemanticsActions.OnClick)
        // The tap must start an activity whose data is the tile's link; Robolectric's shadow
        // application records it as the next started activity.
        assertEquals("https://apply.invalid/carecredit", shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.dataString)
    }

    @Test
    fun anExpiringOfferCardReadsItsWholeExpiryMessage() {
        openApp()
        go("expiringsoon_pill")
        // the backend says "Ends in 5 days"; the card reads it with the last word capitalised
        assertTrue(awaitShown("20% off patio sets") && shows("Ends in 5 Days"))
    }

    @Test
    fun anHttpTileLinkOpensOverHttpsWithItsQueryKept() {
        show {
            // The link uses http and carries another http URL inside its query.
            ProductTile(description = "Healthcare financing", url = "http://apply.invalid/carecredit?back=http://shop.invalid", title = "CareCredit",
                backgroundImageUrl = null, iconUrl = null, overlayImageUrl = null, state = TileState.Processed(), onTileClick = {})
        }
        compose.waitForIdle()
        compose.onNode(hasTestTag("CareCredit_card")).performSemanticsAction(SemanticsActions.OnClick)
        // Only the link's own scheme becomes https; the query, with its inner http URL, passes
        // through unchanged.
        assertEquals("https://apply.invalid/carecredit?back=http://shop.invalid", shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.dataString)
    }

    @Test
    fun theSearchBarOfAListOpensSearch() {
        openApp()
        go("deals_screen_pill")
        // The list's search bar only appears once the list has loaded.
        assertTrue(awaitShown("Search Brands"))
        // Matching both text and click action picks the clickable bar rather than a plain label
        // with the same text.
        compose.onNode(hasText("Search Brands") and hasClickAction()).performSemanticsAction(SemanticsActions.OnClick)
        compose.mainClock.advanceTimeBy(1_000)
        assertEquals("searchview", nav.currentDestination?.route)
    }

    @Test
    fun retailCardListShowsTheStoreCards() {
        openApp()
        go("retailcomponentlistscreen")
        assertTrue(awaitShown("Store cards") && shows("Brightway Store Card"))
    }

    @Test
    fun networkListShowsTheNetworkCards() {
        openApp()
        go("networkcomponentscreen")
        // A fixed two-second step instead of awaitShown; the network cards must show after it.
        compose.mainClock.advanceTimeBy(2_000)
        assertTrue(shows("Network card."))
    }

    @Test
    fun storeLocatorSectionShowsTheResponsesButton() {
        // The store locator section is reached through the financing screen, so both flags are
        // switched on.
        openApp(mapOf(ApptimizeFeatureFlags.STORE_LOCATOR.flagName to true, ApptimizeFeatureFlags.FINANCING_PILL.flagName to true))
        go("financing_screen_pill")
        assertTrue(awaitShown("Find location"))
    }

    @Test
    fun networkListDeepLinkOpensTheNetworkScreen() {
        // With the deep-link flag on, openApp's landing check expects the network list route
        // instead of home; that check is the whole test.
        openApp(
            mapOf(ApptimizeFeatureFlags.DEEPLINKS.flagName to true),
            deeplink = "https://app.invalid/marketplace?scene=networklist",
            landing = "networkcomponentscreen",
        )
    }

    @Test
    fun partnerAdsShowTheDealsOfTheAccountSummaryOffers() {
        // Offers are fetched through the API directly, then the partner-ads column is rendered
        // alone with that result's offers and disclaimer.
        val offers = runBlocking { Marketplace.getOffers(anonClient(server.httpsUrl), GetOffersRequestSettings()).getOrThrow() }
        show { PartnerAdsColumn(offers.offers, offers.offerDisclaimer) }
        compose.waitForIdle()
        // The column shows a deal but must leave out the financing offer's text.
        assertTrue(shows("15% off planters") && !shows("12 months financing"))
    }

    @Test
    fun preLoginMarketplaceOffersSignIn() {
        openApp(prelogin = true)
        // Matched on the merged tree so the clickable node that carries the "Sign In" text is
        // found; the click must run the callback exactly once.
        compose.onNode(hasText("Sign In") and hasClickAction(), useUnmergedTree = false).performClick()
        assertEquals(1, signInClicks)
    }
}
