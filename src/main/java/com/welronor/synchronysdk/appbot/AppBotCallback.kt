package com.welronor.synchronysdk.appbot

/**
 * Told whether in-app feedback reached AppBot.
 */
interface AppBotCallback {
    fun onReviewPostedSuccess()
    fun onReviewPostedFailed()
}
