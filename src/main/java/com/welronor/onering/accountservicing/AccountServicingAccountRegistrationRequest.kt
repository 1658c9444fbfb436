/*
 * Public suspend entry point passing the client and registration list straight to
 * AccountRegistrationRequestHandler.registerAccounts, returning its responses.
 */
package com.welronor.onering.accountservicing

import com.welronor.onering.core.networking.credit.CreditAuthClient

public suspend fun accountRegistrationRequest(
    client: CreditAuthClient,
    request: List<AccountRegistrationRequest>,
): List<AccountRegistrationResponse> =
    AccountRegistrationRequestHandler.registerAccounts(
        client,
        request,
    )
