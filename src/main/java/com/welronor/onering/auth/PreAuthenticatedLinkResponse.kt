/*
 * Serializable payload holding a link and its expiry, both kept as strings.
 */
package com.welronor.onering.auth

import kotlinx.serialization.Serializable

@Serializable
data class PreAuthenticatedLinkResponse(
    val link: String,
    val expires: String
)
