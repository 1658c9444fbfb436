/*
 * Suspend entry point returning the Promotion list that GetAvailablePromotionsHandler yields for
 * the given client and account.
 */
package com.welronor.onering.accountservicing

import com.welronor.onering.core.domain.Account
import com.welronor.onering.core.networking.credit.CreditAuthClient

public suspend fun getAvailablePromotions(client: CreditAuthClient, account: Account): List<Promotion> =
    GetAvailablePromotionsHandler(client, account)
