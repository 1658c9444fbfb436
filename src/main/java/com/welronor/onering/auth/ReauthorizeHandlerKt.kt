/*
 * Maps a reauthorize HTTP reply to Success or Redirect and pulls the code query parameter out of a
 * redirect URL.
 */
package com.welronor.onering.auth

import io.ktor.client.statement.HttpResponse
import io.ktor.http.HttpStatusCode
import java.net.URI
import java.net.URLDecoder
import java.nio.charset.StandardCharsets

fun HttpResponse.toReauthorizeResponse(): ReauthorizeResponse {
    // Any status but 200 or 303, or a 303 lacking location, throws IllegalStateException.
    return when (status) {
        HttpStatusCode.OK -> ReauthorizeResponse.Success
        HttpStatusCode.SeeOther -> ReauthorizeResponse.Redirect(headers["location"] ?: throw IllegalStateException("'location' not found in reauthorize response"))
        else -> throw IllegalStateException("Unknown reauthorize response code ${status}")
    }
}

// Reads the URL-decoded "code" query parameter of this URL.
private fun String.parseCodeFromUrl(): String? =
    URI(this).query?.split("&")
        ?.associate { pair ->
            val kv = pair.split("=")
            // A key without '=' maps to null; a repeated key keeps its last value, so
            // '?code=a&code=b' gives 'b'.
            kv[0] to kv.getOrNull(1)?.let { URLDecoder.decode(it, StandardCharsets.UTF_8.toString()) }
        }?.get("code")

internal fun String.extractCode(): String? = parseCodeFromUrl()
