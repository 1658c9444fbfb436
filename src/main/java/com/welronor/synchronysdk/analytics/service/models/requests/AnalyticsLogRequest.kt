/*
 * Analytics log request body that Gson maps to the keys header, username and analytics_data; every
 * field starts null.
 */
package com.welronor.synchronysdk.analytics.service.models.requests

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.welronor.synchronysdk.analytics.service.models.common.AnalyticsField
import com.welronor.synchronysdk.models.common.Header

class AnalyticsLogRequest {

    @SerializedName("header")
    @Expose
    var header: Header? = null

    /**
     * Property userName maps to the lowercase JSON key username.
     */
    @SerializedName("username")
    @Expose
    var userName: String? = null

    @SerializedName("analytics_data")
    @Expose
    var analyticsData: List<AnalyticsField>? = null
}
