package com.welronor.synchronysdk.interfaces

import com.welronor.synchronysdk.gpslocator.services.GPSLocationResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * The store locator: the query fields are the ones GPSLocatorService signs, in the same order;
 * the HMAC signature rides in a header.
 */
interface GPSClient {
    @GET
    fun getStoreLocations(@Url url: String, @Header("X-Signature") signature: String?, @Query("query") query: String?,
                          @Query("latitude") latitude: String?, @Query("longitude") longitude: String?,
                          @Query("offset") offset: String?, @Query("items_per_page") itemsPerPage: String?,
                          @Query("max_dist") maxDist: String?, @Query("user_query") userQuery: String?,
                          @Query("keyword_filter") keywordFilter: String?): Call<List<GPSLocationResponse>>
}
