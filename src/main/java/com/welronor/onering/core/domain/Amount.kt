package com.welronor.onering.core.domain

import kotlinx.serialization.Serializable

/**
 * Money amount as the API writes it, e.g. "10.00".
 */
@Serializable
@JvmInline
value class Amount(
    val value: String,
)
