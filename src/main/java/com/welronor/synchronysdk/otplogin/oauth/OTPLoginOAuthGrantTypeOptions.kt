package com.welronor.synchronysdk.otplogin.oauth

/**
 * Possible grant types to call Apigee.
 */
enum class OTPLoginOAuthGrantTypeOptions(val value: String) {
    /**
     * value is the literal grant_type string sent to the token endpoint.
     */
    PASSWORD("password"),
    CLIENT_CREDENTIALS("client_credentials"),
    REFRESH_TOKEN("refresh_token"),
    AUTHORIZATION_CODE("authorization_code")
}
