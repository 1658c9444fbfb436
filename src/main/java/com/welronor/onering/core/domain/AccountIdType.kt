package com.welronor.onering.core.domain

import kotlinx.serialization.Serializable

/**
 * Type-safe account identifier type, sent as the "accountIdType" parameter.
 */
@Serializable
@JvmInline
value class AccountIdType(
    val value: String,
)
