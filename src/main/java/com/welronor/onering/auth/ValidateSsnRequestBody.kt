/*
 * Serializable payload sending only the code, without ValidateSsn's verifier and session ID.
 */
package com.welronor.onering.auth

import kotlinx.serialization.Serializable

@Serializable
internal data class ValidateSsnRequestBody(val code: String)
