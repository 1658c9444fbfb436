/*
 * Function object that accepts a request builder and makes no changes.
 */
package com.welronor.onering.core.networking.credit

import io.ktor.client.request.HttpRequestBuilder

internal object PutRequestConfigurer : (HttpRequestBuilder) -> Unit {
    override fun invoke(builder: HttpRequestBuilder) = Unit
}
