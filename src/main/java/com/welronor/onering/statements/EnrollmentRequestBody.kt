/*
 * Serializable body holding the account id, id type and enrollment type, with the account id
 * written under the key cipher.accountId.
 */
package com.welronor.onering.statements

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class EnrollmentRequestBody(
    @SerialName("cipher.accountId")
    val accountId: String,
    val accountIdType: String,
    val enrollmentType: String,
)
