/*
 * Declares a Retrofit POST call that sends an AppBotRequest body to a caller-supplied full URL and
 * returns a call for an AppBotResponse.
 */
package com.welronor.synchronysdk.interfaces

import com.welronor.synchronysdk.appbot.AppBotRequest
import com.welronor.synchronysdk.appbot.AppBotResponse

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url

interface AppBotClient {


    @POST
    fun postAppBotFeedback(@Url url: String, @Body review: AppBotRequest): Call<AppBotResponse>?
}
