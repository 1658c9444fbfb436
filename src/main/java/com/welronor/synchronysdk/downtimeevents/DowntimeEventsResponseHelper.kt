/*
 * Picks the downtime event that currently applies to a client from a Retrofit response, or returns
 * null. The public helper unwraps the body through genericOnSuccessHelper, which keeps it only
 * when it has a status with a non-null response code. It then requires code 0 and a non-empty
 * event list. It returns the first event whose apps contain the client id and whose isNow check
 * passes for the supplied time. Every rejection ends in null rather than an exception.
 */
package com.welronor.synchronysdk.downtimeevents

import com.welronor.synchronysdk.downtimeevents.models.common.DowntimeEvent
import com.welronor.synchronysdk.downtimeevents.models.responses.DowntimeEventsResponse
import com.welronor.synchronysdk.models.common.BaseSyfResponse
import java.util.Calendar
import kotlin.jvm.JvmStatic
import retrofit2.Response

object DowntimeEventsResponseHelper {

    @JvmStatic
    fun downtimeEventsOnSuccessHelper(
            response: Response<DowntimeEventsResponse>?,
            clientId: String,
            now: Calendar
    ): DowntimeEvent? {

        val apiResponse = response?.let {
            genericOnSuccessHelper(it)
        }

        if (apiResponse?.status == null) {
            return null
        }

        val statusCode = apiResponse.status.responseCode

        // The code is compared as a number: "0" and "00" both parse to 0 and pass, while a
        // non-numeric code such as "OK" gives null and is rejected.
        if (statusCode.toIntOrNull() != 0
                || apiResponse.downtimeEvents == null
                || apiResponse.downtimeEvents.isEmpty()) {

            return null
        }

        // First event that applies to this client and is active at the given time
        for (downtimeEvent in apiResponse.downtimeEvents) {
            if (downtimeEvent.apps != null
                && downtimeEvent.apps.contains(clientId)
                && downtimeEvent.isNow(now)
            ) {
                return downtimeEvent
            }
        }

        return null
    }

    /**
     * Generic over any BaseSyfResponse subtype. It returns the body itself, or null when there is
     * no body or the body fails the status check below.
     */
    private fun <U: BaseSyfResponse> genericOnSuccessHelper(
        response: Response<U>
    ): U? {
        if (response.body() != null) {
            val resp = response.body()
            if (isResponseBodyValidSyfResponse(resp)) {
                return resp
            }
        }

        return null
    }

    private fun isResponseBodyValidSyfResponse(
        response: BaseSyfResponse?
    ): Boolean {
        return response != null &&
                response.status != null &&
                response.status.responseCode != null
    }
}
