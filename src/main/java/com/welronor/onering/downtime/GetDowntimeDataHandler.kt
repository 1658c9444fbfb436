/*
 * Sends a GET for the downtime events JSON with a newly generated tracking id and reads the body
 * directly as DowntimeDataResponse.
 */
package com.welronor.onering.downtime

import com.welronor.onering.core.networking.credit.CreditAnonClient
import com.welronor.onering.core.networking.credit.TrackingId
import com.welronor.onering.core.networking.credit.trackingIdHeader
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.http.path

internal object GetDowntimeDataHandler {

    suspend fun getDowntimeData(client: CreditAnonClient): DowntimeDataResponse =
        client.client.get("/killswitch/paysoldowntimeevents.json") {
            trackingIdHeader(TrackingId.generateId().value)
            // The url block sets the path again, to the same value that was passed to get.
            url {
                path("/killswitch/paysoldowntimeevents.json")
            }
        }.body()
}
