/*
 * Serializable error body listing business errors, each with nullable code and message.
 */
package com.welronor.onering.accountservicing

import kotlinx.serialization.Serializable

@Serializable
internal data class GetCreditAccountUnprocessableResponseBody(
    val businessErrors: List<BusinessError> = emptyList(),
) {
    @Serializable
    data class BusinessError(
        val code: String?,
        val message: String? = null,
    )
}
