/*
 * Turns a failure from an HTTP call into a domain error and throws it, and its signature matches
 * the handler that exceptionHandler passes to HttpCallValidator. Connect, request and socket
 * timeouts become NetworkError. 4xx and 5xx response exceptions are mapped by status code to
 * ResponseError types, mostly carrying the body text that extractErrorText pulls from the
 * exception message. Anything else becomes UnexpectedError.
 */
package com.welronor.onering.core.networking.credit

import com.welronor.onering.core.UnexpectedError
import com.welronor.onering.core.logging.Logging
import com.welronor.onering.core.networking.NetworkError
import com.welronor.onering.core.networking.ResponseError.BadRequest
import com.welronor.onering.core.networking.ResponseError.ClientError
import com.welronor.onering.core.networking.ResponseError.NotFound
import com.welronor.onering.core.networking.ResponseError.ServerError
import com.welronor.onering.core.networking.ResponseError.Unauthorized
import com.welronor.onering.core.networking.ResponseError.Unprocessable
import com.welronor.onering.core.TAG

import io.ktor.client.network.sockets.ConnectTimeoutException
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.HttpRequestTimeoutException
import io.ktor.client.plugins.ServerResponseException
import io.ktor.client.request.HttpRequest

import java.net.SocketTimeoutException

/**
 * Maps Ktor failures to domain errors. invoke never returns normally.
 */
class ResponseExceptionHandler(private val logger: Logging) {

    fun invoke(e: Throwable, request: HttpRequest) {

        // The error is logged first because the thrown error is built from text only, so this log
        // is the only place the original stack trace is kept.
        logger.error(TAG, throwable = e)

        // Every branch yields an error object and the whole when is thrown, so invoke never
        // returns normally.
        throw when (e) {
            is ConnectTimeoutException -> {
                NetworkError(message = e.message)
            }
            is HttpRequestTimeoutException -> {
                NetworkError(message = e.message)
            }
            is SocketTimeoutException -> {
                NetworkError(message = e.message)
            }
            is ClientRequestException -> {
                with(e) {
                    when (response.status.value) {
                        400 -> BadRequest(message = extractErrorText())
                        // 401 and 422 pass the same extracted text as both message and body. For a
                        // message ending Text: "{"code":7}", both are {"code":7}.
                        401 -> Unauthorized(message = extractErrorText(), body = extractErrorText())
                        403, 405, 415 -> ClientError(message = extractErrorText())
                        404 -> NotFound(message = extractErrorText())
                        422 -> Unprocessable(message = extractErrorText(), body = extractErrorText())
                        else -> {
                            // Other 4xx codes, such as 409, keep the full exception message rather
                            // than the extracted body text.
                            UnexpectedError(message = message)
                        }
                    }
                }
            }
            is ServerResponseException -> {
                with(e) {
                    when (response.status.value) {
                        // Internal Server Error
                        500 -> ServerError(message = extractErrorText())

                        // Bad Gateway
                        502 -> ServerError(message = extractErrorText())

                        // Service Unavailable
                        503 -> ServerError(message = extractErrorText())

                        // Gateway Timeout
                        504 -> ServerError(message = extractErrorText())

                        else -> {
                            // Unlisted 5xx codes, such as 501, also fall back to the full
                            // exception message.
                            UnexpectedError(message = e.message)
                        }
                    }
                }
            }
            else -> {
                UnexpectedError(message = e.message)
            }
        }
    }
}
