/*
 * Builds a Ktor HTTP client on the Android engine, configured once from a CreditClientSettings
 * instance when the object is constructed. Configuration flows from the client builder into a
 * default-request block and then into a headers block, so per-request defaults come from the same
 * settings. The bearer token is supplied by the caller rather than created here.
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
import io.ktor.http.HttpHeaders

class CreditBasicAuthRemoteClient(
    val logger: Logging,
    settings: CreditClientSettings,
    override val token: BearerToken
) :
    CreditBasicAuthClient(settings = settings),
    Loggable {
    /**
     * Built eagerly during construction; `settings` here is the constructor parameter, so an
     * override of the open property is not consulted.
     */
    override val client: HttpClient = HttpClient(Android) {
        configureClient(settings = settings)
    }

    private fun HttpClientConfig<*>.configureClient(settings: CreditClientSettings) {
        useJsonContent()
        installJson()
        // Failed responses are routed to a handler that reports through this client's logger
        exceptionHandler(ResponseExceptionHandler(logger)::invoke)
        // The proxy is applied only when one is set; a null proxy skips this step.
        settings.proxy?.let { useProxy(it) }
        setCorrelationId(settings.correlationId)
        setBaseUrl(settings.hostname)
        useHttps()
        connectTimeout(settings.connectTimeout)
        requestTimeout(settings.requestTimeout)
        socketTimeout(settings.socketTimeout)
        // Values set in defaultRequest are applied to each request this client builds.
        defaultRequest {
            configureDefaultRequest(settings = settings)
        }
    }

    private fun DefaultRequest.DefaultRequestBuilder.configureDefaultRequest(
        settings: CreditClientSettings
    ) {
        headers {
            configureHeaders(settings = settings)
        }
    }

    private fun HeadersBuilder.configureHeaders(settings: CreditClientSettings) {
        // The User-Agent comes from settings, which defaults to "Ktor client".
        append(HttpHeaders.UserAgent, settings.userAgent)
    }
}
