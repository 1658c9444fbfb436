/*
 * Delegates to FreezeUnFreezeCardServiceHandler.freezeCard with the same arguments; any result is
 * dropped, so callers receive Unit.
 */
package com.welronor.onering.accountservicing

import com.welronor.onering.core.networking.credit.CreditAuthClient

/**
 * UnFreeze a credit card
 */
@JvmSynthetic
internal suspend fun unFreezeCardServiceCall(client: CreditAuthClient, request: UnFreezeCardRequest) {
    FreezeUnFreezeCardServiceHandler.freezeCard(client, request)
}
