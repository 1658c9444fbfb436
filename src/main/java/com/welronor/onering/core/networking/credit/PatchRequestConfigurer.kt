/*
 * No-op request hook: invoking it returns Unit without touching the builder.
 */
package com.welronor.onering.core.networking.credit

import io.ktor.client.request.HttpRequestBuilder

internal object PatchRequestConfigurer : (HttpRequestBuilder) -> Unit {
    override fun invoke(builder: HttpRequestBuilder) = Unit
}
