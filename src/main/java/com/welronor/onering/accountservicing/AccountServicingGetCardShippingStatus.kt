/*
 * Suspend entry point returning the CardShippingStatus that GetCardShippingStatusHandler produces
 * for the given client and request.
 */
package com.welronor.onering.accountservicing

import com.welronor.onering.core.networking.credit.CreditAuthClient

public suspend fun getCardShippingStatus(
    client: CreditAuthClient,
    request: GetCardShippingStatusRequest,
): CardShippingStatus = GetCardShippingStatusHandler(client, request)
