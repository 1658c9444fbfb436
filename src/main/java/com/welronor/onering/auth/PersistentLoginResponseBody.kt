/*
 * Serializable payload holding a single persistent login id string.
 */
package com.welronor.onering.auth

import kotlinx.serialization.Serializable

@Serializable
data class PersistentLoginResponseBody(
    val persistentLoginId: String
)
