/*
 * Input for the link request, where each FlowId carries the string sent in the request body.
 */
package com.welronor.onering.auth

data class GetPreAuthenticatedLinkRequest(
    val flowId: FlowId,
    val triggerReason: String,
    val legacyToken: String
) {
    enum class FlowId(val value: String) {
        LOGIN("login"),
        REGISTRATION("registration"),
        FORGOT_PASSWORD("forgot-password")
    }
}
