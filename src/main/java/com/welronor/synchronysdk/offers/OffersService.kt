/*
 * Fetches offers from a configured URL and flattens the reply into one list for an OffersCallback.
 * getOffers generates a header from the device ID, passes its session and tracking IDs to the
 * client, and enqueues the call. Retrofit then routes the result to onSuccessHelper or
 * onFailureHelper, each given the header's transId. Both failure paths report an
 * OffersErrorResponse with the description "No offers available."
 */
package com.welronor.synchronysdk.offers

import com.welronor.synchronysdk.analytics.AnalyticLogger
import com.welronor.synchronysdk.models.common.Status
import com.welronor.synchronysdk.offers.interfaces.OffersClient
import com.welronor.synchronysdk.offers.interfaces.syfcallbacks.OffersCallback
import com.welronor.synchronysdk.offers.models.common.Offer
import com.welronor.synchronysdk.offers.models.responses.OffersErrorResponse
import com.welronor.synchronysdk.utils.CommonUtils
import com.welronor.synchronysdk.utils.ServiceHelpers
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import timber.log.Timber

/**
 * The constructor values are fixed per instance, so each call on one instance queries the same URL
 * with the same device ID.
 */
class OffersService(private val offersUrl:String, private val offersClient: OffersClient, private val deviceId:String) {
    fun getOffers(callback: OffersCallback) {
        val header = CommonUtils.generateHeader(deviceId)
        val sessionId = header.syfSessionId
        val requestTrackingId = header.syfRequestTrackingId
        val transId = header.transId

        val offersCall = offersClient.getOffers(
            offersUrl,
            sessionId,
            requestTrackingId)

        offersCall.enqueue(object:Callback<MutableList<MutableMap<String, Offer>>> {
            override fun onResponse(call: Call<MutableList<MutableMap<String, Offer>>>, response: Response<MutableList<MutableMap<String, Offer>>>) {
                onSuccessHelper(response, callback, transId)
            }

            override fun onFailure(call: Call<MutableList<MutableMap<String, Offer>>>, t: Throwable) {
                onFailureHelper(transId, callback, t)
            }
        })

    }

    /**
     * Transport failures get the fixed code "11111", since no HTTP status exists on this path. The
     * throw-and-catch only lets the built exception be logged as handled before the callback runs.
     */
    fun onFailureHelper(transId: String, callback: OffersCallback, t: Throwable) {
        val userflow = "OFFERS"
        try {
            throw ServiceHelpers.generateNetworkFailureException(t, userflow)
        } catch (e: Exception) {
            AnalyticLogger.logHandledException(e)
            Timber.d(e)
            AnalyticLogger.failUserflow(userflow)

            val errResponse = OffersErrorResponse()

            val status:Status = Status()
            status.responseCode = "11111"
            status.responseDesc = "No offers available."
            status.transId = transId
            errResponse.status = status

            callback.onOffersFailure(errResponse)
        }
    }

    fun onSuccessHelper(response: Response<MutableList<MutableMap<String, Offer>>>,
                        callback: OffersCallback,
                        transId: String) {
        val userflow = "OFFERS"

        // isSuccessful covers HTTP 2xx codes only, and nothing in the body's content is checked
        // beyond that.
        if (response.isSuccessful) {
            val offerList = ArrayList<Offer>()

            val responseBody = response.body()
            // A null body still reaches onOffersResponse, as an empty list rather than a failure.
            if (responseBody != null) {
                // Offers are appended in list order, then in each map's key iteration order, and
                // the keys are dropped. For example, [{a:X},{b:Y,c:Z}] gives [X,Y,Z] if the second
                // map iterates b before c.
                for (i in 0 until responseBody.size) {
                    val offerMap = responseBody[i]
                    for (key in offerMap.keys) {
                        val offer = offerMap[key]
                        offerList.add(offer as Offer)
                    }
                }
            }

            // The success path makes no analytics calls.
            callback.onOffersResponse(offerList)
        } else if (!response.isSuccessful) {
            try {
                // null is passed in place of a throwable because an HTTP error reply carries no
                // exception.
                throw ServiceHelpers.generateNetworkFailureException(null, userflow)
            } catch (e: Exception) {
                AnalyticLogger.logHandledException(e)
                Timber.d(e)
                AnalyticLogger.failUserflow(userflow)

                val errResponse = OffersErrorResponse()

                val status:Status = Status()
                // The HTTP status becomes the response code, so a 404 reply gives "404". This
                // keeps it distinct from the "11111" used for transport failures.
                status.responseCode = response.code().toString()
                status.responseDesc = "No offers available."
                status.transId = transId
                errResponse.status = status

                callback.onOffersFailure(errResponse)
            }
        }
    }

}
