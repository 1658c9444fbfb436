package com.welronor.synchronysdk.offers.interfaces

import com.welronor.synchronysdk.offers.models.common.Offer
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Url

/**
 * Reads the offers document from its absolute URL: a list of maps whose values are offers.
 */
interface OffersClient {
    @GET
    fun getOffers(@Url url: String?, @Header("X-SYF-Session-Id") syfSessionId: String?,
                  @Header("X-SYF-Request-TrackingId") trackingId: String?): Call<MutableList<MutableMap<String, Offer>>>
}
