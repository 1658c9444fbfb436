/*
 * Builds the token-authenticated credit client's Android HttpClient at construction, splitting the
 * setup into nested helpers: first the client config, then the default request, then its headers.
 * It follows the anonymous client's steps, with bearer authentication added first.
 */
package com.welronor.onering.core.networking.credit

import com.welronor.onering.core.logging.Loggable
import com.welronor.onering.core.logging.Logging
import com.welronor.onering.core.networking.domain.BearerToken
import io.ktor.client.HttpClient
import io.ktor.client.HttpClientConfig
import io.ktor.client.engine.android.Android
import io.ktor.client.plugins.DefaultRequest
import io.ktor.client.plugins.defaultRequest
import io.ktor.client.request.headers
import io.ktor.http.HeadersBuilder

class CreditAuthRemoteClient(
    val logger: Logging,
    settings: CreditClientSettings,
    override val token: BearerToken,
) : CreditAuthClient(settings),
    Loggable {
    /**
     * This runs after the constructor properties are set, so token and logger are already
     * available to the helpers.
     */
    override val client: HttpClient =
        HttpClient(Android) {
            configureClient(
                client = this@CreditAuthRemoteClient,
                settings = settings,
                config = this,
            )
        }

    private fun configureClient(
        client: CreditAuthRemoteClient,
        settings: CreditClientSettings,
        config: HttpClientConfig<*>,
    ) = with(config) {
        // This takes the token passed to the constructor; because token and client are both vals,
        // using a different token needs a new instance.
        bearerAuth(client.token)
        useJsonContent()
        installJson()
        exceptionHandler(
            ResponseExceptionHandler(client.logger)::invoke
        )
        // Proxy configuration happens only when settings supplies a proxy.
        settings.proxy?.let {
            useProxy(it)
        }
        setCorrelationId(settings.correlationId)
        setBaseUrl(settings.hostname)
        useHttps()
        connectTimeout(settings.connectTimeout)
        requestTimeout(settings.requestTimeout)
        socketTimeout(settings.socketTimeout)
        // Each request gets a User-Agent header taken from settings, appended through
        // configureDefaultRequest and configureHeaders.
        defaultRequest {
            configureDefaultRequest(
                settings = settings,
                builder = this,
            )
        }
    }

    private fun configureDefaultRequest(
        settings: CreditClientSettings,
        builder: DefaultRequest.DefaultRequestBuilder,
    ) = with(builder) {
        headers {
            configureHeaders(
                settings = settings,
                headers = this,
            )
        }
    }

    private fun configureHeaders(
        settings: CreditClientSettings,
        headers: HeadersBuilder,
    ) = with(headers) {
        append(
            name = "User-Agent",
            value = settings.userAgent,
        )
    }
}
