/*
 * Singleton request hook whose invoke leaves the HttpRequestBuilder exactly as given.
 */
package com.welronor.onering.core.networking.credit

import io.ktor.client.request.HttpRequestBuilder

internal object PostRequestConfigurer : (HttpRequestBuilder) -> Unit {
    override fun invoke(builder: HttpRequestBuilder) = Unit
}
