/*
 * Serializable request payload carrying the single code value for OTP validation.
 */
package com.welronor.onering.auth

import kotlinx.serialization.Serializable

@Serializable
internal data class ValidateOtpRequestBody(
    val code: String,
)
