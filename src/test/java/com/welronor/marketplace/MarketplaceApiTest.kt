/*
 * Exercises the marketplace offers calls with an anonymous client against a BackendServer started
 * once for the class and stopped after all its tests. The first test checks the unfiltered list,
 * paging by offset and page size, a brand filter, the metadata lists and personalised offers. The
 * second checks that a connection that cannot be made comes back as a failed Result rather than a
 * thrown exception.
 */
package com.welronor.marketplace

import com.welronor.marketplace.marketplace.GetOffersMetadataRequestSettings
import com.welronor.marketplace.marketplace.GetOffersRequestSettings
import com.welronor.marketplace.marketplace.Marketplace
import com.welronor.marketplace.marketplace.PersonalizedOffersRequest
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.ConscryptMode
import stubs.backend.BackendServer

/** The marketplace offers API through an anonymous client against the backend stand-in. */
@ConscryptMode(ConscryptMode.Mode.OFF)
@RunWith(RobolectricTestRunner::class)
class MarketplaceApiTest {
    /**
     * One server serves every test of the class, so any data it holds is shared between them.
     */
    companion object {
        lateinit var server: BackendServer

        @BeforeClass @JvmStatic fun start() { server = BackendServer.start() }

        @AfterClass @JvmStatic fun stop() = server.stop()
    }

    /**
     * A new client per call, each pointing at the same server's HTTPS address.
     */
    private fun anon() = anonClient(server.httpsUrl)

    @Test
    fun offersMetadataAndPersonalizedOffersForAnAnonymousClient() = runBlocking {
        // Before sign-in only the live offers open to everyone come back: no expired or cardholder-only one.
        val all = Marketplace.getOffers(anon(), GetOffersRequestSettings()).getOrThrow()
        assertEquals(listOf("OF-101", "OF-102", "OF-104", "OF-105", "OF-106", "OF-107", "OF-108"), all.offers.map { it.offerId }.sorted())
        assertTrue(all.offerDisclaimer.generic.isNotBlank())
        // offset is the 1-based position of the first offer (premium first, then by end date); limitOffersCount the page size.
        suspend fun page(from: Int) = Marketplace.getOffers(anon(), GetOffersRequestSettings(offset = from, limitOffersCount = 2)).getOrThrow()
        // With a page size of 2, offset 1 returns the first two offers in the server's order,
        // which differs from the sorted id order asserted above.
        assertEquals(listOf("OF-101", "OF-106"), page(1).offers.map { it.offerId })
        // Offset 7 is the last of the seven offers, so the page holds only one although two were
        // asked for.
        assertEquals(listOf("OF-108"), page(7).offers.map { it.offerId })

        val oneBrand = Marketplace.getOffers(anon(), GetOffersRequestSettings(brand = "Green Acre Garden Center")).getOrThrow()
        // The brand filter keeps the server's order too: the two offers come back in this order,
        // not sorted by id.
        assertEquals(listOf("OF-106", "OF-102"), oneBrand.offers.map { it.offerId })

        val meta = Marketplace.getOffersMetadata(anon(), GetOffersMetadataRequestSettings()).getOrThrow()
        assertEquals(
            setOf("Brightway Appliances", "Green Acre Garden Center", "Lakeside Dental Group"),
            meta.brand.map { it.name }.toSet(),
        )
        assertTrue(meta.industry.isNotEmpty() && meta.offerType.isNotEmpty())

        val personalized = Marketplace.getPersonalizedOffers(anon(), PersonalizedOffersRequest(campaignMappingId = "home")).getOrThrow()
        assertEquals(listOf("OF-101", "OF-102", "OF-105", "OF-106"), personalized.offers.map { it.offerId }.sorted())
    }

    @Test
    fun aBackendThatCannotBeReachedGivesAFailedResult() = runBlocking {
        // Nothing is expected to listen on port 1 of the loopback address, so the call cannot
        // connect and getOffers must report isFailure.
        val unreachable = anonClient("https://127.0.0.1:1/")
        assertTrue(Marketplace.getOffers(unreachable, GetOffersRequestSettings()).isFailure)
    }
}
