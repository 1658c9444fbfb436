/*
 * Builds an authenticated credit client for tests that carries the given bearer token and whose
 * requests are all answered in-process by a Ktor mock engine with one fixed TestResponse.
 * Exceptions raised while handling a response go, with the request, to the injected handler.
 */
package com.welronor.onering.core.test.networking.credit

import com.welronor.onering.core.networking.credit.CreditClientSettings
import com.welronor.onering.core.logging.Loggable
import com.welronor.onering.core.networking.credit.CreditAuthClient
import com.welronor.onering.core.networking.credit.ResponseExceptionHandler
import com.welronor.onering.core.networking.domain.BearerToken
import com.welronor.onering.core.test.networking.TestResponse
import com.welronor.onering.core.test.networking.toByteReadChannel
import io.ktor.client.HttpClient
import io.ktor.client.engine.mock.MockEngine
import io.ktor.client.engine.mock.respond
import io.ktor.client.plugins.HttpResponseValidator
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpStatusCode
import io.ktor.http.headersOf
import io.ktor.utils.io.ByteReadChannel

class CreditAuthTestClient(
    testResponse: TestResponse,
    override val token: BearerToken,
    responseExceptionHandler: ResponseExceptionHandler,
    settings: CreditClientSettings,
): CreditAuthClient(settings), Loggable {

    override val client: HttpClient = HttpClient(MockEngine) {
        engine {
            // Every request is answered with the given test response
            addHandler {
                // Built inside the handler so each request gets a new channel; a null body yields
                // an empty one.
                val channel = testResponse.body?.toByteReadChannel() ?: ByteReadChannel.Empty
                // The reply carries only this Content-Type header; testResponse.headers are not
                // applied here.
                val headers = headersOf(HttpHeaders.ContentType, CONTENT_TYPE)
                respond(channel, HttpStatusCode.fromValue(testResponse.status), headers)
            }
        }
        HttpResponseValidator {
            handleResponseExceptionWithRequest(responseExceptionHandler::invoke)
        }
    }

    companion object
}
