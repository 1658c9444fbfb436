/*
 * Suspend entry point forwarding a freeze request to FreezeUnFreezeCardServiceHandler.freezeCard,
 * returning nothing to callers.
 */
package com.welronor.onering.accountservicing

import com.welronor.onering.core.networking.credit.CreditAuthClient

public suspend fun freezeCardService(
    client: CreditAuthClient,
    request: FreezeCardRequest,
) {
    FreezeUnFreezeCardServiceHandler.freezeCard(client, request)
}
