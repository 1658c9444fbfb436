/*
 * Runs a provider search and reports the outcome to a ProviderSearchCallbacks listener while
 * tracking it as an analytics user flow. findProvider opens the flow under the request's search
 * type, builds one header and a metadata summary, then waits for sensor data before it enqueues
 * findADoctor with the request fields and the fixed sort. A transport failure goes to
 * failureHelper, which reports code -1 and fails the flow. Any HTTP response goes to
 * successHelper, which leaves a breadcrumb, forwards either the body or the status code and
 * message, and ends the flow.
 */
package com.welronor.synchronysdk.carecredit.locator

import com.welronor.synchronysdk.Syf
import com.welronor.synchronysdk.analytics.AnalyticLogger
import com.welronor.synchronysdk.architecture.helpers.getIds
import com.welronor.synchronysdk.architecture.helpers.toArrayList
import com.welronor.synchronysdk.carecredit.locator.models.Profession
import com.welronor.synchronysdk.carecredit.locator.models.Specialty
import com.welronor.synchronysdk.models.common.Header
import com.welronor.synchronysdk.utils.CommonUtils
import com.welronor.synchronysdk.utils.ServiceHelpers
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import timber.log.Timber

class CareCreditLocatorService {
    data class Request
    /**
     * Request Parameters and their defaults
     *
     * @property searchType: Type of Search that will be displayed in Analytics
     * @property lat: Latitude
     * @property lng: Longitude
     * @property zip: Zipcode
     * @property name: Search by name
     * @property radius: radius around lat/lng
     * @property profession: profession of provider
     * @property specialties: list of specialty Objects
     * @property page: current provider search results page
     * @property isOnlineOnly: flag to only return providers with scheduling online
     */
    constructor(
        val searchType: String = "",
        val lat: Double? = null,
        val lng: Double? = null,
        val zip: String? = null,
        val name: String? = null,
        val radius: Int? = DEFAULT_RADIUS,
        val profession: Profession? = null,
        val specialties: List<Specialty>? = null,
        val address: String? = null,
        val page: Int = 1,
        val isOnlineOnly: Boolean? = null
    )

    companion object {
        const val DEFAULT_RADIUS = 25
        // Sent as the sort option on every search and written into every metadata string.
        const val DEFAULT_SORT = "SORT_BY_DISTANCE_ASC"
    }

    /**
     * Joins labelled request fields with ", " for the analytics breadcrumb. Null trans id, lat,
     * lng, zip, name, specialties and online flag are left out, while Radius, Code, Page and Sort
     * always appear and print "null" when unset. For lat 40.0 and lng -75.0, with other defaults
     * and no trans id, the result is "Lat: 40.0, Long: -75.0, Radius: 25, Code: null, Page: 1,
     * Sort: SORT_BY_DISTANCE_ASC".
     */
    private fun getMetadata(request: Request, header: Header): String {
        val connotation = arrayListOf<String>()

        header.transId?.let { connotation.add("TransID: $it") }
        request.lat?.let { connotation.add("Lat: $it") }
        request.lng?.let { connotation.add("Long: $it") }
        request.zip?.let { connotation.add("Zip: $it") }
        request.name?.let { connotation.add("Name: $it") }
        connotation.add("Radius: ${request.radius}")
        connotation.add("Code: ${request.profession?.getId()}")
        request.specialties?.let { connotation.add("Specialties: ${it}") }
        request.isOnlineOnly?.let { connotation.add("isOnlineOnlyEnabled: $it") }
        connotation.add("Page: ${request.page}")
        connotation.add("Sort: $DEFAULT_SORT")

        return connotation.joinToString(", ")
    }

    /**
     * The wrapped failure is thrown and caught at once so it passes through Timber and
     * logHandledException. The listener then gets -1 and the original throwable's message, not the
     * wrapped one.
     */
    fun failureHelper(callback: ProviderSearchCallbacks, t: Throwable) {
        try {
            throw ServiceHelpers.generateNetworkFailureException(t, "CARECREDIT_LOCATOR")
        } catch (e: Exception) {
            Timber.d(e)
            AnalyticLogger.logHandledException(e)
            AnalyticLogger.failUserflow("CARECREDIT_LOCATOR")
            callback.onProviderSearchFailure(-1, t.message)
        }
    }

    fun findProvider(request: Request, callback: ProviderSearchCallbacks, syf: Syf) {
        AnalyticLogger.beginUserflow(request.searchType)
        val header: Header = CommonUtils.generateHeader(syf.deviceId)
        // Built from the same header whose session and tracking ids go into the call below.
        val metadata = getMetadata(request, header)

        // The search is sent only from inside this sensor-data callback, so if it never fires no
        // request goes out and the user flow begun above is never ended.
        CommonUtils.getBmpSensorData { bmpData ->
            syf.sdkSettings.synchronyUnauthenticatedApigeeClient.findADoctor(
                syfSessionId = header.syfSessionId,
                trackingId = header.syfRequestTrackingId,
                clientId = syf.sdkSettings.apigeeClientId,
                sensorData = bmpData,
                lat = request.lat?.toString(),
                lng = request.lng?.toString(),
                zip = request.zip,
                radius = request.radius,
                name = request.name,
                profession = request.profession?.getId(),
                specialty = request.specialties?.getIds()?.toArrayList(),
                onlineOnlyOption = request.isOnlineOnly,
                pageNumber = request.page,
                sortOption = DEFAULT_SORT
            ).enqueue(object : Callback<ProviderSearchResponse> {
                override fun onFailure(call: Call<ProviderSearchResponse>, t: Throwable) {
                    failureHelper(callback, t)
                }

                override fun onResponse(
                    call: Call<ProviderSearchResponse>,
                    response: Response<ProviderSearchResponse>
                ) {
                    successHelper(request, metadata, response, callback)
                }
            })
        }
    }

    /**
     * Every response that carries a status, successful or not, ends here. The "No Results, " tag
     * is added only when the body is non-null with an empty results list; a null body leaves it
     * blank. Both branches end the user flow opened in findProvider.
     */
    fun successHelper(
        request: Request,
        metadata: String,
        response: Response<ProviderSearchResponse>,
        callback: ProviderSearchCallbacks) {
        val results = if (response.body()?.results?.isEmpty() == true) "No Results, "
        else ""
        if (response.isSuccessful) {
            AnalyticLogger.leaveBreadcrumb("${request.searchType}: Success, $results $metadata")
            callback.onProviderSearchSuccess(response.body())
        } else if (!response.isSuccessful) {
            AnalyticLogger.leaveBreadcrumb("${request.searchType}: Failure, $results $metadata")
            callback.onProviderSearchFailure(response.code(), response.message())
        }
        AnalyticLogger.endUserflow(request.searchType)
    }
}
