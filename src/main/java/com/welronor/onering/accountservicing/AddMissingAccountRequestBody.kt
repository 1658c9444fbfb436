/*
 * Defines the serializable JSON body for the add-missing-account call. Each field is written under
 * a cipher-prefixed key, so ssn is sent as "cipher.ssn".
 */
package com.welronor.onering.accountservicing

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class AddMissingAccountRequestBody(
    @SerialName("cipher.accountNumber")
    val accountNumber: String,
    @SerialName("cipher.ssn")
    val ssn: String,
    @SerialName("cipher.dateOfBirth")
    val dateOfBirth: String,
)
