/*
 * Retrofit interface with two POST calls that send the same AnalyticsLogRequest body to separate
 * endpoints and return a Call that the caller must execute or enqueue; the two differ only in
 * their third header.
 */
package com.welronor.synchronysdk.analytics.service

import com.welronor.synchronysdk.analytics.service.models.requests.AnalyticsLogRequest
import com.welronor.synchronysdk.analytics.service.models.responses.PostLoginLogsResponse
import com.welronor.synchronysdk.analytics.service.models.responses.PreLoginLogsResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

/**
 * Uploads analytics log records to the core service, before or after sign-in.
 */
interface SynchronyAnalyticsCoreClient {

    /**
     * The post-login upload sends a boolean X-SYF-Auth-Required header where the pre-login call
     * sends sensor data.
     */
    @POST("paysol/Analytics/api/rest/v1_0/postloginlogs")
    fun sendPostLoginLogs(@Header("X-SYF-Session-Id") syfSessionId: String?, @Header("X-SYF-Request-TrackingId") trackingId: String?,
                          @Header("X-SYF-Auth-Required") authRequired: Boolean, @Body request: AnalyticsLogRequest?): Call<PostLoginLogsResponse>

    /**
     * The pre-login upload sends a sensor-data header instead of the auth-required flag.
     */
    @POST("paysol/Analytics/api/rest/v1_0/preloginlogs")
    fun sendPreLoginLogs(@Header("X-SYF-Session-Id") syfSessionId: String?, @Header("X-SYF-Request-TrackingId") trackingId: String?,
                         @Header("X-SYF-Sensor-Data") sensorData: String?, @Body request: AnalyticsLogRequest?): Call<PreLoginLogsResponse>
}
