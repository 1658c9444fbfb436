/*
 * Looks up car-care or home store locations through a GPSClient and returns the first result to a
 * GPSLocatorCallback. Each public method begins an analytics flow, creates a transaction id, signs
 * a query path with a developer key, and enqueues a Retrofit call. getPathNotUrlEncoded rebuilds
 * the shared queryString field under a lock and appends it to the encrypting URL. The signed
 * fields must match the values passed to getStoreLocations. Responses go to onSuccessHelper and
 * transport failures to onFailureHelper, and both close the user flow.
 */
package com.welronor.synchronysdk.gpslocator.services

import com.welronor.synchronysdk.analytics.AnalyticLogger
import com.welronor.synchronysdk.config.SdkConfiguration
import com.welronor.synchronysdk.gpslocator.GPSLocatorUtils
import com.welronor.synchronysdk.gpslocator.GpsRequestSignature
import com.welronor.synchronysdk.gpslocator.QueryString
import com.welronor.synchronysdk.interfaces.GPSClient
import com.welronor.synchronysdk.models.common.Status
import com.welronor.synchronysdk.utils.CommonUtils
import com.welronor.synchronysdk.utils.ServiceHelpers
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import timber.log.Timber

/**
 * url is where requests are sent, encryptUrl is the prefix of the path that gets signed, and
 * environment only selects the home key.
 */
internal class GPSLocatorService(private val url: String, private val encryptUrl: String, private val environment: SdkConfiguration.Environment) {

    /**
     * This field is shared by every request on this service, so building the signed path is
     * synchronized.
     */
    private var queryString = QueryString()

    /**
     * Params for locator service query string:
     *
     * query = store_location
     * latitude
     * longitude
     * offset
     *      offset for paging of results
     * items_per_page
     *      number of items to display per page of results
     * max_dist
     *      maximum distance to return results for
     * user_query
     *      free text provided by user to derive search results (optional)
     * keyword_filter
     *      used to filter results returned
     *
     **/

    fun getCarLocations(request: GPSLocationRequest, callback: GPSLocatorCallback, gpsClient: GPSClient) {

        val userFlow = "CAR_CARE_LOCATOR"
        AnalyticLogger.beginUserflow(userFlow)
        val transactionId = CommonUtils.generateTransID()
        /** Create secret value from signature */
        val secret = generateGpsSignature(request, "CAR_CARE_DEV_KEY_PLACEHOLDER", encryptUrl)

        // An empty query reaches the client as null, which matches the signed path: it leaves out
        // user_query when the query is empty.
        val query = if (request.query.isEmpty()) null else request.query

        // The literals "0", "100" and "5000" must equal the offset, items_per_page and max_dist
        // values signed in getPathNotUrlEncoded. Otherwise the secret describes a different query
        // than the one sent.
        val call = gpsClient.getStoreLocations(url, secret, gpsServiceQuery, request.latitude, request.longitude, "0", "100", "5000", query, request.filter)

        call.enqueue(object : Callback<List<GPSLocationResponse>> {
            override fun onFailure(call: Call<List<GPSLocationResponse>>, t: Throwable) {
                onFailureHelper(callback, t, transactionId, userFlow)
            }

            override fun onResponse(call: Call<List<GPSLocationResponse>>, response: Response<List<GPSLocationResponse>>) {
                onSuccessHelper(callback, response, transactionId, userFlow)
            }
        })
    }

    fun getHomeLocations(request: GPSLocationRequest, callback: GPSLocatorCallback, gpsClient: GPSClient) {

        val userFlow = "HOME_LOCATOR"
        AnalyticLogger.beginUserflow(userFlow)
        val transactionId = CommonUtils.generateTransID()

        val query = if (request.query.isEmpty()) null else request.query
        // PRODUCTION uses the production key and every other environment uses the test key. The
        // car-care flow uses a single key in all environments.
        val apiKey = when (environment) {
            SdkConfiguration.Environment.PRODUCTION -> "HOME_PRODUCTION_DEV_KEY_PLACEHOLDER"
            else -> "HOME_TEST_DEV_KEY_PLACEHOLDER"
        }
        val secret = generateGpsSignature(request, apiKey, encryptUrl)

        val call = gpsClient.getStoreLocations(url, secret, gpsServiceQuery, request.latitude, request.longitude, "0", "100", "5000", query, request.filter)

        call.enqueue(object : Callback<List<GPSLocationResponse>> {
            override fun onFailure(call: Call<List<GPSLocationResponse>>, t: Throwable) {
                onFailureHelper(callback, t, transactionId, userFlow)
            }

            override fun onResponse(call: Call<List<GPSLocationResponse>>, response: Response<List<GPSLocationResponse>>) {
                onSuccessHelper(callback, response, transactionId, userFlow)
            }
        })
    }

    /**
     * Signs the UTF-8 bytes of the unencoded path. The string amendSignature returns is sent as
     * the request's secret.
     */
    private fun generateGpsSignature(location: GPSLocationRequest, devKey: String, encryptingUrl: String): String {
        val signature = GpsRequestSignature(devKey)

        val pathNotUrlEncoded = getPathNotUrlEncoded(location, encryptingUrl)
        return signature.amendSignature(pathNotUrlEncoded.toByteArray(GPSLocatorUtils.UTF_8_CHARSET))
    }

    @Synchronized
    private fun getPathNotUrlEncoded(location: GPSLocationRequest, encryptingUrl: String): String {
        // Example: with latitude "40.1", longitude "-75.2", an empty query and filter "x", the
        // fields are query, latitude, longitude, offset, items_per_page, max_dist and
        // keyword_filter, in that order, after encryptingUrl.
        val urlToEncrypt = StringBuilder()

        urlToEncrypt.append(encryptingUrl)
        // A new instance each call keeps fields from an earlier request out of this path.
        queryString = QueryString()
        queryString.addField("query", gpsServiceQuery)
        queryString.addField("latitude", location.latitude)
        queryString.addField("longitude", location.longitude)
        queryString.addField("offset", "0")
        queryString.addField("items_per_page", "100")
        queryString.addField("max_dist", "5000")
        // don't add a user query field in this case if it doesn't exist
        if(location.query.isNotEmpty()) queryString.addField("user_query", location.query)
        // keyword_filter is always added, even when the filter is empty.
        queryString.addField("keyword_filter", location.filter)

        urlToEncrypt.append(queryString.build())

        return urlToEncrypt.toString()
    }

    /**
     * Follows the same throw-and-catch pattern: the generated exception is logged as handled and
     * the flow is failed before the error status is reported.
     */
    fun onFailureHelper(callback: GPSLocatorCallback, t: Throwable, transID: String, flow: String) {
        try{
            throw ServiceHelpers.generateNetworkFailureException(t, transID, flow)
        }catch(e: Exception) {
            AnalyticLogger.logHandledException(e)
            Timber.d(e)
            AnalyticLogger.failUserflow(flow)
            callback.onLocatorFailure(
                GPSLocationErrorResponse(ServiceHelpers.errorStatusGenerator(t.message, transID))
            )
            return
        }
    }

    fun onSuccessHelper(callback: GPSLocatorCallback, response: Response<List<GPSLocationResponse>>, transID: String, flow: String) {
        val method = response.raw().request.method
        val uri = response.raw().request.url.toString()
        val secLoc = response.body()

        // Only the first location is passed on, and any others are dropped. An empty list or a
        // null first element takes the error branch.
        if (secLoc != null && secLoc.firstOrNull() != null) {
            AnalyticLogger.leaveBreadcrumb("$flow: Success, TransID: $transID")
            callback.onLocatorSuccess(secLoc[0])
        } else {
            // null body or no first location
            val error = GPSLocationErrorResponse(Status(response.raw().code.toString(), response.message()).apply { transId = transID })
            ServiceHelpers.logSyfError(error, flow, method, uri)
            callback.onLocatorFailure(error)
        }
        // Runs after either branch's callback, so the flow ends even when the locator failed.
        AnalyticLogger.endUserflow(flow)
    }

    companion object {
        //region Constants
        private const val gpsServiceQuery = "store_location"
        //endregion
    }
}
