/*
 * Immutable connection settings for a credit client, checked on construction; each timeout
 * defaults to one minute.
 */
package com.welronor.onering.core.networking.credit

import kotlin.time.Duration
import kotlin.time.Duration.Companion.minutes

data class CreditClientSettings(
    val clientId: String,
    val connectTimeout: Duration = 1.minutes,
    val correlationId: String,
    val hostname: String,
    val proxy: String? = null,
    val requestTimeout: Duration = 1.minutes,
    val socketTimeout: Duration = 1.minutes,
    val userAgent: String = "Ktor client",
) {
    /**
     * A blank clientId, correlationId or hostname throws IllegalArgumentException.
     */
    init {
        require(clientId.isNotBlank())
        require(correlationId.isNotBlank())
        require(hostname.isNotBlank())
        // A null proxy passes, because null != false is true; a blank proxy fails.
        require(proxy?.isNotBlank() != false)
    }
}
