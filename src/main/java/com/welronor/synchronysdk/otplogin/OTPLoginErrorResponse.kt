/*
 * Gson model of an error payload, each property mapped to its JSON key by SerializedName. Every
 * property is nullable and starts as null, so a key missing from the JSON leaves its property
 * null.
 */
package com.welronor.synchronysdk.otplogin

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class OTPLoginErrorResponse {
    @SerializedName("businessErrors")
    @Expose
    var businessErrors: List<BusinessError>? = null
    @SerializedName("code")
    @Expose
    var code: String? = null
    @SerializedName("debugInfo")
    @Expose
    var debugInfo: DebugInfo? = null
    @SerializedName("documentationUrl")
    @Expose
    var documentationUrl: String? = null
    @SerializedName("message")
    @Expose
    var message: String? = null
    @SerializedName("remediationInfo")
    @Expose
    var remediationInfo: String? = null
    @SerializedName("trackingId")
    @Expose
    var trackingId: String? = null
    @SerializedName("transient")
    @Expose
    var transient: Boolean? = null

    /**
     * One entry of the businessErrors array, holding only its code and message.
     */
    class BusinessError {
        @SerializedName("code")
        @Expose
        var code: String? = null
        @SerializedName("message")
        @Expose
        var message: String? = null

    }

    /**
     * Has no properties, so Gson drops any content of a debugInfo object and yields an empty
     * instance.
     */
    class DebugInfo {

    }
}
