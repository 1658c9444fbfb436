/*
 * Sorts failed HTTP responses into a closed set of exception types, each keeping the response body
 * and a code string.
 */
package com.welronor.onering.core.networking

/**
 * The private constructor lets only the nested classes extend it, and a null message falls back to
 * the fixed apology text.
 */
abstract class ResponseError private constructor(
    message: String?,
    code: String?,
    val body: String?,
    val statusCode: String? = null,
) : Exception(
        message ?: "We are unable to complete your request at this time. Please try again later",
    ) {
    /**
     * A null code becomes "UNSPECIFIED", so code is never null.
     */
    val code: String = code ?: "UNSPECIFIED"

    /**
     * Prints the runtime class, code and message on three lines; body and statusCode are left out.
     */
    override fun toString(): String =
        """
        |$javaClass
        |code: $code
        |message: $message
        """
            .trimMargin()

    class ClientError(
        message: String? = null,
        code: String? = null,
        body: String? = null,
    ) : ResponseError(message, code, body)

    class ServerError(
        message: String? = null,
        code: String? = null,
        body: String? = null,
    ) : ResponseError(message, code, body)

    class BadRequest(
        message: String? = null,
        code: String? = null,
        body: String? = null,
    ) : ResponseError(message, code, body)

    class Unauthorized(
        message: String? = null,
        code: String? = null,
        body: String? = null,
    ) : ResponseError(message, code, body)

    class NotFound(
        message: String? = null,
        code: String? = null,
        body: String? = null,
    ) : ResponseError(message, code, body)

    /**
     * Only this subtype passes statusCode on; all the others leave it null.
     */
    class Unprocessable(
        message: String? = null,
        code: String? = null,
        body: String? = null,
        statusCode: String? = null,
    ) : ResponseError(message, code, body, statusCode)
}
