/*
 * Two checks without sign-in of documents the local server hosts: a store search around a point
 * with a category filter, and the offers document. Both services get their URLs and Retrofit
 * clients from the test rather than from Syf, so they reach the local server only through those
 * arguments.
 */
package com.welronor.synchronysdk

import com.welronor.synchronysdk.config.SdkConfiguration
import com.welronor.synchronysdk.gpslocator.services.GPSLocationRequest
import com.welronor.synchronysdk.gpslocator.services.GPSLocationResponse
import com.welronor.synchronysdk.gpslocator.services.GPSLocatorCallback
import com.welronor.synchronysdk.gpslocator.services.GPSLocatorService
import com.welronor.synchronysdk.interfaces.GPSClient
import com.welronor.synchronysdk.offers.OffersService
import com.welronor.synchronysdk.offers.interfaces.OffersClient
import com.welronor.synchronysdk.offers.interfaces.syfcallbacks.OffersCallback
import com.welronor.synchronysdk.offers.models.common.Offer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The signed store search returns the network's stores nearest the searched point, nearest first; the offers document. */
@RunWith(RobolectricTestRunner::class)
class SdkLocatorTest {
    @Test
    fun homeSearchReturnsNearestHomeStoresFirst() = SdkBackend().use { env ->
        val events = Events()
        val url = env.server.url + "gps/stores"
        // The same URL is passed for both of the service's URL parameters; the filter keyword is
        // expected back on the first store's supplemental data.
        GPSLocatorService(url, url, SdkConfiguration.Environment.QA).getHomeLocations(
            GPSLocationRequest("39.7817", "-89.6501", filter = "cat_outofnetwork"), events.proxy(GPSLocatorCallback::class.java),
            env.syf.retrofit.create(GPSClient::class.java))
        val stores = (events.await("onLocatorSuccess")[0] as GPSLocationResponse).results
        assertEquals("ST-102", stores.first().id)
        assertEquals("cat_outofnetwork", stores.first().storeSupplemental.extraKeywords)
    }

    @Test
    fun offersDocumentGivesTheLiveOffersOpenToAll() = SdkBackend().use { env ->
        val events = Events()
        OffersService(env.server.url + "v1/marketing/offers/document", env.syf.retrofit.create(OffersClient::class.java), "device-1")
            .getOffers(events.proxy(OffersCallback::class.java))
        val offers = events.await("onOffersResponse")[0] as List<*>
        // The expected list is not in ID order and skips OF-103, so it pins both which offers come
        // back and their order.
        assertEquals(listOf("OF-101", "OF-105", "OF-102", "OF-106", "OF-104", "OF-107", "OF-108"), offers.map { (it as Offer).id })
    }
}
