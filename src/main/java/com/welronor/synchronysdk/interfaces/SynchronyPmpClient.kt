/*
 * Declares three Retrofit POST calls, each with a fixed relative path resolved against the
 * client's base URL, a request-tracking header and a nullable request body. The promotion and
 * transaction calls send a client ID header, while the patient details call sends a channel ID
 * header instead.
 */
package com.welronor.synchronysdk.interfaces

import com.welronor.synchronysdk.carecredit.paymyprovider.promotions.PmpPromotionRequest
import com.welronor.synchronysdk.carecredit.paymyprovider.promotions.PmpPromotionResponse
import com.welronor.synchronysdk.carecredit.paymyprovider.transactions.PmpTransactionRequest
import com.welronor.synchronysdk.carecredit.paymyprovider.transactions.PmpTransactionResponse
import com.welronor.synchronysdk.patientdetails.request.PatientDetailsRequest
import com.welronor.synchronysdk.patientdetails.response.PatientDetailsResponse

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

interface SynchronyPmpClient {


    /**
     * The path has no leading slash, so it is appended to the base URL's path rather than
     * replacing it. Retrofit omits a header whose value is null instead of sending it.
     */
    @POST("v1/nate/consumer/promotions")
    fun pmpPromotion(@Header("X-SYF-Request-TrackingId") syfRequestTrackingId: String?,
                     @Header("X-SYF-Client-Id") clientId: String?,
                     @Body request: PmpPromotionRequest?): Call<PmpPromotionResponse>?

    @POST("v1/nate/consumer/transactions")
    fun pmpTransaction(@Header("X-SYF-Request-TrackingId") syfRequestTrackingId: String?,
                       @Header("X-SYF-Client-Id") clientId: String?,
                       @Body request: PmpTransactionRequest?): Call<PmpTransactionResponse>?

    @POST("v1/nate/patient-details")
    fun getPatientDetails(@Header("X-SYF-Request-TrackingId") syfRequestTrackingId: String?,
                          @Header("X-SYF-ChannelId") syfChannelId: String?,
                          @Body request: PatientDetailsRequest?): Call<PatientDetailsResponse>?

}
