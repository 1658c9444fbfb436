/*
 * Suspend entry point returning the AccountFeatures that
 * GetAccountFeaturesHandler.getAccountFeatures produces for the request.
 */
package com.welronor.onering.accountservicing

import com.welronor.onering.core.networking.credit.CreditAuthClient

public suspend fun getAccountFeatures(client: CreditAuthClient, request: GetAccountFeatures): AccountFeatures =
    GetAccountFeaturesHandler.getAccountFeatures(client, request)
