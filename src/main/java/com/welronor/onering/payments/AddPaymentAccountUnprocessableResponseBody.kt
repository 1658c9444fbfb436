/*
 * Serializable error body holding business errors, each with an optional code; a missing list
 * decodes as empty.
 */
package com.welronor.onering.payments

import kotlinx.serialization.Serializable

@Serializable
internal data class AddPaymentAccountUnprocessableResponseBody(
    val businessErrors: List<BusinessError> = emptyList(),
) {
    @Serializable
    data class BusinessError(val code: String?)
}
