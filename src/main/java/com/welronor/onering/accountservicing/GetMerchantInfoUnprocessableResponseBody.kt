/*
 * Serializable body holding business errors, each with a nullable code; an absent list decodes as
 * empty.
 */
package com.welronor.onering.accountservicing

import kotlinx.serialization.Serializable

@Serializable
internal data class GetMerchantInfoUnprocessableResponseBody(
    val businessErrors: List<BusinessError> = listOf(),
) {
    @Serializable
    internal data class BusinessError(
        val code: String?,
    )
}
