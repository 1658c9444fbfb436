package com.welronor.synchronysdk.carecredit.paymyprovider.promotions

import com.welronor.synchronysdk.Syf
import com.welronor.synchronysdk.architecture.helpers.isNotNullOrEmpty
import com.welronor.synchronysdk.analytics.AnalyticLogger
import com.welronor.synchronysdk.interfaces.SynchronyPmpClient
import com.welronor.synchronysdk.utils.CommonUtils
import com.welronor.synchronysdk.utils.ServiceHelpers
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import timber.log.Timber

/**
 * This PmpPromotionService.kt class implements
 * the required methods to retrieve PMP promotions.
 */
class PmpPromotionService {

    /**
     * Generates a random 8 digit number
     */
    private fun generateRandomEightDigitNumber(): Int {
        // Math.random() is in [0, 1), so the product floors to 0..89999999. Adding 10000000 gives
        // 10000000..99999999, always eight digits.
        return (Math.random() * 90000000).toInt() + 10000000
    }

    /**
     * Gives the request a random eight-digit reference id when it has none.
     */
    private fun promoRequestDefaults(request: PmpPromotionRequest) {
        if (!request.referenceId.isNotNullOrEmpty()) {
            request.referenceId = generateRandomEightDigitNumber().toString()
        }
    }

    /**
     * Process downloadable PMP promotions request
     * and reports the result through the callback.
     */
    fun fetchPmpPromotionData(
            request: PmpPromotionRequest,
            callback: PmpPromotionCallback,
            client: SynchronyPmpClient?,
            syf: Syf?
    ) {

        // Ended in onSuccessHelper or failed in onFailureHelper. Both use the same "PMP_PROMOTION"
        // name.
        AnalyticLogger.beginUserflow("PMP_PROMOTION")

        // Defaults are applied before the call is built so the serialized body carries them.
        promoRequestDefaults(request)

        // process the request
        val transactionId = CommonUtils.generatePmpTransID()
        // With a null client nothing is enqueued and the failure handler runs. The same
        // transactionId is passed to the failure handler.
        val responseCall =
            client?.pmpPromotion(
                syfRequestTrackingId = transactionId,
                clientId = syf?.sdkSettings?.apigeeClientId,
                request = request
            )

        responseCall?.enqueue(object : Callback<PmpPromotionResponse> {
            override fun onFailure(call: Call<PmpPromotionResponse>, t: Throwable) {
                onFailureHelper(callback, t, transactionId)
            }

            override fun onResponse(
                call: Call<PmpPromotionResponse>,
                response: Response<PmpPromotionResponse>,
            ) {
                onSuccessHelper(response, callback)
            }

        }) ?: onFailureHelper(callback, IllegalArgumentException("client is null"), transactionId)
    }

    fun onSuccessHelper(response: Response<PmpPromotionResponse>, callback: PmpPromotionCallback) {
        if (response.isSuccessful) {
            AnalyticLogger.leaveBreadcrumb("PMP_PROMOTION: Success")
            // A successful response with a null body is reported as a promotion failure.
            response.body()?.let { callback.onPromotionSuccess(it) } ?: callback.onPromotionFailure()
        } else if (!response.isSuccessful) {
            // a 404 means no promotions are available
            when(response.code()) {
                404 -> callback.onNoPromotionsAvailable()
                else -> callback.onPromotionFailure()
            }
        }

        // Runs after either branch, so the user flow ends for every HTTP response.
        AnalyticLogger.endUserflow("PMP_PROMOTION")
    }

    fun onFailureHelper(callback: PmpPromotionCallback, t: Throwable, transactionId: String) {
        try {
            // Throwing and catching routes the generated exception through the logging and
            // flow-failure steps below. The caller then sees only onPromotionFailure.
            throw ServiceHelpers.generateNetworkFailureException(t, transactionId, "PMP_PROMOTION")
        } catch (e: Exception) {
            Timber.d(e)
            AnalyticLogger.logHandledException(e)
            AnalyticLogger.failUserflow("PMP_PROMOTION")
            callback.onPromotionFailure()
        }
    }

}
