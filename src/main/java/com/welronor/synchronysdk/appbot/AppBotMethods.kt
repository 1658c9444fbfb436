package com.welronor.synchronysdk.appbot

/**
 * Interface for sending in-app feedback to AppBot
 */
interface AppBotMethods {
    fun sendPostLoginInAppFeedback(subject: String, body: String, author:String, callback:AppBotCallback)
    /**
     * Unlike the post-login variant, this takes no author argument.
     */
    fun sendPreLoginInAppFeedback(subject: String, body: String, callback:AppBotCallback)
}
