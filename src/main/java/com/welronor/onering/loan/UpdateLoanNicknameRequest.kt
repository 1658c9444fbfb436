/*
 * Caller input whose three fields the handler copies onto the request and into its JSON body.
 */
package com.welronor.onering.loan

public data class UpdateLoanNicknameRequest(
    val accountId: String,
    val nickName: String,
    val accountIdType: String
)
