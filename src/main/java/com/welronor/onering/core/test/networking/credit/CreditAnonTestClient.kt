/*
 * Builds an anonymous credit client whose requests never leave the process: a Ktor mock engine
 * answers each one with the same fixed TestResponse. Exceptions raised while handling a response
 * are passed, together with the request, to the injected handler.
 */
package com.welronor.onering.core.test.networking.credit

import com.welronor.onering.core.networking.credit.CreditClientSettings
import com.welronor.onering.core.logging.Loggable
import com.welronor.onering.core.networking.credit.CreditAnonClient
import com.welronor.onering.core.networking.credit.ResponseExceptionHandler
import com.welronor.onering.core.test.networking.TestResponse
import com.welronor.onering.core.test.networking.toByteReadChannel
import io.ktor.client.HttpClient
import io.ktor.client.engine.mock.MockEngine
import io.ktor.client.engine.mock.respond
import io.ktor.client.plugins.HttpResponseValidator
import io.ktor.client.utils.buildHeaders
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpStatusCode
import io.ktor.utils.io.ByteReadChannel

class CreditAnonTestClient(
    testResponse: TestResponse,
    responseExceptionHandler: ResponseExceptionHandler,
    settings: CreditClientSettings,
): CreditAnonClient(settings), Loggable {
    override val client: HttpClient = HttpClient(MockEngine) {
        engine {
            // Every request is answered with the given test response
            addHandler {
                // A fresh channel per request lets the same body be read again on later calls; a
                // null body gives an empty one.
                val channel = testResponse.body?.toByteReadChannel() ?: ByteReadChannel.Empty
                val headers = buildHeaders {
                    this[HttpHeaders.ContentType] = CONTENT_TYPE
                    // Applied after the default, so a Content-Type entry here replaces
                    // application/json.
                    testResponse.headers.forEach { (key, value) -> this[key] = value }
                }
                // For example, status 404 becomes HttpStatusCode.NotFound.
                respond(channel, HttpStatusCode.fromValue(testResponse.status), headers)
            }
        }
        HttpResponseValidator {
            handleResponseExceptionWithRequest(responseExceptionHandler::invoke)
        }
    }
}
