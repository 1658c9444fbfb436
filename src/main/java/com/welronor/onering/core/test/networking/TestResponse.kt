/*
 * Holds a canned HTTP reply for tests: status, optional text or byte body, headers.
 */
package com.welronor.onering.core.test.networking

data class TestResponse(
    val status: Int,
    val body: Body?,
    val headers: Map<String, String>
) {
    sealed class Body {
        data class Text(val value: String): Body()
        data class Binary(val value: ByteArray): Body()
    }
}
