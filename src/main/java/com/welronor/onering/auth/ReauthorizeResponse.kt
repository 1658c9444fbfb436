/*
 * A reauthorization either succeeds or redirects to a URL.
 */
package com.welronor.onering.auth

sealed class ReauthorizeResponse {
    object Success: ReauthorizeResponse()
    data class Redirect(val url: String): ReauthorizeResponse() {
        /**
         * Construction throws when the URL yields no code.
         */
        val code: String = url.extractCode() ?: throw IllegalArgumentException("'code' not found in location")
    }
}
