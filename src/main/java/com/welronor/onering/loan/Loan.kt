/*
 * Public entry point that performs the loan nickname update through the internal handler and
 * returns its outcome as a Result.
 */
package com.welronor.onering.loan

import com.welronor.onering.core.networking.credit.CreditAuthClient
import com.welronor.onering.core.runSuspendCatching

object Loan {
    public suspend fun updateLoanNickname(client: CreditAuthClient, request: UpdateLoanNicknameRequest): Result<UpdateLoanNicknameResponse> =
        runSuspendCatching {
            UpdateLoanNicknameHandler.invoke(client, request)
        }
}
