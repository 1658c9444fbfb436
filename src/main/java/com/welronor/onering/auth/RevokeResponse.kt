/*
 * Revoke outcome for callers, copied from the decoded reply.
 */
package com.welronor.onering.auth

data class RevokeResponse(
    val code: String,
    val message: String,
    val trackingId: String,
    val transient: Boolean
)
