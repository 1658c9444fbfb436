/*
 * Wraps a text or binary test body in a Ktor ByteReadChannel for mock responses.
 */
@file:JvmName("TestResponseKt")

package com.welronor.onering.core.test.networking

import io.ktor.utils.io.ByteReadChannel

fun TestResponse.Body.toByteReadChannel() = when(this) {
    is TestResponse.Body.Text -> ByteReadChannel(this.value)
    is TestResponse.Body.Binary -> ByteReadChannel(this.value)
}
