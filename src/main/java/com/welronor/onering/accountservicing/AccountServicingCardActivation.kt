/*
 * Suspend entry point returning whatever CardActivationHandler yields for the given client and
 * activation request.
 */
package com.welronor.onering.accountservicing

import com.welronor.onering.core.networking.credit.CreditAuthClient

public suspend fun cardActivation(
    client: CreditAuthClient,
    request: CardActivationRequest,
): CardActivationResponse = CardActivationHandler(client, request)
