/*
 * Models the error body of an unprocessable OTP initiation response; a missing error list decodes
 * as empty.
 */
package com.welronor.onering.auth

import kotlinx.serialization.Serializable

@Serializable
internal data class InitOtpUnprocessableResponseBody(
    val businessErrors: List<BusinessError> = emptyList()
) {
    @Serializable
    data class BusinessError(
        val code: String?
    )
}
