/*
 * Serializable error body; a missing businessErrors list decodes as empty, and any code may be
 * null.
 */
package com.welronor.onering.payments

import kotlinx.serialization.Serializable

@Serializable
internal data class UpdateDueDateUnprocessableResponseBody(
    val businessErrors: List<BusinessError> = listOf()
) {

    @Serializable
    data class BusinessError(
        val code: String?
    )
}
