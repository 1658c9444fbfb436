/*
 * Holds the caller's input: accountIdType becomes a query parameter, and the other fields form the
 * JSON body.
 */
package com.welronor.onering.accountservicing

public data class AddMissingAccountRequest(
    val accountNumber: String,
    val ssn: String,
    val dateOfBirth: String,
    val accountIdType: String,
)
