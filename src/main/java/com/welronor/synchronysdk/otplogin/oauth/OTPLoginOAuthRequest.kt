/*
 * Models the request body that exchanges an authorization code for tokens: the client id, the
 * grant type, the code, a redirect URI and an optional PKCE verifier.
 */
package com.welronor.synchronysdk.otplogin.oauth

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Request body to call Apigee.
 */
class OTPLoginOAuthRequest {

    companion object {
        /**
         * The service passes this same constant as the redirect URI, so the field default and the
         * URI actually sent match.
         */
        const val OTP_LOGIN_OAUTH_REDIRECT_URI = "https://redirect.issuer.example"
    }

    @Expose
    @SerializedName("client_id")
    var clientId: String? = null

    @Expose
    @SerializedName("grant_type")
    var grantType: String? = null

    @Expose
    @SerializedName("code")
    var code: String? = null

    /**
     * This field is non-null and starts at the constant, unlike the other fields.
     */
    @Expose
    @SerializedName("redirect_uri")
    var redirectUri: String = OTP_LOGIN_OAUTH_REDIRECT_URI

    //This should be null when not using PKCE
    @Expose
    @SerializedName("code_verifier")
    var codeVerifier: String? = null

}
