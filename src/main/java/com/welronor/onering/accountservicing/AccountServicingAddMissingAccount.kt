/*
 * Suspend entry point calling AddMissingAccountHandler with the client and request; its result
 * isn't returned.
 */
package com.welronor.onering.accountservicing

import com.welronor.onering.core.networking.credit.CreditAuthClient

public suspend fun addMissingAccount(client: CreditAuthClient, request: AddMissingAccountRequest) {
    AddMissingAccountHandler(client, request)
}
