/*
 * Both fields default to null, so decoding accepts bodies missing either key.
 */
package com.welronor.onering.accountservicing

import kotlinx.serialization.Serializable

@Serializable
data class CardActivationResponseBody(
    val executed: Boolean? = null,
    val productDisplayName: String? = null,
)
