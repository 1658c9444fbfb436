/*
 * Request body for the digital card call, serialized by Gson under snake_case keys. getDigitalCard
 * sets all five fields before sending it.
 */
package com.welronor.synchronysdk.digitalcard

import com.google.gson.GsonBuilder
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.newrelic.agent.android.instrumentation.Instrumented
import com.welronor.synchronysdk.models.common.Header
import com.welronor.synchronysdk.models.common.Iovation

@Instrumented
class DigitalCardRequest {
    @SerializedName("account_alias")
    @Expose
    var accountAlias: String? = null
    @SerializedName("acct_id")
    @Expose
    var acctId: String? = null
    @SerializedName("header")
    @Expose
    var header: Header? = null
    @SerializedName("iovation")
    @Expose
    var iovation: Iovation? = null
    @SerializedName("username")
    @Expose
    var username: String? = null
    /**
     * Builds a new Gson on each call. serializeNulls keeps unset fields in the output as null, so
     * all five keys are printed.
     */
    fun prettyPrint(): String = GsonBuilder().serializeNulls().setPrettyPrinting().create().toJson(this)
}
