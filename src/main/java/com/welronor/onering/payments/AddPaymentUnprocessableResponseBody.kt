/*
 * Serializable business-error list, each error with a nullable code; an absent list decodes as
 * empty.
 */
package com.welronor.onering.payments

import kotlinx.serialization.Serializable

@Serializable
internal data class AddPaymentUnprocessableResponseBody(
    val businessErrors: List<BusinessError> = emptyList()
) {
    @Serializable
    data class BusinessError(
        val code: String?
    )
}
