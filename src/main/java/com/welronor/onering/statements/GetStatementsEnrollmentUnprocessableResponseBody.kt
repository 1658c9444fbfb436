/*
 * Decodes Unprocessable error bodies. A missing businessErrors decodes as empty, and code may be
 * null.
 */
package com.welronor.onering.statements

import kotlinx.serialization.Serializable

@Serializable
internal data class GetStatementsEnrollmentUnprocessableResponseBody(
    val businessErrors: List<BusinessError> = emptyList()
) {

    @Serializable
    data class BusinessError(
        val code: String?
    )
}
