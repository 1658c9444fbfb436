/*
 * Provides one lazily built Json instance that this package shares.
 */
package com.welronor.onering.loan

import kotlinx.serialization.json.Json

private val lazyJson: Json by lazy {
    Json {
        encodeDefaults = true
    }
}

internal fun getJson(): Json = lazyJson
