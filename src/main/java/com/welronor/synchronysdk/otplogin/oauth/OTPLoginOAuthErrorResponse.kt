/*
 * Holds the parsed body of a failed token call: an error string, its description, and an optional
 * nested status object with its own code and message. Any key missing from the JSON leaves its
 * field null.
 */
package com.welronor.synchronysdk.otplogin.oauth

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Error response from the Apigee OAuth token call.
 */
class OTPLoginOAuthErrorResponse {

    @Expose
    @SerializedName("error")
    var error: String? = null

    @Expose
    @SerializedName("error_description")
    var errorDescription: String? = null

    @Expose
    @SerializedName("status")
    var status: StatusErrorResponse? = null

    /**
     * The nested status code is typed as a String, so numeric or text codes are both read as text.
     */
    class StatusErrorResponse {
        @Expose
        @SerializedName("code")
        var code: String? = null

        @Expose
        @SerializedName("message")
        var message: String? = null
    }

}
