/*
 * Serializable body listing business errors, each with a possibly null code; an absent list
 * decodes as empty.
 */
package com.welronor.onering.auth

import kotlinx.serialization.Serializable

@Serializable
data class UnprocessableBody(
         val businessErrors: List<BusinessError> = emptyList()
) {
        @Serializable
        data class BusinessError(val code: String?)
}
