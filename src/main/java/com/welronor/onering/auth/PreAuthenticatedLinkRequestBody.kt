/*
 * Serializable payload pairing a flow id with a trigger reason, both strings.
 */
package com.welronor.onering.auth

import kotlinx.serialization.Serializable

@Serializable
data class PreAuthenticatedLinkRequestBody(
    val flowId: String,
    val triggerReason: String
)
