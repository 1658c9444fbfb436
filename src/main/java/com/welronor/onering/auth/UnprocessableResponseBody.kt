/*
 * Internal serializable body of the same shape as UnprocessableBody; a missing error list decodes
 * as empty.
 */
package com.welronor.onering.auth

import kotlinx.serialization.Serializable

@Serializable
internal data class UnprocessableResponseBody(
    val businessErrors: List<BusinessError> = emptyList()
) {
        @Serializable
        data class BusinessError(val code: String?)
}
