/*
 * Suspend entry point that passes client and request unchanged to GetActivePaymentTokenHandler and
 * returns its ActivePaymentToken.
 */
package com.welronor.onering.accountservicing

import com.welronor.onering.core.networking.credit.CreditAuthClient

public suspend fun getActivePaymentToken(
    client: CreditAuthClient,
    request: GetActivePaymentTokenRequest,
): ActivePaymentToken = GetActivePaymentTokenHandler.getActivePaymentToken(client, request)
