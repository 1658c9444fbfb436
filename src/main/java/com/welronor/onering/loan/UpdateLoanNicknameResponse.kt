/*
 * Decoded reply of the nickname update, which carries the server's status as an unparsed string.
 */
package com.welronor.onering.loan

import kotlinx.serialization.Serializable

@Serializable
public data class UpdateLoanNicknameResponse(
    val updateStatus: String
)
