/*
 * Single entry point that asks IncreaseCreditLineHandler for a credit line increase through the
 * given client, returning the outcome as a Result via runSuspendCatching.
 */
package com.welronor.onering.creditline

import com.welronor.onering.core.runSuspendCatching
import com.welronor.onering.core.domain.CreditLineIncreaseResponse
import com.welronor.onering.core.networking.credit.CreditAuthClient

object CreditLine {

    suspend fun increaseCreditLine(
        client: CreditAuthClient,
        request: IncreaseCreditLine
    ): Result<CreditLineIncreaseResponse> = runSuspendCatching {
        IncreaseCreditLineHandler.requestIncrease(client, request)
    }
}
