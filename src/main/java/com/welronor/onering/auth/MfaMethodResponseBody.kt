/*
 * Serializable response listing MFA method names, where phone stays null when the payload omits
 * it.
 */
package com.welronor.onering.auth

import kotlinx.serialization.Serializable

@Serializable
data class MfaMethodResponseBody(
    val method: List<String>,
    val phone: Phone? = null,
) {
    @Serializable
    data class Phone(
        val phoneNumber: String,
        val phoneLineType: String,
    )
}
