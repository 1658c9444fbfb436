/*
 * Suspend wrapper that delegates the request to ReportCardLostStolenHandler.reportCardLostStolen
 * and returns its CardLostStolenResponse directly.
 */
package com.welronor.onering.accountservicing

import com.welronor.onering.core.networking.credit.CreditAuthClient

/**
 * Report a credit card lost or stolen
 */
@JvmSynthetic
internal suspend fun reportCardLostStolenCall(
    client: CreditAuthClient,
    request: CardLostStolenRequest,
): CardLostStolenResponse {
    return ReportCardLostStolenHandler.reportCardLostStolen(client, request)
}
