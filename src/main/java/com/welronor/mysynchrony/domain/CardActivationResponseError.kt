/*
 * Error payload for card activation; kotlinx.serialization generates its serializer, and every
 * field is required when decoding.
 */
package com.welronor.mysynchrony.domain

import kotlinx.serialization.Serializable

@Serializable
data class CardActivationResponseError(
    val code: String,
    val message: String,
    val trackingId: String,
    val transient: Boolean,
    val businessErrors: List<BusinessErrorResponse>,
)
