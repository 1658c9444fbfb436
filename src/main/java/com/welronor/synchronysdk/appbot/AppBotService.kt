package com.welronor.synchronysdk.appbot

import com.welronor.synchronysdk.analytics.AnalyticLogger
import com.welronor.synchronysdk.interfaces.AppBotClient
import com.welronor.synchronysdk.models.common.Status
import com.welronor.synchronysdk.utils.DateUtils
import com.welronor.synchronysdk.utils.ServiceHelpers
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import timber.log.Timber

/**
 * Service to post a review to AppBot
 */
class AppBotService(private val appBotDomain: String) {

    private val uniqueIdFormat = "yyyyMMddHHmmss"
    private val dateStampFormat = "yyyy-MM-dd"

    /**
     *
     * @param appId String - The identification of the AppBot endpoint to be posting to
     */
    private fun generateAppBotUrl(appId: String): String = "${appBotDomain}api/v2/apps/$appId/reviews"

    /**
     * Date only, taken in the server timezone rather than the device's.
     */
    private fun generateDateStamp(): String = DateUtils.toString(DateUtils.getCalendarInServerTimezone(), dateStampFormat)

    /**
     * Timestamp to the second in the server timezone, so two posts within the same second share an
     * id.
     */
    private fun generateUniqueFeedbackId(): String = DateUtils.toString(DateUtils.getCalendarInServerTimezone(), uniqueIdFormat)

    fun onFailureHelper(callback: AppBotCallback, t: Throwable) {

        // The failure is thrown only so that this catch block does the logging and notifies the
        // callback in one place.
        try {
            throw ServiceHelpers.generateNetworkFailureException(
                t,
                "NoTransIdTracked",
                "APP_BOT_FEEDBACK"
            )
        } catch (e: Exception) {
            Timber.d(e)
            AnalyticLogger.logHandledException(e)
            AnalyticLogger.failUserflow("APP_BOT_FEEDBACK")
            callback.onReviewPostedFailed()
        }
    }

    fun onSuccessHelper(response: Response<AppBotResponse>, callback: AppBotCallback) {
        if (response.isSuccessful) {
            AnalyticLogger.leaveBreadcrumb("APP_BOT_FEEDBACK" + ": Success")
            callback.onReviewPostedSuccess()
        } else if (!response.isSuccessful) {
            // The HTTP code is stored as a string, such as "404", next to the response message.
            val status = Status(response.raw().code.toString(), response.message())
            val error = AppBotErrorResponse(status)
            val httpMethod = response.raw().request.method
            val endpoint = response.raw().request.url.toString()

            // Log the error
            ServiceHelpers.logSyfError(error, "APP_BOT_FEEDBACK", httpMethod, endpoint)
            callback.onReviewPostedFailed()
        }
        // Runs for both success and HTTP errors; network failures go through onFailureHelper,
        // which fails the userflow instead.
        AnalyticLogger.endUserflow("APP_BOT_FEEDBACK")
    }

    /**
     * Post a review to AppBot
     */
    fun postFeedback(review: AppBotReview, callback: AppBotCallback, client: AppBotClient?) {
        // Stays null when client is null; then nothing is sent and the failure callback runs.
        var call: Call<AppBotResponse>?
        var url: String
        val request: AppBotRequest

        // Start userflow
        AnalyticLogger.beginUserflow("APP_BOT_FEEDBACK")

        // Generate a unique ID for the review
        review.id = generateUniqueFeedbackId()

        // Create the date stamp for when the review was submitted
        review.publishedAt = generateDateStamp()

        // Build the request body to post the review
        request = AppBotRequest()
        // The id and publishedAt fields are set before wrapping, so the request carries them.
        request.reviews = arrayListOf(review)

        // Create the appbot endpoint
        url = generateAppBotUrl(review.appBotId)

        // Post the review
        call = client?.postAppBotFeedback(url, request)

        // Dispatch the request
        call?.enqueue(object : Callback<AppBotResponse> {
            override fun onFailure(call: Call<AppBotResponse>, t: Throwable) {
                onFailureHelper(callback, t)
            }

            // Called for any HTTP response, including error codes; onSuccessHelper separates them
            // with isSuccessful.
            override fun onResponse(call: Call<AppBotResponse>, response: Response<AppBotResponse>) {
                onSuccessHelper(response, callback)
            }
        }) ?: onFailureHelper(callback, IllegalArgumentException("client is null"))
    }
}
