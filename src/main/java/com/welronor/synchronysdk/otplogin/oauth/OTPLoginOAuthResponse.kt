/*
 * Holds the parsed body of a successful token call, which the service wraps into an AccessToken.
 * Every field is a nullable String, including numeric-looking ones such as expires_in and
 * issued_at, so any conversion to numbers or times is left to whoever reads them. Any key missing
 * from the JSON leaves its field null.
 */
package com.welronor.synchronysdk.otplogin.oauth

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Response from the Apigee OAuth token call.
 */
class OTPLoginOAuthResponse {

    @Expose
    @SerializedName("access_token")
    var accessToken: String? = null

    @Expose
    @SerializedName("token_type")
    var tokenType: String? = null

    @Expose
    @SerializedName("issued_at")
    var issuedAt: String? = null

    /**
     * Kept as text, so a number or a string from the server both parse into this field.
     */
    @Expose
    @SerializedName("expires_in")
    var expiresIn: String? = null

    @Expose
    @SerializedName("status")
    var status: String? = null

    @Expose
    @SerializedName("client_id")
    var clientId: String? = null

    @Expose
    @SerializedName("application_name")
    var applicationName: String? = null

    @Expose
    @SerializedName("refresh_token_status")
    var refreshTokenStatus: String? = null

    @Expose
    @SerializedName("refresh_token_issued_at")
    var refreshTokenIssuedAt: String? = null

    @Expose
    @SerializedName("refresh_token")
    var refreshToken: String? = null

    @Expose
    @SerializedName("id_token")
    var idToken: String? = null

    @Expose
    @SerializedName("session_id")
    var sessionId: String? = null

    @Expose
    @SerializedName("old_access_token_life_time")
    var oldAccessTokenLifeTime: String? = null

}
