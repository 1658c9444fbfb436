/*
 * Wire shape of the revoke reply; all four fields are required when decoding.
 */
package com.welronor.onering.auth

import kotlinx.serialization.Serializable

@Serializable
data class RevokeResponseBody(
    val code: String,
    val message: String,
    val trackingId: String,
    val transient: Boolean
)
