/*
 * Serializable error body holding business error codes; a missing list decodes as empty, and each
 * code may be null.
 */
package com.welronor.onering.alerts

import kotlinx.serialization.Serializable

@Serializable
data class GetAlertsUnprocessableResponseBody(
    val businessErrors: List<BusinessError> = emptyList()
) {
    @Serializable
    data class BusinessError (
        val code: String?
    )
}
