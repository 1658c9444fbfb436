/*
 * Builds the anonymous credit client's Android-engine HttpClient once, at construction, from the
 * given settings: JSON, error handling, an optional proxy, base URL, HTTPS, timeouts and a default
 * User-Agent header.
 */
package com.welronor.onering.core.networking.credit

import com.welronor.onering.core.logging.Loggable
import com.welronor.onering.core.logging.Logging
import io.ktor.client.HttpClient
import io.ktor.client.engine.android.Android
import io.ktor.client.plugins.defaultRequest
import io.ktor.client.request.headers

class CreditAnonRemoteClient(
    val logger: Logging,
    settings: CreditClientSettings,
) : CreditAnonClient(settings), Loggable {

    /**
     * Here settings is the constructor argument, not the open property, so overriding the property
     * does not change this configuration.
     */
    override val client: HttpClient =
        HttpClient(Android) {
            useJsonContent()
            installJson()
            exceptionHandler(ResponseExceptionHandler(this@CreditAnonRemoteClient.logger)::invoke)
            // The proxy step is skipped when settings.proxy is null.
            val proxy = settings.proxy
            if (proxy != null) {
                useProxy(proxy)
            }
            setCorrelationId(settings.correlationId)
            setBaseUrl(settings.hostname)
            useHttps()
            connectTimeout(settings.connectTimeout)
            requestTimeout(settings.requestTimeout)
            socketTimeout(settings.socketTimeout)
            defaultRequest {
                headers {
                    append(
                        "User-Agent",
                        settings.userAgent
                    )
                }
            }
        }
}
