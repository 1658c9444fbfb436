package com.welronor.onering.core.domain

import kotlinx.serialization.Serializable

/**
 * Type-safe account identifier, sent as the "cipher.accountId" parameter.
 */
@Serializable
@JvmInline
value class AccountId(
    val value: String,
)
