/*
 * Holds one MFA method name with an optional phone number and phone line type.
 */
package com.welronor.onering.auth

data class MfaMethod(
    val method: String,
    val phoneNumber: String?,
    val phoneLineType: String?,
)
