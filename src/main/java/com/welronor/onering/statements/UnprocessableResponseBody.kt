/*
 * Decodes a list of business errors; every field has a default, so missing keys still deserialize.
 */
package com.welronor.onering.statements

import kotlinx.serialization.Serializable

@Serializable
internal data class UnprocessableResponseBody(
    val businessErrors: List<BusinessError> = emptyList(),
) {

    @Serializable
    data class BusinessError(
        val code: String? = null,
        val message: String? = null
    )
}
