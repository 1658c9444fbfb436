/*
 * Serializable body holding an OTP delivery method and phone number.
 */
package com.welronor.onering.auth

import kotlinx.serialization.Serializable

@Serializable
data class InitOtpRequestBody(
    val deliveryMethod: String,
    val phoneNumber: String
)
