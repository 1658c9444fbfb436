/*
 * Retrofit interface with a single GET whose address comes from the @Url argument; an absolute URL
 * there replaces the client's base URL, and the session and tracking ids go out as headers.
 */
package com.welronor.synchronysdk.downtimeevents.interfaces

import com.welronor.synchronysdk.downtimeevents.models.responses.DowntimeEventsResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Url

/**
 * Reads the downtime-events JSON document from its absolute URL.
 */
interface DowntimeEventsServiceClient {
    @GET
    fun getDowntimeEventsData(@Url url: String?, @Header("X-SYF-Session-Id") syfSessionId: String?,
                              @Header("X-SYF-Request-TrackingId") trackingId: String?): Call<DowntimeEventsResponse>
}
