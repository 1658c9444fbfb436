/*
 * Suspend entry point returning whatever GetCardActivationHandler yields for the client and
 * card-activation lookup request.
 */
package com.welronor.onering.accountservicing

import com.welronor.onering.core.networking.credit.CreditAuthClient

public suspend fun getCardActivation(client: CreditAuthClient, request: GetCardActivationRequest): GetCardActivationResponse =
    GetCardActivationHandler(client, request)
