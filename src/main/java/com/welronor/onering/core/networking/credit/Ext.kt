/*
 * Extension functions that build up a Ktor client configuration and single requests. The
 * defaultRequest blocks set HTTPS, the JSON Accept header, a base URL and a correlation header for
 * every request. The install calls add content negotiation, timeouts, bearer auth and response
 * validation, and the engine block sets a proxy. Ktor chains repeated install calls for the same
 * plugin, so several defaultRequest or timeout helpers on one client combine their settings in
 * call order. The HttpRequestBuilder and HttpMessageBuilder helpers act on one request each,
 * adding query parameters and a tracking header.
 */
package com.welronor.onering.core.networking.credit

import com.welronor.onering.core.networking.domain.BearerToken

import io.ktor.client.HttpClientConfig
import io.ktor.client.engine.ProxyBuilder
import io.ktor.client.engine.http
import io.ktor.client.plugins.HttpCallValidator
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.plugins.auth.Auth
import io.ktor.client.plugins.auth.providers.BearerTokens
import io.ktor.client.plugins.auth.providers.bearer
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.defaultRequest
import io.ktor.client.request.HttpRequest
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.accept
import io.ktor.client.request.headers
import io.ktor.http.ContentType
import io.ktor.http.HeadersBuilder
import io.ktor.http.HttpMessageBuilder
import io.ktor.http.URLProtocol
import io.ktor.serialization.kotlinx.json.json

import kotlinx.serialization.json.Json

import kotlin.time.Duration

internal fun HttpClientConfig<*>.useHttps() {
    defaultRequest {
        url {
            protocol = URLProtocol.HTTPS
        }
    }
}

internal fun HttpClientConfig<*>.useJsonContent() {
    defaultRequest {
        accept(ContentType.Application.Json)
    }
}

internal fun HttpClientConfig<*>.installJson() {
    install(ContentNegotiation) {
        json(
            Json {
                // Lenient parsing accepts relaxed JSON from the server, such as unquoted keys or
                // unquoted string values.
                isLenient = true
            },
        )
    }
}

internal fun HttpClientConfig<*>.useProxy(url: String) {
    engine {
        proxy = ProxyBuilder.http(url)
    }
}

/**
 * Makes unsuccessful responses throw and passes every failure to [handler]
 */
internal fun HttpClientConfig<*>.exceptionHandler(
    handler: (Throwable, HttpRequest) -> Unit,
) {
    // With expectSuccess, non-2xx responses throw (4xx as ClientRequestException, 5xx as
    // ServerResponseException), so the handler sees status failures as well as transport errors.
    expectSuccess = true
    install(HttpCallValidator) {
        handleResponseExceptionWithRequest(handler)
    }
}

/**
 * Timeout for a connection to be established
 */
internal fun HttpClientConfig<*>.connectTimeout(value: Duration) {
    install(HttpTimeout) {
        // inWholeMilliseconds truncates, so a duration of 1.9 ms becomes 1 ms.
        connectTimeoutMillis = value.inWholeMilliseconds
    }
}

/**
 * Timeout for a whole HTTP request
 */
internal fun HttpClientConfig<*>.requestTimeout(value: Duration) {
    install(HttpTimeout) {
        requestTimeoutMillis = value.inWholeMilliseconds
    }
}

/**
 * Timeout for the socket once a connection is established
 */
internal fun HttpClientConfig<*>.socketTimeout(value: Duration) {
    install(HttpTimeout) {
        socketTimeoutMillis = value.inWholeMilliseconds
    }
}

internal fun HttpClientConfig<*>.setCorrelationId(value: String) {
    defaultRequest {
        headers {
            append("X-SYF-Request-CorrelationId", value)
        }
    }
}

internal fun HttpRequestBuilder.accountIdParameter(accountId: String) {
    // append adds a value instead of replacing one, so calling this twice sends cipher.accountId
    // twice.
    url.parameters.append("cipher.accountId", accountId)
}

internal fun HttpRequestBuilder.accountIdTypeParameter(accountIdType: String) {
    url.parameters.append("accountIdType", accountIdType)
}

internal fun HttpClientConfig<*>.bearerAuth(token: BearerToken) {
    install(Auth) {
        bearer {
            loadTokens {
                // loadTokens gives back this same token every time it runs. BearerTokens needs a
                // non-null refresh token, so a missing one becomes an empty string.
                BearerTokens(
                    accessToken = token.accessToken,
                    refreshToken = token.refreshToken ?: "",
                )
            }
        }
    }
}

internal fun HttpClientConfig<*>.setBaseUrl(value: String) {
    defaultRequest {
        url(value)
    }
}

internal fun HttpMessageBuilder.trackingIdHeader(trackingId: String): HeadersBuilder =
    headers.apply {
        append("X-SYF-Request-TrackingId", trackingId)
    }
