/*
 * Decodes an unprocessable error body; only business error codes are read, and a missing list
 * becomes empty.
 */
package com.welronor.onering.creditline

import kotlinx.serialization.Serializable

@Serializable
internal data class UnprocessableResponseBody(
    val businessErrors: List<BusinessError> = listOf(),
) {
    @Serializable
    data class BusinessError(
        val code: String?,
    )
}
