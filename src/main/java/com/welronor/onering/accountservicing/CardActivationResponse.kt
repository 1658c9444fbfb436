/*
 * Serializable activation result; decoding fails if either key is missing.
 */
package com.welronor.onering.accountservicing

import kotlinx.serialization.Serializable

@Serializable
data class CardActivationResponse(
    val executed: Boolean,
    val productDisplayName: String,
)
